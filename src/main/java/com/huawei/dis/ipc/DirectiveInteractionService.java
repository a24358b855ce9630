/*
 * Defines a Binder IPC contract with three calls, each returning an int: registering a callback
 * for a device category and identity, unregistering by identity, and reading a version. Stub is
 * the service side. A service subclasses it, and onTransact unpacks each incoming Parcel by
 * transaction code and dispatches to the abstract methods. Proxy2 is the client side. It writes
 * the interface token and arguments into a Parcel, makes a blocking transact call, and reads back
 * the exception status and the int result. asInterface chooses between the two, so callers in the
 * same process get the local object and others get a proxy.
 */
package com.huawei.dis.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DirectiveInteractionService extends IInterface {
    int registerCallback(int deviceCategory, String identity, DisCallback cb) throws RemoteException;

    int unregisterCallback(String identity) throws RemoteException;

    int getVersion() throws RemoteException;

    abstract class Stub extends Binder implements DirectiveInteractionService {
        private static final String DESCRIPTOR = "com.huawei.dis.service.IDirectiveInteractionService";
        /**
         * These codes match the case labels in onTransact and the first argument of each Proxy2
         * transact call. Both sides must change together or calls reach the wrong method.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_getVersion = 3;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, which
            // is what allows asInterface to skip the proxy within the same process.
            this.attachInterface(this, "com.huawei.dis.service.IDirectiveInteractionService");
        }

        /**
         * A null binder gives null. A binder owned by this process gives the implementation itself
         * with no parceling. Any other binder, such as one from another process, is wrapped in a
         * Proxy2 that sends every call through transact.
         */
        public static DirectiveInteractionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.huawei.dis.service.IDirectiveInteractionService");
                if (iin != null && iin instanceof DirectiveInteractionService) {
                    return (DirectiveInteractionService) iin;
                } else {
                    return new DirectiveInteractionService.Stub.Proxy2(obj);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.huawei.dis.service.IDirectiveInteractionService");
                    // The read order int, string, binder mirrors the proxy's writes. A null binder
                    // from the client becomes a null callback here via
                    // DisCallback.Stub.asInterface.
                    int _result = this.registerCallback(data.readInt(), data.readString(), DisCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.huawei.dis.service.IDirectiveInteractionService");
                    int _unregisterResult = this.unregisterCallback(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_unregisterResult);
                    return true;
                case 3:
                    data.enforceInterface("com.huawei.dis.service.IDirectiveInteractionService");
                    int _version = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(_version);
                    return true;
                // Answers the framework's descriptor query with the same string passed to
                // attachInterface.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.huawei.dis.service.IDirectiveInteractionService");
                    return true;
                default:
                    // Codes this stub does not know go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements DirectiveInteractionService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public int registerCallback(int deviceCategory, String identity, DisCallback cb) throws RemoteException {
                // Parcels come from a pool and must be recycled. The finally block returns both
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.huawei.dis.service.IDirectiveInteractionService");
                    _data.writeInt(deviceCategory);
                    _data.writeString(identity);
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Flag 0 makes the call synchronous, so this blocks until the service has run
                    // registerCallback and filled the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the service side recorded in the reply, so _result is
                    // read only after a successful call.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int unregisterCallback(String identity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.huawei.dis.service.IDirectiveInteractionService");
                    _data.writeString(identity);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.huawei.dis.service.IDirectiveInteractionService");
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getInterfaceDescriptor() {
                return "com.huawei.dis.service.IDirectiveInteractionService";
            }
        }
    }
}
