/*
 * Carries eleven callback methods across a binder boundary between processes. A caller holding a
 * remote IBinder gets a proxy from asInterface, and the proxy packs each call's arguments into a
 * Parcel behind an interface token and sends it under a fixed transaction code. The receiving side
 * extends the stub, whose onTransact checks the token, unpacks the same fields in the same order
 * and invokes the matching abstract method. Object arguments travel as a presence int followed by
 * the object's own parcel form, so null survives the trip. A process-wide default implementation
 * can be set once, and the proxy calls it only when the remote transact returns false.
 */
package com.huawei.hiai.translation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method declares RemoteException because a proxy call can fail in transit; an implementing
 * class may leave the throws clause off, since Java lets an override throw fewer checked
 * exceptions.
 */
public interface ITranslationCallback extends IInterface {
    /**
     * The array crosses as a length followed by its bytes; a null array is encoded with length -1
     * and arrives as null on the receiving side.
     */
    void onAudioData(byte[] audioData) throws RemoteException;

    void onCancel() throws RemoteException;

    void onComplete() throws RemoteException;

    /**
     * The response object travels behind a presence int, so null is allowed here and in the other
     * callbacks that take an object.
     */
    void onDetectResult(IDetectResponse iDetectResponse) throws RemoteException;

    void onErrorCode(int i) throws RemoteException;

    void onIntermediateResult(ITranslationResponse iTranslationResponse) throws RemoteException;

    /**
     * onProgress, onState and onErrorCode pass their int unchanged with no presence flag, so every
     * value, including 0 and negatives, reaches the receiver as sent.
     */
    void onProgress(int i) throws RemoteException;

    void onState(int i) throws RemoteException;

    void onSupportResult(ISupportResponse iSupportResponse) throws RemoteException;

    void onTranslationResult(ITranslationResponse iTranslationResponse) throws RemoteException;

    void onTtsResult(ITTSResponse iTTSResponse) throws RemoteException;

    /**
     * Receivers extend this class and implement the eleven callbacks; incoming transactions reach
     * those implementations through onTransact.
     */
    public static abstract class TranslationCallbackStub extends Binder implements ITranslationCallback {
        /**
         * The proxy writes this token first in every call, and each stub branch checks it with
         * enforceInterface, so both ends must use the identical string or the call is rejected
         * before any argument is read.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.translation.ITranslationCallback";
        /**
         * Codes 1 to 11 each name one callback and are shared by proxy and stub; changing one side
         * without the other would route a call to the wrong method or to the default branch.
         */
        static final int TRANSACTION_onAudioData = 9;
        static final int TRANSACTION_onCancel = 6;
        static final int TRANSACTION_onComplete = 10;
        static final int TRANSACTION_onDetectResult = 3;
        static final int TRANSACTION_onErrorCode = 11;
        static final int TRANSACTION_onIntermediateResult = 2;
        static final int TRANSACTION_onProgress = 7;
        static final int TRANSACTION_onState = 8;
        static final int TRANSACTION_onSupportResult = 4;
        static final int TRANSACTION_onTranslationResult = 1;
        static final int TRANSACTION_onTtsResult = 5;

