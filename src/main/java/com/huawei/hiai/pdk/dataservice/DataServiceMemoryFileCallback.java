/*
 * Binder interface with a single call that has no arguments and no result, used as a bare signal
 * between processes. The proxy side, obtained through asInterface, sends a parcel holding only the
 * interface token. The stub side checks that token and calls onMemoryFileReady on its subclass.
 * The descriptor and the transaction code must match on both sides.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told by the reading side that it has read a shared-memory value, so the writer may close its MemoryFile.
 */
public interface DataServiceMemoryFileCallback extends IInterface {
    void onMemoryFileReady() throws RemoteException;

    /**
     * Local side of the interface: runs the calls that arrive as binder transactions.
     */
    abstract class DataServiceMemoryFileCallbackStub extends Binder implements DataServiceMemoryFileCallback {
        /**
         * Sent as the interface token by the proxy and checked by enforceInterface, which throws
         * SecurityException on a mismatch.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.dataservice.IDataServiceMemoryFileCallback";

        /**
         * The only call code this interface defines.
         */
        static final int TRANSACTION_onMemoryFileReady = IBinder.FIRST_CALL_TRANSACTION + 0;

        public DataServiceMemoryFileCallbackStub() {
            // Lets queryLocalInterface return this object when the binder is used in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DataServiceMemoryFileCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this gives the stub itself and calls skip marshalling; from
            // another process the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DataServiceMemoryFileCallback) {
                return (DataServiceMemoryFileCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onMemoryFileReady:
                    // The parcel carries only the token, so nothing else is read before the call.
                    data.enforceInterface(DESCRIPTOR);
                    onMemoryFileReady();
                    // Lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes this interface does not define go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements DataServiceMemoryFileCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMemoryFileReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the stub to finish.
                    remote.transact(TRANSACTION_onMemoryFileReady, data, reply, 0);
                    // Rethrows an exception that the remote side reported in the reply.
                    reply.readException();
                } finally {
                    // Released in finally so the parcels are returned even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
