/*
 * Defines a Binder callback that carries MessageSnapshot objects between processes. The stub side
 * decodes incoming transactions and calls onSnapshot. The proxy wraps a remote IBinder, writes the
 * snapshot behind a presence flag and sends it one-way. asInterface decides which of the two a
 * caller gets, and a process-wide default implementation receives snapshots that the remote binder
 * does not handle. NoopDownloadCallback ignores every snapshot.
 */
package app.download2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadCallback extends IInterface {
    /**
     * Subclasses supply onSnapshot; the stub turns each incoming snapshot transaction into one
     * call of it.
     */
    public static abstract class DownloadCallbackStub extends Binder implements DownloadCallback {
        public static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
        public static final int TRANSACTION_SNAPSHOT = 1;

        public DownloadCallbackStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process hand back
            // this object directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder living in this process returns the object itself, so calls skip parceling.
            // Any other binder, or one whose local object is not a DownloadCallback, gets wrapped
            // in a proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof DownloadCallback)) {
                return new DownloadCallbackProxy(obj);
            }
            return (DownloadCallback) iin;
        }

        /**
         * The default is static and shared by all proxies. Once one is stored, any further call
         * throws; passing null stores nothing and returns false.
         */
        public static boolean setDefaultImpl(DownloadCallback downloadcallback) {
            if (DownloadCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (downloadcallback != null) {
                DownloadCallbackProxy.defaultImpl = downloadcallback;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            MessageSnapshot _arg0;
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);

                // Binder interface transaction: reply with the descriptor
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_SNAPSHOT:
                    // Rejects parcels whose interface token differs from DESCRIPTOR, which the
                    // proxy writes first.
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int mirrors the proxy's encoding: 0 means a null snapshot, and
                    // anything else means the snapshot's fields follow.
                    if (0 != data.readInt()) {
                        _arg0 = (MessageSnapshot) MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onSnapshot(_arg0);
                    // Nothing is written to reply, matching the proxy's one-way call with a null
                    // reply parcel.
                    return true;
            }
        }

        public static DownloadCallback getDefaultImpl() {
            return DownloadCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class DownloadCallbackProxy implements DownloadCallback {
            public static DownloadCallback defaultImpl;
            public IBinder remote;

            @Override
            public void onSnapshot(MessageSnapshot snapshot) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (snapshot != null) {
                        _data.writeInt(1);
                        snapshot.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 is the one-way flag, so the call returns without waiting for
                    // onSnapshot. A false result means the remote did not handle the code. In that
                    // case the snapshot goes to the default implementation if one was set;
                    // otherwise it is dropped.
                    if (remote.transact(DownloadCallbackStub.TRANSACTION_SNAPSHOT, _data, null, 1) || DownloadCallbackStub.getDefaultImpl() == null) {
                        return;
                    }
                    DownloadCallbackStub.getDefaultImpl().onSnapshot(snapshot);
                    return;
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
            }

            public DownloadCallbackProxy(IBinder remote) {
                this.remote = remote;
            }
        }
    }

    /**
     * Accepts and ignores snapshots; it has no binder, so asBinder gives null.
     */
    class NoopDownloadCallback implements DownloadCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onSnapshot(MessageSnapshot o) throws RemoteException {
        }
    }

    void onSnapshot(MessageSnapshot snapshot) throws RemoteException;
}
