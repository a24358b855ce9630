/*
 * Coordinates data between devices. init registers the data server and an alarm once.
 * runClearTasks deletes old records from three multi-device tables through the RecordRepository in
 * ServiceLocator. sendDataToOnlineDevices reads the online devices, caps them and sends to them on
 * the coordination executor. The one instance is created lazily by the holder class on the first
 * getInstance call.
 */
package com.huawei.pengine.coordination.data;

import app.stream.collect.SeqStream;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.coordination.send.DataSender;
import com.huawei.pengine.coordination.sysprofile.SysProfileWrapper;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.service.columns.DeviceMessageSchema;
import com.huawei.pengine.service.columns.DeviceStatusSchema;
import com.huawei.pengine.service.columns.DeviceTreeSchema;
import com.huawei.pengine.service.errors.RecordRepository;
import com.huawei.pengine.database.query.Comparison;

import java.util.List;

/**
 * A class manage data coordinate.<br>
 */
public class DataCoordinator {
    /**
     * Read and written only inside the synchronized init.
     */
    private static boolean initialized = false;

    private DataCoordinator() {
    }

    /**
     * The method of obtaining singleton of DataCoordinator
     *
     * @return the singleton object of DataCoordinator
     */
    public static DataCoordinator getInstance() {
        return DataCoordinator.SingletonHolder.INSTANCE;
    }

    /**
     * The method of init coordinator
     */
    public static synchronized void init() {
        // Later calls return at once. initialized is set only after both registrations succeed, so
        // if either throws, the next init tries again.
        if (initialized) {
            return;
        }

        // Registration uses the context that DeviceCoordinator.start2 stored before starting the
        // init thread.
        DataSender.registerServer();
        DeviceCoordinationUtil.registerAlarm(DeviceCoordinationUtil.getAppContext());

        initialized = true;
    }

    /**
     * Sorts by devId and keeps at most the first 6. For example, 8 devices with ids a through h
     * leave a through f, and 3 devices pass through unchanged.
     */
    private List<DeviceInfo> limitList(List<DeviceInfo> onlineDevices) {
        return SeqStream.ofIterable(onlineDevices)
                .sortedBy(DeviceInfo::getDevId)
                .limit(6L)
                .toList();
    }

    /**
     * run all clear tasks of this class
     */
    public void runClearTasks() {
        // Each task builds its own cut-off, so the three tables keep different spans: dateTime is
        // checked against an offset of -30, the other two timestamps against -90, all relative to
        // startOfToday.
        clearDeviceStatusData();
        clearHiPlayUserAction2Data();
        clearUserProfilingData();
    }

    private void clearDeviceStatusData() {
        // delete data older than 30 days
        long endTime = DateUtils.startOfDayOf(DateUtils.startOfToday(), -30);
        Comparison comparing =
                DeviceStatusSchema.dateTime.lessThan(endTime);
        QueryBuilder query =
                QueryBuilder.from(MultiDeviceDataStatusBean.class)
                        .where(comparing);
        // Throws UtilException if no RecordRepository is registered. The deletion result is only
        // logged.
        boolean result = ServiceLocator.get(RecordRepository.class).deleteWhere(query);
        Logger.getInstance().debug("clearMultiDeviceStatusData result: " + result);
    }

    private void clearHiPlayUserAction2Data() {
        long endTime = DateUtils.startOfDayOf(DateUtils.startOfToday(), -90);
        Comparison comparing =
                DeviceMessageSchema.timestamp.lessThan(endTime);
        QueryBuilder query =
                QueryBuilder.from(MultiHiPlayUserAction2Bean.class).where(comparing);
        boolean result = ServiceLocator.get(RecordRepository.class).deleteWhere(query);
        Logger.getInstance().debug("clearMultiHiPlayUserAction2 result: " + result);
    }

    private void clearUserProfilingData() {
        // While the main switch is on, profiling records are kept whatever their age.
        if (DeviceInfoUtil.isMainSwitchOn()) {
            return;
        }

        // if main switch is off, then delete data before 90 days ago
        long endTime = DateUtils.startOfDayOf(DateUtils.startOfToday(), -90);
        Comparison comparing =
                DeviceTreeSchema.timestamp.lessThan(endTime);
        QueryBuilder query =
                QueryBuilder.from(MultiUserProfilingBean.class)
                        .where(comparing);
        boolean result = ServiceLocator.get(RecordRepository.class).deleteWhere(query);
        Logger.getInstance().debug("clearMultiUserProfilingData result: " + result);
    }

    /**
     * Queries the online devices and sends origin data to them.<br>
     */
    public void sendDataToOnlineDevices() {
        Logger.getInstance().error("DeviceCoordinator: query online devices");
        List<DeviceInfo> onlineDevices = SysProfileWrapper.getInstance().getOnlineDevices();
        // Both a null and an empty list end here, without touching the executor.
        if (onlineDevices == null || onlineDevices.isEmpty()) {
            Logger.getInstance().debug("no valid device");
            return;
        }
        onlineDevices = limitList(onlineDevices);
        Logger.getInstance().error("DeviceCoordinator: prepare data and send data");
        // onlineDevices is reassigned above, so the lambda must capture a separate effectively
        // final copy.
        List<DeviceInfo> finalOnlineDevices = onlineDevices;
        // The sending runs on the shared executor, so the "send data end" log means the task was
        // queued, not that sending finished.
        DeviceCoordinationUtil.getExecutor().execute(DeviceCoordinationUtil.wrapRunnable(() -> {
            OriginDataSender.getInstance().sendOriginData(finalOnlineDevices);
        }));
        Logger.getInstance().error("DeviceCoordinator: send data end");
    }

    /**
     * The JVM initializes this holder class on first use only, so INSTANCE is created once and
     * without extra locking.
     */
    private static class SingletonHolder {

        private final static DataCoordinator INSTANCE = new DataCoordinator();
    }
}
