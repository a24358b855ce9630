/*
 * Process-wide singleton that wraps DispatchCore so callers never deal with binders or
 * RemoteException. setBinder must run first to store a PluginCoreService. After that, each query
 * fetches the loader binder from that service, wraps it with DispatchCore.Stub.asInterface and
 * forwards the call. If no service is set, no core can be obtained, or the remote call throws, the
 * method logs and returns a fallback: LOCAL_HOST_ID, null or an empty list.
 */
package com.huawei.hiai.pdk.dispatch;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hiai.pdk.core.PluginCoreService;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * DispatchCoreManager
 *
 */
public class DispatchCoreManager {
    private static final String TAG = "DispatchCoreManager";
    /**
     * Stays null until setBinder is called, and while it is null every query takes its fallback
     * path.
     */
    private PluginCoreService service;

    private DispatchCoreManager() {
    }

    /**
     * get dispatch core interfaces
     *
     * @return get dispatch implement
     */
    private Optional<DispatchCore> getDispatchCore() {
        if (service != null) {
            // Clears the incoming Binder caller identity around the service call and restores it
            // in finally, so the thread gets its identity back even after an exception.
            long identity = Binder.clearCallingIdentity();
            try {
                // A new DispatchCore wrapper is built on every query; a null loader binder gives
                // null and therefore an empty Optional.
                DispatchCore dispatchCore = DispatchCore.Stub.asInterface(service.getLoaderBinder());
                return Optional.ofNullable(dispatchCore);
            } catch (RemoteException e) {
                LogUtil.error(TAG, "getDispatchCore occur RemoteException");
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
        return Optional.empty();
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first used, and JVM class
     * initialization makes this happen exactly once.
     */
    public static DispatchCoreManager getInstance() {
        return DispatchCoreManager.SingletonHolder.INSTANCE;
    }

    /**
     * get current terminalId of this devices
     *
     * @return terminalId of this device
     */
    public String getLocalTerminalId() {
        DispatchCore dispatchCore = getDispatchCore().orElse(null);
        if (dispatchCore == null) {
            LogUtil.error(TAG, "getLocalTerminalId, dispatchCore is null");
            // On this failure path callers get LOCAL_HOST_ID instead of null; on success the
            // remote value is returned unchanged.
            return DispatchConstants.LOCAL_HOST_ID;
        }
        try {
            return dispatchCore.getLocalTerminalId();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "getLocalTerminalId occur RemoteException");
            return DispatchConstants.LOCAL_HOST_ID;
        }
    }

    /**
     * get local hardware resource
     *
     * @param keyList resource key list to get resource values
     * @return resource values map
     */
    public Bundle getLocalTerminalResource(List<String> keyList) {
        DispatchCore dispatchCore = getDispatchCore().orElse(null);
        if (dispatchCore == null) {
            LogUtil.error(TAG, "getLocalTerminalResource, dispatchCore is null");
            // Callers must handle null here, which covers a missing core, a remote failure, and a
            // remote method that returned no Bundle.
            return null;
        }
        try {
            return dispatchCore.getLocalResource(keyList);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "getLocalTerminalResource occur RemoteException");
            return null;
        }
    }

    /**
     * get a list of remote terminals id
     *
     * @return a remote list
     */
    public List<String> getRemoteTerminalId() {
        DispatchCore dispatchCore = getDispatchCore().orElse(null);
        if (dispatchCore == null) {
            LogUtil.error(TAG, "getRemoteTerminalId, dispatchCore is null");
            // On failure paths this returns a new empty list instead of null, so callers can
            // iterate over the result directly.
            return new ArrayList<>(0);
        }
        try {
            return dispatchCore.getRemoteTerminalIds();
        } catch (RemoteException e) {
            LogUtil.error(TAG, "getRemoteTerminalId occur RemoteException ");
            return new ArrayList<>(0);
        }
    }

    public void setBinder(IBinder binder) {
        // Replaces any earlier service, and every later query goes through the new one.
        this.service = PluginCoreService.PluginCoreStub.asInterface(binder);
    }

    private static final class SingletonHolder {
        private static final DispatchCoreManager INSTANCE = new DispatchCoreManager();
    }
}
