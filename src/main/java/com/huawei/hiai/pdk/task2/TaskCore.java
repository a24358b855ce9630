/*
 * Defines a Binder IPC contract for a task lifecycle with five methods: checkSupport, prepare,
 * process, stop and release. Each takes an optional Bundle, and all but checkSupport also take a
 * PluginCallback, which the remote side can use to report back. Stub is the receiving end:
 * onTransact unpacks the flagged Bundle and then the callback binder, in the order the proxy wrote
 * them, calls the abstract method and writes the reply. asInterface returns the local Stub within
 * the same process and a Proxy2 otherwise; Proxy2 marshals the same layout and calls transact
 * synchronously. Only checkSupport returns data; the other four return once the remote method has
 * returned or thrown.
 */
package com.huawei.hiai.pdk.task2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.PluginCallback;

/**
 * task core interface
 *
 */
public interface TaskCore extends IInterface {
    abstract class Stub extends Binder implements TaskCore {
        /**
         * The proxy writes this string as the token and enforceInterface checks it, so both ends
         * must agree on it exactly.
         */
        private static final String DESCRIPTOR   = "com.huawei.hiai.pdk.distributed.task.ITaskCore";
        /**
         * Each lifecycle method has its own code from 1 to 5; Proxy2 and onTransact must map them
         * identically.
         */
        static final int TRANSACTION_checkSupport = 1;
        static final int TRANSACTION_prepare      = 2;
        static final int TRANSACTION_process      = 3;
        static final int TRANSACTION_stop         = 4;
        static final int TRANSACTION_release      = 5;

        public Stub() {
            // Registers this object so that queryLocalInterface finds it for callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local TaskCore for an in-process binder. Any
         * other binder is wrapped in a Proxy2.
         */
        public static TaskCore asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof TaskCore)) {
                return (TaskCore) iInterface;
            }
            return new Proxy2(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_checkSupport:
                    data.enforceInterface(DESCRIPTOR);
                    // The Bundle arrives as an int flag followed by its contents only when the
                    // flag is nonzero, so a flag of 0 yields null.
                    Bundle checkSupport = checkSupport(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (checkSupport != null) {
                        reply.writeInt(1);
                        checkSupport.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_prepare:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The callback binder is read after the Bundle because the proxy writes it
                    // second. Wrapping it lets the implementation call back into the client
                    // process.
                    PluginCallback callback = PluginCallback.Stub.asInterface(data.readStrongBinder());
                    prepare(bundle, callback);
                    // A void method writes only the success header, and the proxy's readException
                    // consumes it.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_process:
                    data.enforceInterface(DESCRIPTOR);
                    process(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, PluginCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    stop(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, PluginCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_release:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle releaseBundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    PluginCallback releaseCallback = PluginCallback.Stub.asInterface(data.readStrongBinder());
                    release(releaseBundle, releaseCallback);
                    reply.writeNoException();
                    return true;

                default:
                    // Unrecognised codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side: every method writes the token, the flagged Bundle and, except for
         * checkSupport, the callback binder. It then calls transact with flags 0, which blocks
         * until the remote onTransact returns.
         */
        private static class Proxy2 implements TaskCore {
            private IBinder mRemote;

            Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public Bundle checkSupport(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes flag 1 followed by the Bundle, or flag 0 alone, matching the readInt
                    // check in onTransact.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_checkSupport, data, reply, 0);
                    reply.readException();
                    // Reads the reply flag written by onTransact; 0 means the remote checkSupport
                    // returned null.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void prepare(Bundle bundle, PluginCallback pluginCallback) throws RemoteException {
                // Stays null when no callback is given, so writeStrongBinder puts a null binder in
                // the callback slot.
                IBinder iBinder = null;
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
                    if (pluginCallback != null) {
                        iBinder = pluginCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_prepare, data, reply, 0);
                    // Rethrows an exception the remote side reported, so a failure reaches the
                    // caller as an exception and not as a return value.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void process(Bundle bundle, PluginCallback pluginCallback) throws RemoteException {
                // Same layout as prepare; only the transaction code differs.
                IBinder iBinder = null;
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
                    if (pluginCallback != null) {
                        iBinder = pluginCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_process, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release(Bundle bundle, PluginCallback pluginCallback) throws RemoteException {
                // Same layout as prepare, sent with the release code.
                IBinder iBinder = null;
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
                    if (pluginCallback != null) {
                        iBinder = pluginCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_release, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop(Bundle bundle, PluginCallback pluginCallback) throws RemoteException {
                // Same layout as prepare, sent with the stop code.
                IBinder iBinder = null;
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
                    if (pluginCallback != null) {
                        iBinder = pluginCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * When called from another process through onTransact, implementations run on a Binder thread.
     */
    void prepare(Bundle bundle, PluginCallback pluginCallback) throws RemoteException;

    void stop(Bundle bundle, PluginCallback pluginCallback) throws RemoteException;

    void process(Bundle bundle, PluginCallback pluginCallback) throws RemoteException;

    void release(Bundle bundle, PluginCallback pluginCallback) throws RemoteException;

    /**
     * Returns the result Bundle or null; onTransact encodes null as flag 0.
     */
    Bundle checkSupport(Bundle bundle) throws RemoteException;
}
