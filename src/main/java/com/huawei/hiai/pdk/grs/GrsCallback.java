/*
 * Defines a Binder interface with one callback, onGrsResult, which carries an int and a string
 * between processes. Stub is the receiving side: a subclass implements onGrsResult, and onTransact
 * unpacks incoming calls into it. Proxy2 is the sending side, used when the binder lives in
 * another process; it writes the descriptor token, then the int, then the string, and Stub reads
 * them in that order. asInterface chooses between the local object and a proxy, and both sides
 * must agree on DESCRIPTOR and on the transaction code.
 */
package com.huawei.hiai.pdk.grs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GrsCallback extends IInterface {
    void onGrsResult(int i, String str) throws RemoteException;

    public abstract class Stub extends Binder implements GrsCallback {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface on the
         * receiving side. It only has to match between the two processes; it is not the Java name
         * of this interface.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.cloudstrategy.grs.IGrsCallback";
        /**
         * The value 1 equals IBinder.FIRST_CALL_TRANSACTION. The proxy's transact call and the
         * switch in onTransact must use the same number.
         */
        static final int TRANSACTION_onGrsResult = 1;

        private static class Proxy2 implements GrsCallback {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Packs resId and then result into a Parcel, sends it as transaction 1, and blocks
             * until the reply comes back.
             */
            public void onGrsResult(int resId, String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(resId);
                    _data.writeString(result);
                    // Flag 0 makes the call block until
                    // the reply arrives.
                    this.remote.transact(Stub.TRANSACTION_onGrsResult, _data, _reply, 0);
                    // If the receiving side wrote an exception into the reply, this rethrows it
                    // here; after a normal call, Stub has written a no-exception marker, and
                    // nothing is thrown.
                    _reply.readException();
                } finally {
                    // Recycling both Parcels in finally returns them to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface in the same
            // process return it, so asInterface can hand it back without a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder belongs to this process it returns the
         * object itself, so calls skip marshalling; otherwise it wraps the binder in Proxy2.
         */
        public static GrsCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof GrsCallback)) {
                return new Proxy2(obj);
            }
            return (GrsCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onGrsResult:
                    // Throws SecurityException when the token at the head of the data is not
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string, matching the order Proxy2 writes them.
                    onGrsResult(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // Answering with the descriptor lets
                // callers check which interface the binder implements.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Other codes go to Binder's own handling, which returns false for codes it
                    // does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
