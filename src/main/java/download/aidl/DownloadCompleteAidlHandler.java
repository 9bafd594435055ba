/*
 * Lets one process ask another whether it can handle a download and tell it when a download has
 * completed. The Proxy writes the interface token and a null-flagged DownloadInfo, then sends the
 * call under its transaction code through the remote binder. Stub.onTransact checks the token,
 * rebuilds the DownloadInfo or null, and calls the subclass. canHandle's answer travels back as an
 * int, while onDownloadComplete returns only the success header.
 */
package download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import model.DownloadInfo;

public interface DownloadCompleteAidlHandler extends IInterface {

    void onDownloadComplete(DownloadInfo downloadInfo) throws RemoteException;

    boolean canHandle(DownloadInfo downloadInfo) throws RemoteException;

    abstract class Stub extends Binder implements DownloadCompleteAidlHandler {
        /**
         * Token checked by enforceInterface on every request; both processes must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadCompleteAidlHandler";

        public Stub() {
            // Registers this object under the token so a same-process query for the interface
            // finds it.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDownloadComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg0 = null;
                    // A zero flag means the caller passed null and no DownloadInfo follows; any
                    // other value means one does.
                    if (data.readInt() != 0) {
                        _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onDownloadComplete(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_canHandle: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg0;
                    _arg0 = null;
                    if (data.readInt() != 0) {
                        _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    boolean _result = this.canHandle(_arg0);
                    reply.writeNoException();
                    // The boolean crosses as an int: true is sent as 1, false as 0.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements DownloadCompleteAidlHandler {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onDownloadComplete(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 1 then the object, or only 0 for null, the layout onTransact expects.
                    if ((downloadInfo != null)) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onDownloadComplete, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean canHandle(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((downloadInfo != null)) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_canHandle, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();
                    // Any nonzero int reads as true, so the 1 written for true gives true and 0
                    // gives false.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        public static final int FLAG_NONE = 0;
        /**
         * Two codes at offsets 0 and 1 from FIRST_CALL_TRANSACTION; renumbering breaks calls with
         * a peer built with the old values.
         */
        static final int TRANSACTION_onDownloadComplete = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_canHandle = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }
}
