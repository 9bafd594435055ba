/*
 * Binder interface whose client proxy asks a remote service for an identifier string.
 * getIdentifier writes the interface token into a request parcel, sends the first call code and
 * rethrows any exception recorded in the reply. It then reads one string from the reply.
 */
package app.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdService extends IInterface {

    abstract class Stub extends Binder implements IdService {

        public static final int transactionBase = 0;

        public static class Proxy implements IdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)) {
                        int base = Stub.transactionBase;
                    }
                    // readException must run before readString, because the reply starts with the
                    // exception header.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels come from the shared pool and are recycled here even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }


    }
}
