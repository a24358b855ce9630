package com.huawei.hiai.pdk.dataservice.dds;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for the DdsObserver.
 */
public interface DdsDataObserver extends IInterface {
    /**
     * on data changed
     *
     * @param changedData changedData
     * @throws RemoteException RemoteException
     */
    void onDataChanged(DdsChangedData changedData) throws RemoteException;

    /**
     * Binder stub that dispatches incoming transactions to onDataChanged.
     */
    public static abstract class Stub extends Binder implements DdsDataObserver {
        /**
         * Both sides must use this same descriptor. enforceInterface, queryLocalInterface and the
         * proxy's interface token are all checked against it.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.dataservice.dds.IDdsDataObserverBinder";

        /**
         * The proxy and the stub must agree on this code, or onTransact falls through to the
         * default handling.
         */
        static final int TRANSACTION_onDataChanged = (Binder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub object.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert the given binder object to DdsDataObserver object, if the local and the given binder
         * objects are in the same process, then return the local object, or else return a DdsDataObserver
         * proxy object.
         *
         * @param binder target binder object
         * @return DdsDataObserver object
         */
        public static DdsDataObserver asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // Inside the same process the local object is returned, so calls skip parceling
            // entirely.
            if (((iin != null) && (iin instanceof DdsDataObserver))) {
                return ((DdsDataObserver)iin);
            }
            return new Proxy2(binder);
        }

        /**
         * Get the default implementation object.
         *
         * @return DdsDataObserver object
         */
        public static DdsDataObserver getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * Set the DdsDataObserver object.
         *
         * @param impl the DdsDataObserver object
         * @return true if success
         */
        public static boolean setDefaultImpl(DdsDataObserver impl) {
            // A default implementation can be set only once, and null is refused. Later calls
            // return false and keep the first one.
            if ((Proxy2.sDefaultImpl == null) && (impl != null)) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDataChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    DdsChangedData arg0;
                    // A leading int marks null: 0 means no data follows, and any other value means
                    // a DdsChangedData follows. This matches what the proxy writes.
                    if ((0 != data.readInt())) {
                        arg0 = DdsChangedData.CREATOR.createFromParcel(data);
                    } else {
                        arg0 = null;
                    }
                    this.onDataChanged(arg0);
                    // The proxy calls readException on the reply, so this marker must be written
                    // for the call to return normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    break;
                }
            }
            // Unknown codes get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements com.huawei.hiai.pdk.dataservice.dds.DdsDataObserver {
            private IBinder mRemote;

            public static com.huawei.hiai.pdk.dataservice.dds.DdsDataObserver sDefaultImpl;

            Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDataChanged(DdsChangedData changedData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((changedData != null)) {
                        data.writeInt(1);
                        changedData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean remoteExc = mRemote.transact(Stub.TRANSACTION_onDataChanged, data, reply, 0);
                    // transact returns false when the remote did not handle the code. The default
                    // implementation then runs locally and no reply is read.
                    if (!remoteExc && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onDataChanged(changedData);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation that ignores data changes and has no binder.
     */
    class NullDdsObserver implements DdsDataObserver {
        @Override
        public void onDataChanged(DdsChangedData changedData) throws RemoteException {
            // no operation
        }

        @Override
        public IBinder asBinder() {
            // With no binder, this object cannot be passed to another process.
            return null;
        }
    }
}
