/*
 * Defines a Binder callback with two methods, through which a plugin load reports an int status
 * and an int result. It also holds the Stub and Proxy that carry those calls between processes. A
 * receiver subclasses LoadPluginCallbackStub and implements both methods. A sender gets a
 * LoadPluginCallback from asInterface and calls it. The Proxy writes the interface token and the
 * int into a Parcel and calls transact with a per-method code; onTransact checks the token, reads
 * the int and calls the matching method.
 */
package com.huawei.hiai.pdk.pluginservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 通过PluginService加载插件结果的回调函数。
 *
 */
public interface LoadPluginCallback extends IInterface {

    /**
     * 回调方法
     *
     * @param status 加载状态码
     * @throws RemoteException 远程调用异常
     */
    void onStatus(int status) throws RemoteException;

    /**
     * 回调方法
     *
     * @param fd 加载结果
     * @throws RemoteException 远程调用异常
     */
    void onResult(int fd) throws RemoteException;

    /**
     * LoadPluginCallback 的 Binder 实现基类
     *
     */
    abstract class LoadPluginCallbackStub extends Binder implements LoadPluginCallback {

        /**
         * Interface token written first in every call parcel and checked by enforceInterface on
         * receipt; Proxy and Stub must use the identical string, or enforceInterface throws and
         * the call is rejected.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.pluginservice.ILoadPluginCallback";

        public LoadPluginCallbackStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将IBinder转换成LoadPluginCallback定义
         *
         * @param obj 需要转换的Binder实例
         * @return LoadPluginCallback中定义的接口。若obj为空，返回空；若为远程引用，返回代理；否则返回接口本身。
         */
        public static LoadPluginCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof LoadPluginCallback) {
                return (LoadPluginCallback) iin;
            }

            // Otherwise obj belongs to another process or another interface, so calls are wrapped
            // in a proxy that marshals them through transact.
            return new LoadPluginCallback.LoadPluginCallbackStub.LoadPluginCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, final int flags) throws RemoteException {
            // Each case must read arguments in the order the Proxy wrote them: the token, then a
            // single int.
            switch (code) {
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int need_status_resultTypeArg;
                    need_status_resultTypeArg = data.readInt();
                    this.onResult(need_status_resultTypeArg);
                    // Writes the no-exception header that the Proxy's readException consumes
                    // before it finishes the call.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int codeTypeArg;
                    codeTypeArg = data.readInt();
                    this.onStatus(codeTypeArg);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Call codes shared by Stub and Proxy: with FIRST_CALL_TRANSACTION equal to 1, onResult is
         * 2 and onStatus is 3; both ends must use the same numbers.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onStatus = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static private class LoadPluginCallbackProxy implements LoadPluginCallback {
            LoadPluginCallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStatus(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // Flag 0 makes this a blocking two-way call, so the caller waits until the
                    // receiver's onStatus returns.
                    mRemote.transact(TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Pooled Parcels are recycled in finally so they go back to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResult(int fd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(fd);
                    mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            private IBinder mRemote;
        }
    }
}
