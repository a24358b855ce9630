/*
 * Defines a Binder IPC contract with three queries: the local terminal id, the list of remote
 * terminal ids, and a Bundle of local resources for a list of keys. Stub is the receiving end: it
 * is a Binder whose onTransact reads each request from a Parcel, calls the matching abstract
 * method and writes the result to the reply. asInterface gives a caller either the in-process Stub
 * itself or a Proxy2 that marshals every call over the IBinder. The proxy and the stub must use
 * the same descriptor and transaction codes, and must write and read fields in the same order.
 */
package com.huawei.hiai.pdk.dispatch;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * dispatch core interface
 *
 */
public interface DispatchCore extends IInterface {
    abstract class Stub extends Binder implements DispatchCore {
        /**
         * The proxy sends this string as the interface token, and enforceInterface in onTransact
         * checks it, so both ends must use identical text.
         */
        private static final String DESCRIPTOR  = "com.huawei.hiai.pdk.distributed.dispatch.IDispatchCore";
        /**
         * These codes select the method in onTransact, and Proxy2 sends the same codes, so the two
         * ends must keep them in step.
         */
        static final int TRANSACTION_getRemoteTerminalIds = 1;
        static final int TRANSACTION_getLocalTerminalId   = 2;
        static final int TRANSACTION_getLocalResource     = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can hand it back directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and returns the local object when the binder lives in
         * this process and implements DispatchCore. Otherwise it wraps the binder in a Proxy2 that
         * sends each call across it.
         */
        public static DispatchCore asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof DispatchCore)) {
                return (DispatchCore) iInterface;
            }
            return new Proxy2(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with no interface-token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_getRemoteTerminalIds:
                    // enforceInterface throws SecurityException if the caller's token does not
                    // match, before any method runs.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> remoteTerminalIds = getRemoteTerminalIds();
                    reply.writeNoException();
                    reply.writeStringList(remoteTerminalIds);
                    return true;

                case TRANSACTION_getLocalTerminalId:
                    data.enforceInterface(DESCRIPTOR);
                    String terminalId = getLocalTerminalId();
                    reply.writeNoException();
                    reply.writeString(terminalId);
                    return true;

                case TRANSACTION_getLocalResource:
                    data.enforceInterface(DESCRIPTOR);
                    // The key list is read from the same position the proxy wrote it, right after
                    // the token.
                    Bundle local = getLocalResource(data.createStringArrayList());
                    reply.writeNoException();
                    // A leading int flag, 1 or 0, tells the proxy whether a Bundle follows, so a
                    // null result reaches the caller as null.
                    if (local != null) {
                        reply.writeInt(1);
                        local.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;

                default:
                    // Unknown codes go to Binder's default handling, which reports them as not
                    // handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side: each method writes the token and its arguments, calls transact with flags
         * 0, and rethrows any exception the remote end reported via readException. It then reads
         * the result. With flags 0 the call is synchronous and blocks until the remote onTransact
         * returns.
         */
        private static class Proxy2 implements DispatchCore {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle getLocalResource(List<String> list) throws RemoteException {
                // The parcels come from a pool, and the finally block recycles them even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(list);
                    this.remote.transact(TRANSACTION_getLocalResource, data, reply, 0);
                    reply.readException();
                    // Mirrors the flag written in onTransact: a flag of 0 means the remote method
                    // returned null.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLocalTerminalId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getLocalTerminalId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getRemoteTerminalIds() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRemoteTerminalIds, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getLocalTerminalId() throws RemoteException;

    Bundle getLocalResource(List<String> list) throws RemoteException;

    List<String> getRemoteTerminalIds() throws RemoteException;
}
