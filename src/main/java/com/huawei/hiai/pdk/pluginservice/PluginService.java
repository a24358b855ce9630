/*
 * Declares the plugin service's remote operations and the Binder Stub and Proxy that carry them
 * across processes. These cover install checks, install and download, plugin binder, path and name
 * lookups, a Bundle exchange and update registration. A client gets a PluginService from
 * asInterface and calls the Proxy, which writes the token and arguments into a Parcel, calls
 * transact with a fixed code and reads the reply. In the Stub, onTransact passes each code down
 * the chain dispatchStart, dispatchQueries, dispatchInfo, dispatchUpdates, dispatchV2Updates until
 * one handles it. That handler reads the arguments in Proxy order and calls the method the service
 * implements.
 */
package com.huawei.hiai.pdk.pluginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件服务接口
 *
 */
public interface PluginService extends IInterface {

    /**
     * 该接口描述
     */
    String DESCRIPTOR = "IPluginService";

    /**
     * 检查插件是否在本地已安装。
     *
     * @param reqs 待检查插件的要求状态
     * @return 插件安装状态码
     * @throws RemoteException 远程调用异常
     */
    int checkPluginInstalled(List<PluginRequest> reqs) throws RemoteException;

    /**
     * 启动安装插件。
     *
     * @param reqs     要加载插件的要求状态
     * @param key      附加字符串参数
     * @param callBack 通过PluginService加载插件结果的回调函数
     * @throws RemoteException 远程调用异常
     */
    void startInstallPlugin(List<PluginRequest> reqs, String key, LoadPluginCallback callBack) throws RemoteException;

    /**
     * 根据插件ID获取相应插件的接口。
     *
     * @param pluginId 插件ID
     * @return 插件的Binder
     * @throws RemoteException 远程调用异常
     */
    IBinder getPluginBinder(int pluginId) throws RemoteException;

    /**
     * 获取插件服务的命令入口点。
     *
     * @return 插件服务的Binder
     * @throws RemoteException 远程调用异常
     */
    IBinder getServiceBinder() throws RemoteException;

    /**
     * 获取指定插件的路径
     *
     * @param pluginId 插件唯一ID
     * @return 插件路径
     * @throws RemoteException 远程调用异常
     */
    String getPluginPath(int pluginId) throws RemoteException;

    /**
     * 是否已经加载插件
     *
     * @param pluginId 插件唯一ID
     * @return true 表示插件已经加载,否则是没有加载
     * @throws RemoteException 远程调用异常
     */
    boolean isPluginLoaded(int pluginId) throws RemoteException;

    /**
     * 根据插件唯一ID批量获取插件名称
     *
     * @param ids 插件唯一ID
     * @return 插件名
     * @throws RemoteException 远程调用异常
     */
    List<String> getPluginNamesForIds(int[] ids) throws RemoteException;

    /**
     * 根据插件唯一ID获取插件名称
     *
     * @param id 插件唯一ID
     * @return 插件名
     * @throws RemoteException 远程调用异常
     */
    String getPluginName(int id) throws RemoteException;

    /**
     * 根据插件唯一ID批量获取插件名称
     *
     * @param ids 插件唯一ID
     * @return 插件名
     * @throws RemoteException 远程调用异常
     */
    List<String> getPluginNames(int[] ids) throws RemoteException;

    /**
     * 向框架传递Bundle
     *
     * @param bundle 传递数据的bundle
     * @return     返回传递结果的bundle
     * @throws RemoteException 远程调用异常
     */
    Bundle sendBundle(Bundle bundle) throws RemoteException;

    /**
     * 下载安装插件功能
     *
     * @param pluginRequests 插件相关信息
     * @param configId       下载配置关键字
     * @param loadCallback   加载插件返回的接口
     * @throws RemoteException 远程调用异常
     */
    void downloadInstallPlugin(List<PluginRequest> pluginRequests, String configId, LoadPluginCallback loadCallback)
            throws RemoteException;

    /**
     * 插件更新注册功能
     *
     * @param pluginRequests 插件相关信息
     * @param configId       下载配置关键字
     * @return 更新注册结果
     * @throws RemoteException 远程调用异常
     */
    int[] registerUpdatePlugin(List<PluginRequest> pluginRequests, String configId) throws RemoteException;

