/*
 * Handles the periodic coordination broadcast, skipping it when
 * DeviceCoordinationUtil.hasReceivedBroadcastToday reports one already handled. Otherwise it
 * records the receive date, re-arms the alarm, and queues the send of data to online devices on
 * the shared executor when the main switch is on, the screen is off and the device is charging. It
 * then runs the clear tasks.
 */
package com.huawei.pengine.coordination.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.pengine.coordination.data.DataCoordinator;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.coordination.util.HiPlayPreferences;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

/**
 * 数据协同定时任务广播接收类
 */
public class DeviceCoordinatorReceiver extends BroadcastReceiver {
    private static final String BROADCAST_TIME_KEY = "receive_broadcast_time";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.getInstance().error("Receive device coordinator alarm.");
        // Any exception from these steps is logged as a warning and ends the call, so the final
        // "finished" log is skipped, just as it is on the already-received path.
        try {
            // 今天已收到过协同广播则直接返回
            if (DeviceCoordinationUtil.hasReceivedBroadcastToday(context)) {
                Logger.getInstance().error("has received today's coordinator broadcast return.");
                return;
            }
            // 每次收到广播都把定时任务拉起
            HiPlayPreferences.putString2(context, BROADCAST_TIME_KEY, DateUtils.formatDate(System.currentTimeMillis()));
            DeviceCoordinationUtil.registerAlarm(context);
            if (DeviceInfoUtil.isMainSwitchOn() && DeviceInfoUtil.isScreenOff()
                    && DeviceInfoUtil.isDeviceCharging()) {
                // The send is queued only when ensureTodayTaskRegistered returns false; it runs
                // asynchronously, so the finished log does not wait for it.
                boolean taskReady = !DeviceCoordinationUtil.ensureTodayTaskRegistered();
                if (taskReady) {
                    Logger.getInstance().error("Coordinator task is ready to start.");
                    DeviceCoordinationUtil.getExecutor()
                            .execute(
                                    DeviceCoordinationUtil.wrapRunnable(
                                            () -> DataCoordinator.getInstance().sendDataToOnlineDevices()));
                }
            }
            // Runs on every handled broadcast, whether or not the charging, screen and switch
            // conditions held.
            DataCoordinator.getInstance().runClearTasks();
        } catch (Exception e) {
            Logger.getInstance().warn("onReceive Exception");
            return;
        }
        Logger.getInstance().error("Coordinator task finished.");
    }
}
