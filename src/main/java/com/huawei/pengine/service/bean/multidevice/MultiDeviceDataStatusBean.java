/*
 * Maps one row of the multiDeviceDataStatus table in the localPengineData data source to plain
 * fields through the @Table and @Column annotations. Each row carries a device type and id, two
 * long time values, a status type, the device's Bluetooth and WiFi MAC addresses, and four int
 * status values. The class has no logic: each getter and setter reads or writes one field, and the
 * annotations decide how each field is stored.
 */
package com.huawei.pengine.service.bean.multidevice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(dataSource = "localPengineData",  name = "multiDeviceDataStatus")
public class MultiDeviceDataStatusBean {

    /**
     * Boxed Long rather than long, so an id that has not been set reads as null instead of 0.
     */
    @Column(id = true, name = "id", type = "integer")
    private Long id;

    @Column(name = "devType")
    private String devType;

    @Column(name = "devId")
    private String devId;

    /**
     * Stored as an integer column like timestamp; nothing in this class relates the two values.
     */
    @Column(name = "dateTime", type = "integer")
    private long dateTime;

    @Column(name = "statusType")
    private String statusType;

    // 蓝牙的Mac地址
    @Column(name = "bluetoothMac")
    private String bluetoothMac;

    // WiFi的Mac地址
    @Column(name = "wifiMac")
    private String wifiMac;

    @Column(name = "timestamp", type = "integer")
    private long timestamp;

    /**
     * The four int status fields are stored under the generic column names column0 to column3, so
     * queries on this table must use those names, not the Java field names.
     */
    @Column(name = "column0", type = "int")
    private int tblCapAppUsageStatus;

    @Column(name = "column1", type = "int")
    private int tblUserProfilingStatus;

    @Column(name = "column2", type = "int")
    private int tblMidUserProfilingStatus;

    @Column(name = "column3", type = "int")
    private int tblHiPlayUserAction2Status;

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public Long getId() {
        return id;
    }

    public String getStatusType() {
        return statusType;
    }

    public int getTblCapAppUsageStatus() {
        return tblCapAppUsageStatus;
    }

    public int getTblHiPlayUserAction2Status() {
        return tblHiPlayUserAction2Status;
    }

    public int getTblMidUserProfilingStatus() {
        return tblMidUserProfilingStatus;
    }

    public int getTblUserProfilingStatus() {
        return tblUserProfilingStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setTblCapAppUsageStatus(int tblCapAppUsageStatus) {
        this.tblCapAppUsageStatus = tblCapAppUsageStatus;
    }

    public void setTblHiPlayUserAction2Status(int tblHiPlayUserAction2Status) {
        this.tblHiPlayUserAction2Status = tblHiPlayUserAction2Status;
    }

    public void setTblMidUserProfilingStatus(int tblMidUserProfilingStatus) {
        this.tblMidUserProfilingStatus = tblMidUserProfilingStatus;
    }

    public void setTblUserProfilingStatus(int tblUserProfilingStatus) {
        this.tblUserProfilingStatus = tblUserProfilingStatus;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }
}
