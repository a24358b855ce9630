/*
 * A mutable bean for a peer device. devId is the sort key that caps the send list, and devType
 * selects which kind of record a peer is sent.
 */
package com.huawei.pengine.coordination.data;

import java.util.Locale;

/**
 * A class for device data info.<br>
 */
public class DeviceInfo {
    /**
     * These status constants are not read by any code in this package's shown files.
     */
    public static final int STATUS_ENABLED = 1;

    public static final int STATUS_DISABLED = -1;

    /**
     * DataCoordinator.limitList orders and cuts devices by this value.
     */
    private String devId;

    private String devName;

    /**
     * Compared against fixed type codes in OriginDataSender.
     */
    private String devType;

    private int version;

    private int rank;

    public int getRank() {
        return rank;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public String getDevName() {
        return devName;
    }

    public int getVersion() {
        return version;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Includes only devId, devType and version, not devName or rank. Locale.ENGLISH keeps the
        // output the same on every device locale.
        return String.format(Locale.ENGLISH, "DeviceInfo:{devId:%s, devType:%s, version:%s}", devId, devType, version);
    }
}
