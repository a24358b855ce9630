/*
 * Binder interface for delivering one Bundle result across processes. A sender holding a remote
 * IBinder gets a Proxy from asInterface; its onResult writes the interface token, a presence flag
 * and the Bundle into a Parcel and sends it. The receiving process subclasses
 * DataServiceCallbackStub, whose onTransact checks the token, rebuilds the Bundle and calls the
 * subclass's onResult. Both sides must agree on DESCRIPTOR, the transaction code and the order of
 * the parcel fields.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told the result of an asynchronous data-service request (the result travels in a Bundle).
 */
public interface DataServiceCallback extends IInterface {
    void onResult(Bundle result) throws RemoteException;

    /**
     * Local side of the interface: runs the calls that arrive as binder transactions.
     */
    abstract class DataServiceCallbackStub extends Binder implements DataServiceCallback {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface in
         * onTransact, which throws SecurityException when the two differ.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.dataservice.IDataServiceCallback";

        /**
         * The only call code; the proxy sends it and onTransact switches on it.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public DataServiceCallbackStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when the
            // binder is used inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DataServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Inside the same process this returns the stub itself, so calls run directly with no
            // Parcel; otherwise the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DataServiceCallback) {
                return (DataServiceCallback) iin;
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
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag first: 0 means the sender passed null, and anything else
                    // means a Bundle follows in the parcel.
                    onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    // Lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                // Answers the framework's query for the interface name.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements DataServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag must come before the Bundle, because onTransact reads it first to
                    // decide whether a Bundle is present.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous, so it waits for the reply.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
