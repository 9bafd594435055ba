/*
 * Defines a listener for download lifecycle events that can be called across processes, together
 * with the Binder code that carries those calls. A caller turns an IBinder into a listener with
 * Stub.asInterface. In the same process it gets the Stub subclass itself; otherwise it gets a
 * Proxy that packs each call into a Parcel and sends it through the remote binder. Each request
 * carries the interface token and a transaction code. On the receiving side Stub.onTransact checks
 * the token and unpacks the arguments in the same order they were written. It then calls the
 * matching method on the subclass and writes a success header plus any result. Both processes must
 * agree on the transaction codes and on the argument layout, or calls land on the wrong method or
 * read garbage.
 */
package download.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import exception.ErrorInfo;
import model.DownloadInfo;

/**
 * Most methods report an event with the current DownloadInfo, and onFailed, onError and onRetry
 * also receive an ErrorInfo. getStatus is the one call that returns a value. Every method declares
 * RemoteException because a Proxy may forward it to another process.
 */
public interface DownloadAidlListener extends IInterface {
    void onPrepare(DownloadInfo downloadInfo) throws RemoteException;

    void onStarted(DownloadInfo downloadInfo) throws RemoteException;

    void onProgress(DownloadInfo downloadInfo) throws RemoteException;

    void onFailed(DownloadInfo downloadInfo, ErrorInfo errorInfo) throws RemoteException;

    void onSuccess(DownloadInfo downloadInfo) throws RemoteException;

    void onCanceled(DownloadInfo downloadInfo) throws RemoteException;

    void onError(DownloadInfo downloadInfo, ErrorInfo errorInfo) throws RemoteException;

    void onRetry(DownloadInfo downloadInfo, ErrorInfo errorInfo) throws RemoteException;