        /**
         * Registering under DESCRIPTOR lets queryLocalInterface in this process hand back the stub
         * itself, so local callers skip parceling entirely.
         */
        public TranslationCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null input gives null. A binder owned by this process yields the stub object unchanged,
         * while a binder from another process has no local interface and is wrapped in a new
         * TranslationCallbackProxy.
         */
        public static ITranslationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor that is not an ITranslationCallback
            // is wrapped in a proxy rather than cast, which avoids a ClassCastException.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ITranslationCallback)) {
                return new TranslationCallbackProxy(iBinder);
            }
            return (ITranslationCallback) queryLocalInterface;
        }

        /**
         * The stub is its own Binder, so the object handed to other processes is this instance.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returning true marks the code as handled; each branch consumes exactly the fields the
         * matching proxy method wrote, in the same order, and then calls the subclass's
         * implementation.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the platform's descriptor query. The
            // reply carries only the descriptor string, with no exception header.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Matching goes through the shared constants, so the order of the cases has no
                // effect; only the numeric values must agree with the proxy.
                switch (code) {
                    case TRANSACTION_onTranslationResult:
                        // The token sits first in the parcel, so it must be read before any
                        // argument for the following reads to line up.
                        data.enforceInterface(DESCRIPTOR);
                        // A leading 0 means the proxy passed null and no object bytes follow; any
                        // other value means CREATOR rebuilds the response from the bytes after it.
                        onTranslationResult(data.readInt() != 0 ? ITranslationResponse.CREATOR.createFromParcel(data) : null);
                        // The no-exception header lets the proxy's readException return normally;
                        // it is written only after the callback has returned.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onIntermediateResult:
                        data.enforceInterface(DESCRIPTOR);
                        // The wire layout is the same as for code 1; only the transaction code
                        // tells the two result callbacks apart.
                        onIntermediateResult(data.readInt() != 0 ? ITranslationResponse.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onDetectResult:
                        data.enforceInterface(DESCRIPTOR);
                        onDetectResult(data.readInt() != 0 ? IDetectResponse.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSupportResult:
                        data.enforceInterface(DESCRIPTOR);
                        onSupportResult(data.readInt() != 0 ? ISupportResponse.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onTtsResult /*5*/:
                        data.enforceInterface(DESCRIPTOR);
                        onTtsResult(data.readInt() != 0 ? ITTSResponse.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onCancel /*6*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Cancel carries no arguments, so only the token is consumed.
                        onCancel();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onProgress /*7*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The raw int is read directly, matching the single writeInt in the proxy.
                        onProgress(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onState /*8*/:
                        data.enforceInterface(DESCRIPTOR);
                        onState(data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onAudioData /*9*/:
                        data.enforceInterface(DESCRIPTOR);
                        // createByteArray allocates a fresh array of the length written by the
                        // proxy's writeByteArray.
                        onAudioData(data.createByteArray());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onComplete /*10*/:
                        data.enforceInterface(DESCRIPTOR);
                        onComplete();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onErrorCode /*11*/:
                        data.enforceInterface(DESCRIPTOR);
                        onErrorCode(data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        // Any other code, including one this stub does not know, goes to Binder's
                        // own handling instead of being treated as a callback.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Used on the sending side when the callback's binder belongs to another process. Each
         * call passes flags 0, so transact waits for the receiver to finish and reply before the
         * method returns.
         */
        private static class TranslationCallbackProxy implements ITranslationCallback {
            /**
             * Shared by every proxy instance and assigned only through setDefaultImpl.
             */
            public static ITranslationCallback sDefaultImpl;
            /**
             * The binder every call is sent to; asBinder returns it, so passing the proxy on hands
             * out the original binder.
             */
            private IBinder mRemote;

            TranslationCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of ITranslationCallback; it reports the same token that every call writes.
             */
            public String getInterfaceDescriptor() {
                return TranslationCallbackStub.DESCRIPTOR;
            }

            /**
             * Both parcels come from the platform pool and go back in the finally block, whether
             * the method returns normally or transact or readException throws. The response is
             * written with flags 0 after a presence int of 1, or the parcel holds only a 0 when it
             * is null.
             */
            @Override
            public void onTranslationResult(ITranslationResponse iTranslationResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    if (iTranslationResponse != null) {
                        data.writeInt(1);
                        iTranslationResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code, for
                    // example a receiver whose onTransact lacks code 1. Only then, and only if a
                    // default implementation is set, is the call delivered to it locally;
                    // otherwise readException rethrows any exception the receiver recorded in the
                    // reply.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onTranslationResult, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onTranslationResult(iTranslationResponse);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onIntermediateResult(ITranslationResponse iTranslationResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    if (iTranslationResponse != null) {
                        data.writeInt(1);
                        iTranslationResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This has the same shape as onTranslationResult but is sent under code 2.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onIntermediateResult, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onIntermediateResult(iTranslationResponse);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDetectResult(IDetectResponse iDetectResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    if (iDetectResponse != null) {
                        data.writeInt(1);
                        iDetectResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The detect response uses the presence-int layout that the stub's code 3
                    // branch expects.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onDetectResult, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onDetectResult(iDetectResponse);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSupportResult(ISupportResponse iSupportResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    if (iSupportResponse != null) {
                        data.writeInt(1);
                        iSupportResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // If the fallback is used, the default implementation receives the original
                    // object, not a copy rebuilt from the parcel.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onSupportResult, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onSupportResult(iSupportResponse);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTtsResult(ITTSResponse iTTSResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    if (iTTSResponse != null) {
                        data.writeInt(1);
                        iTTSResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The ITTSResponse goes under code 5; fallback and error handling follow the
                    // same rule as the other proxy methods.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onTtsResult, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onTtsResult(iTTSResponse);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    // There is no payload beyond the token, so the receiver reads nothing more
                    // before calling onCancel.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onCancel, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onCancel();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    // The progress int follows the token directly, which is all the code 7 branch
                    // reads.
                    data.writeInt(i);
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onProgress, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onProgress(i);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onState(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    // The state int is sent as-is under code 8; the stub does not check its range.
                    data.writeInt(i);
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onState, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onState(i);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAudioData(byte[] bArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    // The whole array is copied into the parcel in one call, so its size counts
                    // against the binder transaction buffer; a null array is accepted.
                    data.writeByteArray(bArr);
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onAudioData, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onAudioData(bArr);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    // Code 10 carries no arguments, only the token.
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onComplete, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onComplete();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onErrorCode(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TranslationCallbackStub.DESCRIPTOR);
                    // The int is written unchanged and delivered under code 11.
                    data.writeInt(i);
                    if (!this.mRemote.transact(TranslationCallbackStub.TRANSACTION_onErrorCode, data, reply, 0) && TranslationCallbackStub.getDefaultImpl() != null) {
                        TranslationCallbackStub.getDefaultImpl().onErrorCode(i);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * This returns null until setDefaultImpl first succeeds.
         */
        public static ITranslationCallback getDefaultImpl() {
            return TranslationCallbackProxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is kept: setting A returns true, a later call with B
         * returns false and leaves A in place, and passing null returns false without clearing
         * anything.
         */
        public static boolean setDefaultImpl(ITranslationCallback iTranslationCallback) {
            if (TranslationCallbackProxy.sDefaultImpl != null || iTranslationCallback == null) {
                return false;
            }
            TranslationCallbackProxy.sDefaultImpl = iTranslationCallback;
            return true;
        }
    }

    /**
     * Nested in the interface, this class is implicitly public and static. Every callback does
     * nothing and asBinder returns null, so it has no binder to send elsewhere. It can be passed
     * to setDefaultImpl or used as a base class that overrides only the callbacks a caller needs.
     */
    class TranslationCallbackDefault implements ITranslationCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onAudioData(byte[] bArr) throws RemoteException {
        }

        @Override
        public void onCancel() throws RemoteException {
        }

        @Override
        public void onComplete() throws RemoteException {
        }

        @Override
        public void onDetectResult(IDetectResponse iDetectResponse) throws RemoteException {
        }

        @Override
        public void onErrorCode(int i) throws RemoteException {
        }

        @Override
        public void onIntermediateResult(ITranslationResponse iTranslationResponse) throws RemoteException {
        }

        @Override
        public void onProgress(int i) throws RemoteException {
        }

        @Override
        public void onState(int i) throws RemoteException {
        }

        @Override
        public void onSupportResult(ISupportResponse iSupportResponse) throws RemoteException {
        }

        @Override
        public void onTranslationResult(ITranslationResponse iTranslationResponse) throws RemoteException {
        }

        @Override
        public void onTtsResult(ITTSResponse iTTSResponse) throws RemoteException {
        }
    }
}
