/*
 * Carries a small monitoring contract across processes: one call stores a string, one reads a
 * string back and one returns an array of int codes. A Proxy packs each call with the interface
 * token and a transaction code and sends it through the remote IBinder. Stub.onTransact verifies
 * the token, calls the subclass method and writes a success header followed by any result. Both
 * sides must agree on the three transaction codes and on how each value is laid out.
 */
package download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadAidlMonitorDepend extends IInterface {


    void setMonitorData(String monitorData) throws RemoteException;


    int[] getMonitorCodes() throws RemoteException;


    String getMonitorData() throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlMonitorDepend {
        /**
         * Token written by the Proxy and enforced by onTransact; both processes must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadAidlMonitorDepend";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setMonitorData: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString yields null when the Proxy sent a null string, so setMonitorData
                    // can receive null.
                    String _arg0 = data.readString();
                    this.setMonitorData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMonitorData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getMonitorData();
                    reply.writeNoException();
                    // The string follows the success header, the order the Proxy reads it in.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMonitorCodes: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result = this.getMonitorCodes();
                    reply.writeNoException();
                    // writeIntArray writes the length before the elements, and writes a null array
                    // as length -1, which createIntArray on the Proxy side turns back into null.
                    reply.writeIntArray(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }


        public static class Proxy implements DownloadAidlMonitorDepend {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void setMonitorData(String monitorData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(monitorData);
                    boolean _status = this.remote.transact(TRANSACTION_setMonitorData, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMonitorData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getMonitorData, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();
                    // Read only after readException, so a remote exception surfaces before any
                    // result is taken from the reply.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after the finally block has recycled both parcels; a throw inside try
                // skips this line, so _result is always assigned when it is reached.
                return _result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int[] getMonitorCodes() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getMonitorCodes, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();
                    // createIntArray allocates a new array from the length prefix, so the caller
                    // gets its own array, or null if the remote side returned null.
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        public static final int FLAG_NONE = 0;
        /**
         * Offsets 0 to 2 from FIRST_CALL_TRANSACTION; a peer must use the same mapping or calls
         * reach the wrong method.
         */
        static final int TRANSACTION_setMonitorData = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getMonitorData = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getMonitorCodes = (IBinder.FIRST_CALL_TRANSACTION + 2);

    }
}
