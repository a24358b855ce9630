/*
 * Starts device coordination: it stores the application context, then runs DataCoordinator.init on
 * a new background thread so the caller does not wait for server and alarm registration.
 */
package com.huawei.pengine.coordination;

import android.content.Context;

import com.huawei.pengine.coordination.data.DataCoordinator;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.util2.Logger;

/**
 * The class for Device Coordinator.
 */
public class DeviceCoordinator {
    /**
     * The function to init the coordinator.
     *
     * @param context
     *            the application context
     */
    public static void start2(Context context) {
        Logger.getInstance().error("Device Coordinator Init: start");

        // Returns before storing anything. The context must be set first, because
        // DataCoordinator.init reads it back through DeviceCoordinationUtil.getAppContext.
        if (context == null) {
            Logger.getInstance().trace("Device Coordinator Init: Context is null!");
            return;
        }

        DeviceCoordinationUtil.setAppContext(context);
        // DataCoordinator.init returns early after its first success, so a repeated start2 only
        // spawns a thread that does nothing. The "end" log below can print before this thread
        // finishes.
        new Thread(() -> {
            DataCoordinator.init();
            Logger.getInstance().error("Device Coordinator Init: init thread end");
        }).start();
        Logger.getInstance().error("Device Coordinator Init: end");
    }

}
