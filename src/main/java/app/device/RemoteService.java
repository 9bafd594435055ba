/*
 * Binder interface skeleton: Stub is an abstract Binder that implements it, and Proxy wraps a
 * remote IBinder and returns that same IBinder from asBinder.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService extends IInterface {

    abstract class Stub extends Binder implements RemoteService {

        public static final int version = 0;

        public static class Proxy implements RemoteService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }
}
