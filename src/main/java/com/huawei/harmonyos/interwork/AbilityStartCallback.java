/*
 * Binder contract for a one-way notification that an ability of a given main type has started.
 * Stub is the receiving side: onTransact checks the interface token, reads the type and calls
 * onAbilityStart without writing any reply. Proxy2 sends the type with FLAG_ONEWAY, so the caller
 * does not wait for the receiver. When transact returns false and a static defaultImpl has been
 * set, Proxy2 forwards the call to that local implementation instead.
 */
package com.huawei.harmonyos.interwork;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface invoked when an ability is started.
 */
@SuppressWarnings("UnusedDeclaration")
public interface AbilityStartCallback extends IInterface {
    /**
     * Ability start callback
     *
     * @param abilityMainType the start ability type
     * @throws RemoteException error if action failed
     */
    void onAbilityStart(int abilityMainType) throws RemoteException;

    abstract class Stub extends Binder implements AbilityStartCallback {
        private static final String DESCRIPTOR = "com.huawei.harmonyos.interwork.IAbilityStartCallback";

        public Stub() {
            this.attachInterface(this, "com.huawei.harmonyos.interwork.IAbilityStartCallback");
        }

        public static AbilityStartCallback getDefaultImpl() {
            // Returns the shared static Proxy2.defaultImpl, which stays null until some code
            // assigns it.
            return Proxy2.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is written to the reply, because the proxy sends this code one-way
                    // with a null reply Parcel.
                    onAbilityStart(data.readInt());
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy2 implements AbilityStartCallback {
            public static AbilityStartCallback defaultImpl;
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            final public void onAbilityStart(int abilityMainType) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(abilityMainType);
                    // A one-way call needs no reply Parcel, so null is passed and only the data
                    // Parcel is recycled. A false result means the transaction was not handled,
                    // which triggers the fallback below.
                    boolean status = remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAbilityStart(abilityMainType);
                    }
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
