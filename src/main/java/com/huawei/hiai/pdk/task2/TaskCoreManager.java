/*
 * Process-wide singleton that forwards task lifecycle calls to a TaskCore obtained from a
 * PluginCoreService, hiding binders and RemoteException from callers. setBinder stores the
 * service. Each call then asks the service for its cache binder, wraps it with
 * TaskCore.Stub.asInterface and makes the remote call with the Binder calling identity cleared. If
 * there is no service or no core, or the call throws RemoteException, the call is logged and
 * dropped, and checkSupport returns null.
 */
package com.huawei.hiai.pdk.task2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hiai.pdk.core.PluginCoreService;
import com.huawei.hiai.pdk.pluginservice.PluginCallback;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Optional;

/**
 * TaskCoreManager
 *
 */
public class TaskCoreManager {
    private static final String TAG = "TaskCoreManager";
    /**
     * Stays null until setBinder is called, and while it is null every call is logged and skipped.
     */
    private PluginCoreService service;

    private TaskCoreManager() {
    }

    public static TaskCoreManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Clears the calling identity only around getCacheBinder and restores it in finally, before
     * the RemoteException catch runs. A null binder gives an empty Optional.
     */
    private Optional<TaskCore> getTaskCore() {
        if (service != null) {
            try {
                long identity = Binder.clearCallingIdentity();
                TaskCore taskCore;
                try {
                    taskCore = TaskCore.Stub.asInterface(service.getCacheBinder());
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
                return Optional.ofNullable(taskCore);
            } catch (RemoteException e1) {
                // Only the exception message is logged, and the caller then receives an empty
                // Optional.
                LogUtil.error(TAG, "getTaskCore " + e1.getMessage());
            }
        }
        return Optional.empty();
    }

    public Bundle checkSupport(Bundle bundle) {
        TaskCore taskCore = getTaskCore().orElse(null);
        if (taskCore == null) {
            LogUtil.error(TAG, "checkSupport taskCore is null");
            return null;
        }
        try {
            // With the identity cleared, the remote side sees this process instead of the original
            // Binder caller; finally restores the identity before the catch runs.
            long identity = Binder.clearCallingIdentity();
            Bundle bundle1;
            try {
                bundle1 = taskCore.checkSupport(bundle);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
            return bundle1;
        } catch (RemoteException e1) {
            LogUtil.error(TAG, "checkSupport " + e1.getMessage());
            // Null is returned for a missing core, for a remote failure, and for a null remote
            // result, so a null return does not show which of these happened.
            return null;
        }
    }

    public void prepare(Bundle bundle, PluginCallback pluginCallback) {
        TaskCore taskCore = getTaskCore().orElse(null);
        if (taskCore == null) {
            LogUtil.error(TAG, "prepare taskCore is null");
            // Returns without invoking pluginCallback, so a caller that waits on the callback
            // receives nothing from this path.
            return;
        }
        try {
            long identity = Binder.clearCallingIdentity();
            try {
                taskCore.prepare(bundle, pluginCallback);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        } catch (RemoteException e) {
            LogUtil.error(TAG, "prepare " + e.getMessage());
        }
    }

    public void process(Bundle bundle, PluginCallback pluginCallback) {
        TaskCore taskCore = getTaskCore().orElse(null);
        if (taskCore == null) {
            LogUtil.error(TAG, "process taskCore is null");
            return;
        }
        try {
            long identity = Binder.clearCallingIdentity();
            try {
                taskCore.process(bundle, pluginCallback);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        } catch (RemoteException e1) {
            // The failure is only logged; the caller gets no error back.
            LogUtil.error(TAG, "process " + e1.getMessage());
        }
    }

    public void release(Bundle bundle, PluginCallback pluginCallback) {
        TaskCore taskCore = getTaskCore().orElse(null);
        if (taskCore == null) {
            LogUtil.error(TAG, "release taskCore is null");
            return;
        }
        try {
            long identity = Binder.clearCallingIdentity();
            try {
                taskCore.release(bundle, pluginCallback);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        } catch (RemoteException e1) {
            LogUtil.error(TAG, "release " + e1.getMessage());
        }
    }

    public void setBinder(IBinder binder) {
        // Replaces any earlier service, and every later call goes through the new one.
        this.service = PluginCoreService.PluginCoreStub.asInterface(binder);
    }

    public void stop(Bundle bundle, PluginCallback pluginCallback) {
        TaskCore taskCore = getTaskCore().orElse(null);
        if (taskCore == null) {
            LogUtil.error(TAG, "stop taskCore is null");
            return;
        }
        try {
            long identity = Binder.clearCallingIdentity();
            try {
                taskCore.stop(bundle, pluginCallback);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        } catch (RemoteException e1) {
            LogUtil.error(TAG, "stop " + e1.getMessage());
        }
    }

    private static final class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first used by getInstance.
         */
        private static final TaskCoreManager INSTANCE = new TaskCoreManager();
    }
}
