/*
 * A Binder IPC interface with one call, wake. Stub is the receiving side: onTransact decodes
 * incoming transactions and calls the local wake. Stub.Proxy is the calling side: it writes the
 * interface token into a Parcel and sends it through the remote IBinder. Both sides must agree on
 * DESCRIPTOR and TRANSACTION_wake. A process-wide default implementation can stand in when the
 * remote side does not handle the call.
 */
package com.huawei.pengine.coordination;

public interface IDefWakeService extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.huawei.pengine.coordination.IDefWakeService {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact. A
         * mismatch makes the receiving side reject the transaction.
         */
        private static final java.lang.String DESCRIPTOR = "com.huawei.pengine.coordination.IDefWakeService";
        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an IDefWakeService interface,
         * generating a proxy if needed.
         */
        public static com.huawei.pengine.coordination.IDefWakeService asInterface(android.os.IBinder obj) {
            // A null binder yields null, not a Proxy.
            if ((obj==null)) {
                return null;
            }
            // Within the same process the local Stub is returned and calls skip the Parcel path.
            // Across processes the result is null, so the binder is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.huawei.pengine.coordination.IDefWakeService))) {
                return ((com.huawei.pengine.coordination.IDefWakeService)iin);
            }
            return new com.huawei.pengine.coordination.IDefWakeService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code) {
                // Answers Binder's standard descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_wake: {
                    // Checks the token written by Proxy.wake before calling wake. writeNoException
                    // lets the caller's readException return normally.
                    data.enforceInterface(DESCRIPTOR);
                    this.wake();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code falls back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.huawei.pengine.coordination.IDefWakeService {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void wake() throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_wake, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default implementation is set, the call goes to that
                    // implementation.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().wake();
                        return;
                    }
                    // Rethrows on the caller's side an exception reported by the remote side.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.huawei.pengine.coordination.IDefWakeService sDefaultImpl;
        }
        /**
         * The first user code in Binder's numbering. Stub and Proxy must use the same value.
         */
        static final int TRANSACTION_wake = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Only the first non-null implementation is kept. Later calls, or a null argument, return
         * false and change nothing.
         */
        public static boolean setDefaultImpl(com.huawei.pengine.coordination.IDefWakeService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.huawei.pengine.coordination.IDefWakeService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    void wake() throws android.os.RemoteException;

    /** Default implementation of IDefWakeService that does nothing. */
    class Default implements com.huawei.pengine.coordination.IDefWakeService {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void wake() throws android.os.RemoteException {
        }
    }
}
