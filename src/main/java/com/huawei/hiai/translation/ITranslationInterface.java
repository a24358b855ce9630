/*
 * Defines a Binder remote interface for translation-related operations, with a stub that a service
 * extends and a proxy that clients receive. A proxy call writes an interface token and then its
 * arguments into a Parcel in a fixed order, and sends them under a per-method transaction code.
 * The stub's onTransact checks the token, reads the arguments back in that same order and calls
 * the service's own implementation. Every method except isSupported returns nothing directly and
 * passes an ITranslationCallback binder along. A process-wide fallback implementation can be
 * installed once; proxies use it only when the remote side reports a transaction as unhandled.
 */
package com.huawei.hiai.translation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a proxy call crosses a process boundary, and the
 * remote process can die or throw while the call is in flight.
 */
public interface ITranslationInterface extends IInterface {

    void destroy() throws RemoteException;

    void detectLanguage(IDetectRequest iDetectRequest, ITranslationCallback iTranslationCallback) throws RemoteException;

    /**
     * The only method whose answer travels back in the reply parcel; the stub encodes it as an int
     * after the no-exception header.
     */
    boolean isSupported(int iTransactionType) throws RemoteException;

    void processAudio(byte[] audio, ITranslationCallback iTranslationCallback) throws RemoteException;

    void registerCallback(ITranslationCallback iTranslationCallback) throws RemoteException;

    void requestStatus(int iSessionId, ITranslationCallback iTranslationCallback) throws RemoteException;

    void sendText(String first, String second, ITranslationCallback iTranslationCallback) throws RemoteException;

    void startSession(int iTransactionType, ITranslationCallback iTranslationCallback) throws RemoteException;

    void synthesizeSpeech(ITTSRequest iTTSRequest, ITranslationCallback iTranslationCallback) throws RemoteException;

    void translate(ITranslationRequest iTranslationRequest, ITranslationCallback iTranslationCallback) throws RemoteException;

    void translateText(String first, String second, boolean flag, ITranslationCallback iTranslationCallback) throws RemoteException;

    void unregisterCallback(ITranslationCallback iTranslationCallback) throws RemoteException;

    /**
     * The Binder framework delivers incoming calls for this object to onTransact, which decodes
     * the arguments and invokes the subclass's implementation of the interface methods.
     */
    public static abstract class ITranslationInterfaceStub extends Binder implements ITranslationInterface {
        /**
         * Written first into every request and checked by enforceInterface on the receiving side,
         * so both sides must use the identical string or each call is rejected.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.translation.ITranslationInterface";
        /**
         * Transaction codes pick the method on the wire, and proxy and stub must agree on them;
         * codes 1 through 12 are each used exactly once, and renumbering any of them breaks peers
         * that use the old values.
         */
        static final int TRANSACTION_destroy = 10;
        static final int TRANSACTION_detectLanguage = 3;
        static final int TRANSACTION_isSupported = 11;
        static final int TRANSACTION_processAudio = 7;
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_requestStatus = 9;
        static final int TRANSACTION_sendText = 6;
        static final int TRANSACTION_startSession = 4;
        static final int TRANSACTION_synthesizeSpeech = 5;
        static final int TRANSACTION_translate = 2;
        static final int TRANSACTION_translateText = 12;
        static final int TRANSACTION_unregisterCallback = 8;

        /**
         * Returned by asInterface when the binder belongs to another process; each method packs
         * its arguments, transacts synchronously with flags 0 and unpacks the reply.
         */
        private static class ITranslationInterfaceProxy implements ITranslationInterface {
            /**
             * Shared by every proxy of this interface in the process; it is set only through
             * setDefaultImpl and is consulted only after transact returns false.
             */
            public static ITranslationInterface sDefaultImpl;
            private IBinder mRemote;

            ITranslationInterfaceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ITranslationInterfaceStub.DESCRIPTOR;
            }