    void onPaused(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Answered synchronously: through a Proxy the caller blocks until the remote side has written
     * the int into the reply.
     */
    int getStatus() throws RemoteException;

    void onWaiting(DownloadInfo downloadInfo) throws RemoteException;

    void onResume(DownloadInfo downloadInfo) throws RemoteException;

    void onPending(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Base class for the receiving side: a subclass supplies the listener methods, and this class
     * turns incoming Binder transactions into calls on them.
     */
    abstract class Stub extends Binder implements DownloadAidlListener {
        /**
         * Interface token written at the head of every request and checked on receipt; both
         * processes must use the identical string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadAidlListener";

        public Stub() {
            // Registering this object under the token lets queryLocalInterface, and so
            // asInterface, return this object itself to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process gives back its local Stub, so
         * calls run directly without parceling. Any other binder is wrapped in a new Proxy.
         */
        public static DownloadAidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object registered under the same token but not
            // implementing this interface from being cast; such a binder falls through to a Proxy.
            if (iIn != null && iIn instanceof DownloadAidlListener) {
                return (DownloadAidlListener) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the generic descriptor query with the token, so a client can learn
                    // which interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getStatus:
                    // Throws SecurityException if the request does not begin with this interface's
                    // token, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getStatus();
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_onPrepare:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg0 = null;
                    // Each object argument is preceded by a presence flag: 0 means the caller
                    // passed null and nothing else follows, any other value means a DownloadInfo
                    // follows. For example, a Proxy call onPrepare(null) writes only 0 after the
                    // token, and this branch passes null to onPrepare.
                    if (data.readInt() != 0) {
                        _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onPrepare(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStarted:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg1;
                    _arg1 = null;
                    if (data.readInt() != 0) {
                        _arg1 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onStarted(_arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg2 = null;
                    if (data.readInt() != 0) {
                        _arg2 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onProgress(_arg2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg3 = null;
                    if (data.readInt() != 0) {
                        _arg3 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onSuccess(_arg3);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFailed:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg4 = null;
                    if (data.readInt() != 0) {
                        _arg4 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    ErrorInfo _arg5 = null;
                    // The ErrorInfo flag is read only after the whole DownloadInfo has been
                    // consumed. DownloadInfo.CREATOR must therefore read exactly what
                    // writeToParcel wrote, or this flag is taken from the wrong position.
                    if (data.readInt() != 0) {
                        _arg5 = ErrorInfo.CREATOR.createFromParcel(data);
                    }
                    this.onFailed(_arg4, _arg5);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCanceled:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg6 = null;
                    if (data.readInt() != 0) {
                        _arg6 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onCanceled(_arg6);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Same two-argument layout as the onFailed branch, delivered to onError.
                    DownloadInfo _arg7 = null;
                    if (data.readInt() != 0) {
                        _arg7 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    ErrorInfo _arg8 = null;
                    if (data.readInt() != 0) {
                        _arg8 = ErrorInfo.CREATOR.createFromParcel(data);
                    }
                    this.onError(_arg7, _arg8);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRetry:
                    data.enforceInterface(DESCRIPTOR);
                    // Same two-argument layout again, delivered to onRetry.
                    DownloadInfo _arg9 = null;
                    if (data.readInt() != 0) {
                        _arg9 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    ErrorInfo _arg10 = null;
                    if (data.readInt() != 0) {
                        _arg10 = ErrorInfo.CREATOR.createFromParcel(data);
                    }
                    this.onRetry(_arg9, _arg10);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPaused:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg11 = null;
                    if (data.readInt() != 0) {
                        _arg11 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onPaused(_arg11);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onWaiting:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg12 = null;
                    if (data.readInt() != 0) {
                        _arg12 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onWaiting(_arg12);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResume:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg13 = null;
                    if (data.readInt() != 0) {
                        _arg13 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onResume(_arg13);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPending:
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg14 = null;
                    if (data.readInt() != 0) {
                        _arg14 = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    this.onPending(_arg14);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above go to Binder's default handling, which deals with built-in
            // system transactions and reports other codes as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so handing it to another process hands over this object.
            return this;
        }

        public static class Proxy implements DownloadAidlListener {
            /**
             * The binder every call is sent through; asBinder returns it, so the listener can be
             * passed on or compared by binder identity.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPrepare(DownloadInfo downloadInfo) throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because onTransact enforces it before reading any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        // Writes flag 1 then the object, or only 0 for null, matching the flag
                        // test in onTransact.
                        _data.writeInt(1);
                        // Write flags 0 mark the object as a call argument rather than a return
                        // value.
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_NONE makes this a two-way call: this thread blocks until the remote
                    // onTransact returns and the reply is filled.
                    boolean _status = this.remote.transact(TRANSACTION_onPrepare, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    // Throws locally any exception the remote side reported in the reply header;
                    // on success it just consumes the header written by writeNoException.
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStarted(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onStarted, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onProgress, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onSuccess, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, ErrorInfo errorInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // ErrorInfo is written field by field as code, message and extra after its
                    // presence flag, while onTransact rebuilds it with ErrorInfo.CREATOR. These
                    // writes therefore have to stay in the order that creator reads.
                    if (errorInfo != null) {
                        _data.writeInt(1);
                        _data.writeInt(errorInfo.code);
                        _data.writeString(errorInfo.message);
                        _data.writeString(errorInfo.extra);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onFailed, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onCanceled, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(DownloadInfo downloadInfo, ErrorInfo errorInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (errorInfo != null) {
                        _data.writeInt(1);
                        _data.writeInt(errorInfo.code);
                        _data.writeString(errorInfo.message);
                        _data.writeString(errorInfo.extra);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onError, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo, ErrorInfo errorInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (errorInfo != null) {
                        _data.writeInt(1);
                        _data.writeInt(errorInfo.code);
                        _data.writeString(errorInfo.message);
                        _data.writeString(errorInfo.extra);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onRetry, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPaused(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onPaused, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getStatus, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();
                    // The return inside try still runs the finally block, so the parcels are
                    // recycled after the int has been read.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWaiting(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onWaiting, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResume(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onResume, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPending(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_onPending, _data, _reply, FLAG_NONE);
                    if (!_status) {
                    }
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * 0 asks for an ordinary blocking two-way transaction; every proxy method in this file
         * passes it.
         */
        public static final int FLAG_NONE = 0;
        /**
         * Codes are offsets from IBinder.FIRST_CALL_TRANSACTION, inside the range Binder leaves
         * for user-defined calls. The 13 codes use offsets 0 through 12, each once, in an order
         * that differs from the declarations: onCanceled is 5 while onFailed is 6. Changing an
         * offset breaks calls with any peer built with the other numbering.
         */
        static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onPrepare = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onStarted = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onFailed = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onCanceled = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onRetry = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onPaused = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onWaiting = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onResume = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onPending = (IBinder.FIRST_CALL_TRANSACTION + 12);
    }
}
