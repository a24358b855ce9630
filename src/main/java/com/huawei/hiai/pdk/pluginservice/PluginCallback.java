/*
 * Binder interface for reporting a plugin task's progress across processes through four calls,
 * each carrying one Bundle that may be null. On the sending side, asInterface gives a Proxy whose
 * four methods all go through send, differing only in the transaction code. On the receiving side,
 * a subclass of Stub implements the four methods, and onTransact picks one by code after checking
 * the interface token. Both sides must agree on DESCRIPTOR, on which code means which call, and on
 * the flag-then-Bundle layout.
 */
package com.huawei.hiai.pdk.pluginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told the progress of a plugin task: start, result, error and other events, each with its data in a Bundle.
 */
public interface PluginCallback extends IInterface {
    void onStart(Bundle bundle) throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;

    void onError(Bundle bundle) throws RemoteException;

    void onEvent(Bundle bundle) throws RemoteException;

    /**
     * Local side of the interface: runs the calls that arrive as binder transactions.
     */
    abstract class Stub extends Binder implements PluginCallback {
        /**
         * Written as the interface token by send and checked by enforceInterface, which throws
         * SecurityException when the two differ.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.pluginservice.IPluginCallback";

        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 to 3. Renumbering them on one side only would
         * make every call arrive at the wrong method.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Lets queryLocalInterface return this object when the binder is used in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static PluginCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the stub is returned and called directly; from another process
            // the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PluginCallback) {
                return (PluginCallback) iin;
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
                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means null was sent, and anything else means a Bundle follows;
                    // the same decoding is used by all four cases.
                    onStart(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    // Lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    onEvent(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                // Answers the framework's query for the interface name.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes outside the four calls go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements PluginCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStart(Bundle bundle) throws RemoteException {
                // Each of the four methods differs only in the code it hands to send.
                send(TRANSACTION_onStart, bundle);
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                send(TRANSACTION_onResult, bundle);
            }

            @Override
            public void onError(Bundle bundle) throws RemoteException {
                send(TRANSACTION_onError, bundle);
            }

            @Override
            public void onEvent(Bundle bundle) throws RemoteException {
                send(TRANSACTION_onEvent, bundle);
            }

            /**
             * Writes the token, then a presence flag of 1 followed by the Bundle, or just 0 for
             * null, matching what onTransact reads.
             */
            private void send(int code, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous, so each callback waits for the receiver
                    // to return.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels are released even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