            @Override
            public void registerCallback(ITranslationCallback iTranslationCallback) throws RemoteException {
                // Both parcels come from a pool and are handed back in the finally block, so they
                // are recycled even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to be written first because the stub's enforceInterface reads
                    // it before any argument.
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // A null callback is sent as a null binder, so the callback interface the stub
                    // receives is then null.
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    // transact returns false when the remote side did not handle the code; only in
                    // that case, and only if a default implementation is installed, is the call
                    // delegated locally. Otherwise readException rethrows any exception the stub
                    // recorded in the reply.
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_registerCallback, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().registerCallback(iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void translate(ITranslationRequest iTranslationRequest, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // A presence flag precedes the request so the stub knows whether to build one
                    // from the parcel; for a null request the data is just the token, 0 and the
                    // callback binder.
                    if (iTranslationRequest != null) {
                        data.writeInt(1);
                        iTranslationRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_translate, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().translate(iTranslationRequest, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void detectLanguage(IDetectRequest iDetectRequest, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // The flag-then-object layout must match the stub's TRANSACTION_detectLanguage
                    // case, which reads the int before deciding whether to call the creator.
                    if (iDetectRequest != null) {
                        data.writeInt(1);
                        iDetectRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_detectLanguage, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().detectLanguage(iDetectRequest, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startSession(int iTransactionType, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // The int is written before the callback binder because the stub reads it as
                    // the first argument.
                    data.writeInt(iTransactionType);
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_startSession, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().startSession(iTransactionType, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void synthesizeSpeech(ITTSRequest iTTSRequest, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // Same presence-flag scheme as translate; dropping the flag would shift every
                    // later read in the stub.
                    if (iTTSRequest != null) {
                        data.writeInt(1);
                        iTTSRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_synthesizeSpeech, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().synthesizeSpeech(iTTSRequest, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendText(String first, String second, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // first is written before second, and the stub's readString calls consume them
                    // in that order.
                    data.writeString(first);
                    data.writeString(second);
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_sendText, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().sendText(first, second, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void processAudio(byte[] audio, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // writeByteArray records the length (or -1 for null) before the bytes, and the
                    // stub rebuilds the array with createByteArray, which yields null for -1.
                    data.writeByteArray(audio);
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_processAudio, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().processAudio(audio, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // The callback binder is the only argument; the service side receives it
                    // through the callback type's asInterface.
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_unregisterCallback, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().unregisterCallback(iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void requestStatus(int i, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    // i goes out as a plain int ahead of the callback, matching the stub's readInt
                    // then readStrongBinder.
                    data.writeInt(i);
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_requestStatus, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().requestStatus(i, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // destroy carries no arguments, so the request is only the interface token.
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_destroy, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().destroy();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless the reply's int is nonzero.
                boolean supported = false;
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    data.writeInt(i);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_isSupported, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply carries the boolean as an int after the exception header; for
                        // example, a stub that writes 1 makes this return true, and one that
                        // writes 0 makes it return false.
                        if (reply.readInt() != 0) {
                            supported = true;
                        }
                        return supported;
                    }
                    // On the fallback path the default implementation's answer is returned as is;
                    // the finally block still recycles both parcels.
                    return ITranslationInterfaceStub.getDefaultImpl().isSupported(i);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void translateText(String first, String second, boolean flag, ITranslationCallback iTranslationCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITranslationInterfaceStub.DESCRIPTOR);
                    data.writeString(first);
                    data.writeString(second);
                    // The boolean is sent as 1 or 0 because the stub turns it back with readInt()
                    // != 0.
                    data.writeInt(flag ? 1 : 0);
                    data.writeStrongBinder(iTranslationCallback != null ? iTranslationCallback.asBinder() : null);
                    if (this.mRemote.transact(ITranslationInterfaceStub.TRANSACTION_translateText, data, reply, 0) || ITranslationInterfaceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ITranslationInterfaceStub.getDefaultImpl().translateText(first, second, flag, iTranslationCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface finds it when the binder
         * is used in its own process.
         */
        public ITranslationInterfaceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the stub object itself, so calls skip marshalling; for
         * a remote binder it wraps the binder in a new proxy. A null binder gives null.
         */
        public static ITranslationInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but not of this type still gets
            // wrapped in a proxy rather than cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ITranslationInterface)) {
                return new ITranslationInterfaceProxy(iBinder);
            }
            return (ITranslationInterface) queryLocalInterface;
        }

        public static ITranslationInterface getDefaultImpl() {
            return ITranslationInterfaceProxy.sDefaultImpl;
        }

        /**
         * Succeeds only once: it returns false and changes nothing if a default is already set or
         * the argument is null.
         */
        public static boolean setDefaultImpl(ITranslationInterface iTranslationInterface) {
            if (ITranslationInterfaceProxy.sDefaultImpl != null || iTranslationInterface == null) {
                return false;
            }
            ITranslationInterfaceProxy.sDefaultImpl = iTranslationInterface;
            return true;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it hands out itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ITranslationRequest iTranslationRequest;
            IDetectRequest iDetectRequest;
            ITTSRequest iTTSRequest;
            // INTERFACE_TRANSACTION is answered with the descriptor alone and no token check; all
            // other codes go through the switch.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_registerCallback:
                        data.enforceInterface(DESCRIPTOR);
                        // The callback arrives as a raw binder and is turned back into a callback
                        // interface; a null binder yields a null callback.
                        registerCallback(com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        // Writes the success header that the proxy's readException consumes before
                        // it reads any result.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_translate:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the presence flag the proxy wrote; 0 means the proxy sent no
                        // request object, and the method receives null.
                        if (data.readInt() != 0) {
                            iTranslationRequest = ITranslationRequest.CREATOR.createFromParcel(data);
                        } else {
                            iTranslationRequest = null;
                        }
                        translate(iTranslationRequest, com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_detectLanguage:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            iDetectRequest = IDetectRequest.CREATOR.createFromParcel(data);
                        } else {
                            iDetectRequest = null;
                        }
                        detectLanguage(iDetectRequest, com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_startSession:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so readInt takes the int before
                        // readStrongBinder takes the callback, which is the proxy's write order.
                        startSession(data.readInt(), com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_synthesizeSpeech:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            iTTSRequest = ITTSRequest.CREATOR.createFromParcel(data);
                        } else {
                            iTTSRequest = null;
                        }
                        synthesizeSpeech(iTTSRequest, com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_sendText:
                        data.enforceInterface(DESCRIPTOR);
                        // The two readString calls run left to right, so the first string on the
                        // wire becomes first and the second becomes second.
                        sendText(data.readString(), data.readString(), com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_processAudio:
                        data.enforceInterface(DESCRIPTOR);
                        // createByteArray returns a fresh array, or null if the proxy wrote a null
                        // array.
                        processAudio(data.createByteArray(), com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unregisterCallback:
                        data.enforceInterface(DESCRIPTOR);
                        unregisterCallback(com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_requestStatus:
                        data.enforceInterface(DESCRIPTOR);
                        requestStatus(data.readInt(), com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_destroy:
                        data.enforceInterface(DESCRIPTOR);
                        destroy();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isSupported:
                        data.enforceInterface(DESCRIPTOR);
                        // The result is computed before the header is written, and then the header
                        // and int are written in the order the proxy reads them.
                        boolean isSupported = isSupported(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isSupported ? 1 : 0);
                        return true;
                    case TRANSACTION_translateText:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads two strings, then the flag as readInt() != 0, then the callback,
                        // which is exactly the order translateText's proxy writes them.
                        translateText(data.readString(), data.readString(), data.readInt() != 0, com.huawei.hiai.translation.ITranslationCallback.TranslationCallbackStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes go to Binder's own handling, which deals with the
                        // framework's reserved codes and otherwise reports the transaction as
                        // unhandled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    /** No-op implementation. */
    class Default implements ITranslationInterface {
        /**
         * Every method here does nothing, so a Default installed through setDefaultImpl silently
         * absorbs any call the remote side reports as unhandled.
         */
        @Override
        public void translateText(String first, String second, boolean flag, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void requestStatus(int i, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void detectLanguage(IDetectRequest iDetectRequest, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void registerCallback(ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void startSession(int iTransactionType, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void unregisterCallback(ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public boolean isSupported(int i) throws RemoteException {
            // Reports every transaction type as unsupported.
            return false;
        }

        @Override
        public IBinder asBinder() {
            // No binder backs this object, so it has none to hand out.
            return null;
        }

        @Override
        public void destroy() throws RemoteException {}

        @Override
        public void translate(ITranslationRequest iTranslationRequest, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void synthesizeSpeech(ITTSRequest iTTSRequest, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void processAudio(byte[] audio, ITranslationCallback iTranslationCallback) throws RemoteException {}

        @Override
        public void sendText(String first, String second, ITranslationCallback iTranslationCallback) throws RemoteException {}
    }
}