    /**
     * 取消注册插件更新
     *
     * @param configId 下载配置关键字
     * @throws RemoteException 远程调用异常
     */
    void unregisterUpdate(int configId) throws RemoteException;

    /**
     * 插件更新注册功能
     *
     * @param pluginRequests 插件相关信息
     * @param configId       下载配置关键字
     * @return 更新注册结果
     * @throws RemoteException 远程调用异常
     */
    int[] registerUpdatePluginV2(List<PluginRequestV2> pluginRequests, String configId) throws RemoteException;

    /**
     * 取消注册插件更新
     *
     * @param pluginRequests 插件相关信息
     * @param configId       下载配置关键字
     * @return 取消注册结果
     * @throws RemoteException 远程调用异常
     */
    int[] unregisterUpdatePluginV2(List<PluginRequestV2> pluginRequests, String configId) throws RemoteException;

    /**
     * PluginService 接口实现类
     *
     */
    abstract class PluginServiceStub extends Binder implements PluginService {

        /**
         * Token registered by the Stub, written by the Proxy and enforced by every dispatch case;
         * the interface's DESCRIPTOR constant is a different string and serves in this class only
         * as the log tag.
         */
        private static final String DESCRIPTOR2 = "com.huawei.hiai.pdk.pluginservice.IPluginService";

        public PluginServiceStub() {
            // Registers this Stub under DESCRIPTOR2 so asInterface in the same process gets it
            // back without a proxy.
            attachInterface(this, DESCRIPTOR2);
        }

        /**
         * 将IBinder转换成PluginService定义
         *
         * @param obj 需要转换的Binder实例
         * @return PluginService中定义的接口。若obj为空，返回空；若为远程引用，返回代理；否则返回接口本身。
         */
        public static PluginService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds a local object only when obj lives in this process and was registered with
            // DESCRIPTOR2.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR2);
            if (iin != null && iin instanceof PluginService) {
                return (PluginService) iin;
            }

            // Any other binder is wrapped in a Proxy, so every call on the returned object becomes
            // a transact on obj.
            return new PluginService.PluginServiceStub.PluginServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, whereas the Proxy's asBinder returns the remote
            // reference it wraps.
            return this;
        }

