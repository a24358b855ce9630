/*
 * Sends locally held records to online peers. The full list is cached first, then split by
 * device-type pairing into one list for HiPlay records and one for user-profiling records. Each
 * record kind goes only to peers whose devType pairs with this device's own type in that
 * direction.
 */
package com.huawei.pengine.coordination.data;

import app.stream.collect.SeqStream;

import com.huawei.pengine.coordination.sync.HiPlayRecordSync;
import com.huawei.pengine.coordination.sync.UserProfilingRecordSync;
import com.huawei.pengine.coordination.sysprofile.SysProfileWrapper;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.util2.Logger;

import java.util.List;

/**
 * A class send origin real-time data
 */
public class OriginDataSender {

    private OriginDataSender() {
    }

    /**
     * The method of obtaining singleton of OriginDataSender
     *
     * @return the singleton object of OriginDataSender
     */
    public static OriginDataSender getInstance() {
        return OriginDataSender.SingletonHolder.INSTANCE;
    }

    /**
     * True only when this device's type is "011" and the peer's is "00E". Any other pair,
     * including two devices of the same type, is false.
     */
    private boolean isMatchingDevice(DeviceInfo device) {
        return "011".equals(DeviceInfoUtil.getDeviceType())
                && "00E".equals(device.getDevType());
    }

    /**
     * The mirror of isMatchingDevice: this device "00E" and the peer "011".
     */
    private boolean isReverseMatch(DeviceInfo device) {
        return "00E".equals(DeviceInfoUtil.getDeviceType())
                && "011".equals(device.getDevType());
    }

    /**
     * The method of sending data to devices by origin data sync type
     *
     * @param onlineDevices online device list
     */
    public void sendOriginData(List<DeviceInfo> onlineDevices) {
        Logger.getInstance().error("send Origin Data start.");
        // The whole list is cached, not just the filtered subsets.
        SysProfileWrapper.getInstance().cacheDevices(onlineDevices);
        // sendToPeers is called even when the filter leaves no device. If this device's type is
        // "011", only this list can be non-empty. If it is "00E", only the profiling list below
        // can be.
        HiPlayRecordSync.getInstance().sendToPeers(SeqStream.ofIterable(onlineDevices)
                .filter(device -> isMatchingDevice(device))
                .toList());

        UserProfilingRecordSync.getInstance().sendToPeers(SeqStream.ofIterable(onlineDevices)
                .filter(device -> isReverseMatch(device))
                .toList());

        Logger.getInstance().error("send Origin Data end.");

    }

    private static class SingletonHolder {
        private static final OriginDataSender INSTANCE = new OriginDataSender();
    }

}
