/*
 * Defines a Binder entry-point interface: getTranslationInterface takes a string and returns an
 * ITranslationInterface, and releaseSession takes a string and returns nothing. It uses the same
 * proxy and stub scheme as ITranslationInterface, with its own descriptor, transaction codes and
 * once-settable fallback. The returned translation interface crosses the process boundary as a
 * strong binder and is rebuilt through ITranslationInterface's asInterface, so a client receives
 * either a proxy or, within one process, the service's own object.
 */
package com.huawei.hiai.translation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranslationService extends IInterface {

    ITranslationInterface getTranslationInterface(String str) throws RemoteException;

    void releaseSession(String str) throws RemoteException;

    public static abstract class ITranslationServiceStub extends Binder implements ITranslationService {
        /**
         * Written first into each request and checked by the stub's enforceInterface; it differs
         * from ITranslationInterface's token, so the two interfaces' calls cannot be mixed.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.translation.ITranslationService";
        /**
         * Only codes 1 and 2 are used; proxy and stub must agree on both.
         */
        static final int TRANSACTION_getTranslationInterface = 1;
        static final int TRANSACTION_releaseSession = 2;

        private static class ITranslationServiceProxy implements ITranslationService {
            /**
             * A separate fallback from ITranslationInterface's, used only when transact returns
             * false.
             */
            public static ITranslationService sDefaultImpl;
            private IBinder mRemote;

            ITranslationServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ITranslationServiceStub.DESCRIPTOR;
            }

            @Override
            public ITranslationInterface getTranslationInterface(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationServiceStub.DESCRIPTOR);
                    data.writeString(str);
                    if (this.mRemote.transact(ITranslationServiceStub.TRANSACTION_getTranslationInterface, data, reply, 0) || ITranslationServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply carries a binder after the exception header; asInterface turns
                        // a null binder into null, a remote one into a proxy and a same-process
                        // one into the local object.
                        return com.huawei.hiai.translation.ITranslationInterface.ITranslationInterfaceStub.asInterface(reply.readStrongBinder());
                    }
                    // Fallback path: the default implementation's result is returned directly,
                    // while both parcels are still recycled in finally.
                    return ITranslationServiceStub.getDefaultImpl().getTranslationInterface(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void releaseSession(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationServiceStub.DESCRIPTOR);
                    data.writeString(str);
                    // Same rule as the other calls: delegate only if the remote side left the code
                    // unhandled and a default exists, otherwise rethrow any reported exception.
                    if (this.mRemote.transact(ITranslationServiceStub.TRANSACTION_releaseSession, data, reply, 0) || ITranslationServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationServiceStub.getDefaultImpl().releaseSession(str);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public ITranslationServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a same-process binder registered under this descriptor returns
         * itself; anything else is wrapped in a new proxy.
         */
        public static ITranslationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ITranslationService)) {
                return new ITranslationServiceProxy(iBinder);
            }
            return (ITranslationService) queryLocalInterface;
        }

        public static ITranslationService getDefaultImpl() {
            return ITranslationServiceProxy.sDefaultImpl;
        }

        /**
         * Takes effect only once: a second call, or a null argument, returns false and leaves the
         * current default in place.
         */
        public static boolean setDefaultImpl(ITranslationService iTranslationService) {
            if (ITranslationServiceProxy.sDefaultImpl != null || iTranslationService == null) {
                return false;
            }
            ITranslationServiceProxy.sDefaultImpl = iTranslationService;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Handled in order: INTERFACE_TRANSACTION replies with the descriptor, code 1 returns
            // an interface binder, any code other than 2 goes to Binder, and code 2 falls through
            // to releaseSession.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_getTranslationInterface) {
                data.enforceInterface(DESCRIPTOR);
                ITranslationInterface translationInterface = getTranslationInterface(data.readString());
                reply.writeNoException();
                // A null result is written as a null binder, which the proxy's asInterface turns
                // back into null.
                reply.writeStrongBinder(translationInterface != null ? translationInterface.asBinder() : null);
                return true;
            } else if (code != TRANSACTION_releaseSession) {
                return super.onTransact(code, data, reply, flags);
            } else {
                data.enforceInterface(DESCRIPTOR);
                releaseSession(data.readString());
                reply.writeNoException();
                return true;
            }
        }
    }

    /** No-op implementation. */
    class Default implements ITranslationService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void releaseSession(String str) throws RemoteException {}

        @Override
        public ITranslationInterface getTranslationInterface(String str) throws RemoteException {
            // Returns null, so a client that falls back to this default receives no translation
            // interface.
            return null;
        }
    }
}