        /**
         * Wire codes shared by Stub and Proxy, each FIRST_CALL_TRANSACTION plus a fixed offset:
         * with FIRST_CALL_TRANSACTION equal to 1, checkPluginInstalled is 1 and
         * unregisterUpdatePluginV2 is 15. Both ends must agree on every value, so renumbering one
         * misroutes calls between ends that disagree.
         */
        static final int TRANSACTION_checkPluginInstalled = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_startInstallPlugin = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getPluginBinder = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getServiceBinder = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getPluginPath = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getPluginNamesForIds = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getPluginName = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getPluginNames = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_isPluginLoaded = (FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_sendBundle = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_downloadInstallPlugin = (FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_registerUpdatePlugin = (FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_unregisterUpdate = (FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_registerUpdatePluginV2 = (FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_unregisterUpdatePluginV2 = (FIRST_CALL_TRANSACTION + 14);

        /**
         * 分发插件名称、加载状态及Bundle相关的请求
         */
        private boolean dispatchInfo(String descriptor, int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Third link of the dispatch chain: handles isPluginLoaded, getPluginName,
            // getPluginNames and sendBundle, and passes every other code to dispatchUpdates.
            switch (code) {
                case TRANSACTION_isPluginLoaded: {
                    // enforceInterface throws when the caller's token differs from descriptor, so
                    // no service method runs for a parcel meant for another interface.
                    data.enforceInterface(descriptor);
                    int pluginIdTypeArg;
                    pluginIdTypeArg = data.readInt();
                    boolean _result = this.isPluginLoaded(pluginIdTypeArg);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the Proxy reads any
                    // non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPluginName: {
                    data.enforceInterface(descriptor);
                    int idTypeArg;
                    idTypeArg = data.readInt();
                    String _result = this.getPluginName(idTypeArg);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPluginNames: {
                    data.enforceInterface(descriptor);
                    int[] idsTypeArg;
                    idsTypeArg = data.createIntArray();
                    List<String> _result = this.getPluginNames(idsTypeArg);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_sendBundle: {
                    data.enforceInterface(descriptor);
                    Bundle bundle;
                    // A leading int says whether a Bundle follows; 0 means the caller passed null,
                    // so no Bundle data is read.
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    Bundle replyBundle = this.sendBundle(bundle);
                    reply.writeNoException();
                    // Mirrors the request encoding: 1 followed by the Bundle, or a lone 0 for a
                    // null result, which the Proxy turns back into null.
                    if (replyBundle != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as written for a return
                        // value rather than an argument.
                        replyBundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    return dispatchUpdates(descriptor, code, data, reply, flags);
                }
            }
        }

        /**
         * Fourth link: handles downloadInstallPlugin, registerUpdatePlugin and unregisterUpdate,
         * and passes other codes to dispatchV2Updates.
         */
        private boolean dispatchUpdates(String descriptor, int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_downloadInstallPlugin: {
                    data.enforceInterface(descriptor);
                    ArrayList<PluginRequest> pluginRequests = null;
                    try {
                        // If building the list runs out of memory the error is logged and
                        // pluginRequests stays null, so the implementation can be called with null
                        // requests.
                        pluginRequests = data.createTypedArrayList(PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(DESCRIPTOR, "TRANSACTION_DOWNLOAD_INSTALL_PLUGIN OutOfMemoryError");
                    }
                    String configId = data.readString();
                    // The callback arrives as a binder; asInterface gives null when the caller
                    // sent none, otherwise a local object or a proxy back to the caller.
                    LoadPluginCallback callback = LoadPluginCallback.LoadPluginCallbackStub.asInterface(
                            data.readStrongBinder());
                    downloadInstallPlugin(pluginRequests, configId, callback);
                    // The reply carries nothing beyond the no-exception header, matching the
                    // Proxy, which reads only that header for this call.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerUpdatePlugin: {
                    data.enforceInterface(descriptor);
                    List<PluginRequest> pluginRequests = null;
                    try {
                        pluginRequests = data.createTypedArrayList(PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(DESCRIPTOR, "TRANSACTION_REGISTER_UPDATE_PLUGIN OutOfMemoryError");
                    }
                    String configId = data.readString();
                    int[] result = registerUpdatePlugin(pluginRequests, configId);
                    reply.writeNoException();
                    // writeIntArray sends the length then the elements, read back by the Proxy's
                    // createIntArray; a null result is sent as length -1 and comes back as null.
                    reply.writeIntArray(result);
                    return true;
                }
                case TRANSACTION_unregisterUpdate: {
                    data.enforceInterface(descriptor);
                    // Unlike the other update calls, configId here is an int, read with readInt to
                    // match the Proxy's writeInt.
                    int configId = data.readInt();
                    unregisterUpdate(configId);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return dispatchV2Updates(descriptor, code, data, reply, flags);
                }
            }
        }

        /**
         * Last link: handles the two V2 update calls, whose lists hold PluginRequestV2 and are
         * rebuilt with its CREATOR, so flags and label come through as well.
         */
        private boolean dispatchV2Updates(String descriptor, int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_registerUpdatePluginV2: {
                    data.enforceInterface(descriptor);
                    List<PluginRequestV2> pluginRequests = null;
                    try {
                        // As in the V1 handlers, an OutOfMemoryError is logged, pluginRequests
                        // stays null and the call still goes ahead.
                        pluginRequests = data.createTypedArrayList(PluginRequestV2.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(DESCRIPTOR, "TRANSACTION_REGISTER_UPDATE_PLUGINV2 OutOfMemoryError");
                    }
                    String configId = data.readString();
                    int[] result = registerUpdatePluginV2(pluginRequests, configId);
                    reply.writeNoException();
                    reply.writeIntArray(result);
                    return true;
                }
                case TRANSACTION_unregisterUpdatePluginV2: {
                    data.enforceInterface(descriptor);
                    List<PluginRequestV2> pluginRequests = null;
                    try {
                        pluginRequests = data.createTypedArrayList(PluginRequestV2.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(DESCRIPTOR, "TRANSACTION_UNREGISTER_UPDATE_PLUGINV2 OutOfMemoryError");
                    }
                    String configId = data.readString();
                    int[] result = unregisterUpdatePluginV2(pluginRequests, configId);
                    reply.writeNoException();
                    reply.writeIntArray(result);
                    return true;
                }
                default: {
                    // Codes that no dispatcher in the chain recognises end at Binder's default
                    // onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Second link: handles getPluginBinder, getServiceBinder, getPluginPath and
         * getPluginNamesForIds, and passes other codes to dispatchInfo.
         */
        private boolean dispatchQueries(String descriptor, int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_getPluginBinder: {
                    data.enforceInterface(descriptor);
                    int pluginIdTypeArg;
                    pluginIdTypeArg = data.readInt();
                    android.os.IBinder _result = this.getPluginBinder(pluginIdTypeArg);
                    reply.writeNoException();
                    // writeStrongBinder sends the binder object itself, so the client gets a live
                    // reference to it, or null when the service returned none.
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getServiceBinder: {
                    data.enforceInterface(descriptor);
                    android.os.IBinder _result = this.getServiceBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getPluginPath: {
                    data.enforceInterface(descriptor);
                    int pluginIdTypeArg;
                    pluginIdTypeArg = data.readInt();
                    String _result = this.getPluginPath(pluginIdTypeArg);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPluginNamesForIds: {
                    data.enforceInterface(descriptor);
                    int[] idsTypeArg;
                    // createIntArray reads the length and elements written by the Proxy's
                    // writeIntArray and yields null when the caller sent a null array.
                    idsTypeArg = data.createIntArray();
                    List<String> _result = this.getPluginNamesForIds(idsTypeArg);
                    reply.writeNoException();
                    // Pairs with the Proxy's createStringArrayList, which rebuilds the list in the
                    // same order.
                    reply.writeStringList(_result);
                    return true;
                }
                default: {
                    return dispatchInfo(descriptor, code, data, reply, flags);
                }
            }
        }

        /**
         * First link after onTransact: handles checkPluginInstalled and startInstallPlugin, and
         * passes other codes to dispatchQueries.
         */
        private boolean dispatchStart(String descriptor, int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_checkPluginInstalled: {
                    data.enforceInterface(descriptor);
                    java.util.ArrayList<com.huawei.hiai.pdk.pluginservice.PluginRequest> reqsTypeArg;
                    try {
                        // An OutOfMemoryError while rebuilding the list is logged and the list
                        // becomes null instead of failing the transaction.
                        reqsTypeArg =
                                data.createTypedArrayList(com.huawei.hiai.pdk.pluginservice.PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(DESCRIPTOR, "TRANSACTION_CHECK_PLUGIN_INSTALLED OutOfMemoryError");
                        reqsTypeArg = null;
                    }
                    int _result =
                            this.checkPluginInstalled(reqsTypeArg);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startInstallPlugin: {
                    data.enforceInterface(descriptor);
                    java.util.ArrayList<com.huawei.hiai.pdk.pluginservice.PluginRequest> reqsTypeArg;
                    try {
                        reqsTypeArg =
                                data.createTypedArrayList(com.huawei.hiai.pdk.pluginservice.PluginRequest.CREATOR);
                    } catch (OutOfMemoryError e) {
                        LogUtil.error(DESCRIPTOR, "TRANSACTION_START_INSTALL_PLUGIN OutOfMemoryError");
                        reqsTypeArg = null;
                    }
                    String keyTypeArg;
                    // Read after the list and before the callback binder, matching the Proxy's
                    // write order.
                    keyTypeArg = data.readString();
                    com.huawei.hiai.pdk.pluginservice.LoadPluginCallback callBackTypeArg;
                    callBackTypeArg = com.huawei.hiai.pdk.pluginservice.LoadPluginCallback.LoadPluginCallbackStub.
                            asInterface(data.readStrongBinder());
                    this.startInstallPlugin(reqsTypeArg, keyTypeArg, callBackTypeArg);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return dispatchQueries(descriptor, code, data, reply, flags);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, final int flags) throws RemoteException {
            // Only the descriptor query is answered directly; every other code enters the dispatch
            // chain, where each case checks the token against DESCRIPTOR2.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR2);
                    return true;
                }
                default: {
                    return dispatchStart(DESCRIPTOR2, code, data, reply, flags);
                }
            }
        }

        /**
         * Client side of the service. Each method obtains two Parcels, writes DESCRIPTOR2 and the
         * arguments, and calls transact on mRemote with flag 0, so the caller blocks until the
         * service replies. It then rethrows any remote exception via readException, reads the
         * result and recycles both Parcels in finally.
         */
        static private class PluginServiceProxy implements PluginService {
            PluginServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same token this Proxy writes at the start of each call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR2;
            }

            @Override
            public void unregisterUpdate(int configId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeInt(configId);
                    mRemote.transact(TRANSACTION_unregisterUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle replyBundle = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR2);
                    // A null Bundle is sent as a lone 0; otherwise 1 followed by the Bundle,
                    // matching the Stub's read in dispatchInfo.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_sendBundle, data, reply, 0);
                    reply.readException();
                    // The reply uses the same 0/1 marker, so a null Bundle from the service comes
                    // back as null.
                    if (0 != reply.readInt()) {
                        replyBundle = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        replyBundle = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return replyBundle;
            }

            @Override
            public IBinder getPluginBinder(int pluginId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeInt(pluginId);
                    mRemote.transact(TRANSACTION_getPluginBinder, _data, _reply, 0);
                    _reply.readException();
                    // Null when the service returned no binder for this pluginId.
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int[] registerUpdatePlugin(List<PluginRequest> pluginRequests, String configId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    // writeTypedList writes the count then each PluginRequest via writeToParcel; a
                    // null list is written as count -1 and the Stub's createTypedArrayList then
                    // yields null.
                    _data.writeTypedList(pluginRequests);
                    _data.writeString(configId);
                    mRemote.transact(TRANSACTION_registerUpdatePlugin, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void downloadInstallPlugin(List<PluginRequest> pluginRequests, String configKey,
                    LoadPluginCallback loadCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeTypedList(pluginRequests);
                    _data.writeString(configKey);
                    // Only the callback's binder crosses the process boundary; a null callback is
                    // sent as a null binder and the Stub's asInterface turns it back into null.
                    _data.writeStrongBinder((loadCallback != null) ? loadCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_downloadInstallPlugin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int checkPluginInstalled(List<PluginRequest> reqs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeTypedList(reqs);
                    mRemote.transact(TRANSACTION_checkPluginInstalled, _data, _reply, 0);
                    // readException must come before reading the result, because the reply starts
                    // with the header written by writeNoException.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startInstallPlugin(List<PluginRequest> reqs, String key, LoadPluginCallback callBack)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeTypedList(reqs);
                    _data.writeString(key);
                    _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_startInstallPlugin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getServiceBinder() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    mRemote.transact(TRANSACTION_getServiceBinder, _data, _reply, 0);
                    _reply.readException();
                    // Sent by the Stub with writeStrongBinder, so this is a reference to the
                    // service's command object, or null.
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPluginPath(int pluginId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeInt(pluginId);
                    mRemote.transact(TRANSACTION_getPluginPath, _data, _reply, 0);
                    _reply.readException();
                    // Null when the service returned a null path.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getPluginNamesForIds(int[] ids) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeIntArray(ids);
                    mRemote.transact(TRANSACTION_getPluginNamesForIds, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPluginLoaded(int pluginId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeInt(pluginId);
                    mRemote.transact(TRANSACTION_isPluginLoaded, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true, matching the Stub's 1/0 encoding.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPluginName(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeInt(id);
                    mRemote.transact(TRANSACTION_getPluginName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getPluginNames(int[] ids) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeIntArray(ids);
                    mRemote.transact(TRANSACTION_getPluginNames, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int[] registerUpdatePluginV2(List<PluginRequestV2> pluginRequests, String configId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    // Each element is written with PluginRequestV2.writeToParcel, which adds flags
                    // and label to the ID and version that PluginRequest sends.
                    _data.writeTypedList(pluginRequests);
                    _data.writeString(configId);
                    mRemote.transact(TRANSACTION_registerUpdatePluginV2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int[] unregisterUpdatePluginV2(List<PluginRequestV2> pluginRequests, String configId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR2);
                    _data.writeTypedList(pluginRequests);
                    _data.writeString(configId);
                    mRemote.transact(TRANSACTION_unregisterUpdatePluginV2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Remote binder supplied at construction; every Proxy method sends its transaction
             * through it and asBinder returns it.
             */
            private IBinder mRemote;
        }
    }
}
