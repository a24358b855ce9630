/*
 * Binder IPC contract for one callback, notifyEvent, which carries an event number, a device
 * category and a JSON string. DirectiveInteractionService.registerCallback passes this object's
 * binder to the service. The receiving side subclasses Stub and gets calls through onTransact. The
 * holder of the binder calls through Proxy2, which writes the three values, blocks until the reply
 * arrives and rethrows any remote exception.
 */
package com.huawei.dis.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DisCallback extends IInterface {
    void notifyEvent(int event, int deviceCategory, String jsonParam) throws RemoteException;

    abstract class Stub extends Binder implements DisCallback {
        private static final String DESCRIPTOR = "com.huawei.dis.service.IDisCallback";
        static final int TRANSACTION_notifyEvent = 1;

        public Stub() {
            // Registers this object under the descriptor so asInterface returns it directly within
            // the same process.
            this.attachInterface(this, "com.huawei.dis.service.IDisCallback");
        }

        /**
         * A null binder gives null. A local binder gives the implementation itself. Any other
         * binder gets a Proxy2 wrapper.
         */
        public static DisCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.huawei.dis.service.IDisCallback");
                if (iin != null && iin instanceof DisCallback) {
                    return (DisCallback) iin;
                } else {
                    return new DisCallback.Stub.Proxy2(obj);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.huawei.dis.service.IDisCallback");
                    // Reads int, int, string in the order Proxy2.notifyEvent writes event,
                    // deviceCategory and jsonParam. Swapping the two ints on either side would
                    // silently mix up event and category.
                    this.notifyEvent(data.readInt(), data.readInt(), data.readString());
                    // There is no return value, so the reply holds only the exception status that
                    // the proxy's readException checks.
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.huawei.dis.service.IDisCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements DisCallback {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void notifyEvent(int event, int deviceCategory, String jsonParam) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.huawei.dis.service.IDisCallback");
                    _data.writeInt(event);
                    _data.writeInt(deviceCategory);
                    _data.writeString(jsonParam);
                    // Flag 0 is a two-way call, so the caller waits for notifyEvent to finish on
                    // the receiving side.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.huawei.dis.service.IDisCallback";
            }
        }
    }
}
