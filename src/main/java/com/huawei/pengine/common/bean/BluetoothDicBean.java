package com.huawei.pengine.common.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Bluetooth device filter list table
 *
 */
@Table(name = "filterList")
public class BluetoothDicBean {
    @Column(name = "id")
    private Long id;

    /**
     * Timestamp: Timestamp in milliseconds
     */
    @Column(name = "timestamp")
    private Long timestamp = 0L;

    /**
     * Data serial number
     */
    @Column(name = "dataSerialNumber")
    private long dataType;

    /**
     * Package name for uploading data
     */
    @Column(name = "packageName")
    private String upPkgName;

    /**
     * Bluetooth device name
     */
    @Column(name = "column0")
    private String bluetoothName;

    /**
     * Get the Bluetooth device name
     *
     * @return The Bluetooth device name
     */
    public String getBluetoothName() {
        // Kept in the generic column0 of the filterList table.
        return bluetoothName;
    }

    /**
     * Obtain the data serial number
     *
     * @return Data serial number
     */
    public long getDataType() {
        // Stored in the dataSerialNumber column despite the field and accessor names.
        return dataType;
    }

    /**
     * Get the id of this object.
     *
     * @return The id of this object.
     */
    public Long getId() {
        // This class does not extend BaseBean and its id column is not marked id = true; it
        // carries its own copy of the common fields.
        return id;
    }

    /**
     * Get the timestamp
     *
     * @return The timestamp
     */
    public Long getTimestamp() {
        // Defaults to 0 rather than the current time, and stays 0 unless set.
        return timestamp;
    }

    /**
     * Get the package name of the uploaded data
     *
     * @return The package name of the uploaded data
     */
    public String getUpPkgName() {
        return upPkgName;
    }

    /**
     * Set the name of the Bluetooth device
     *
     * @param bluetoothName Bluetooth device name
     */
    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    /**
     * Set the data serial number
     *
     * @param dataType Data serial number
     */
    public void setDataType(long dataType) {
        this.dataType = dataType;
    }

    /**
     * Set the id of this object.
     *
     * @param id The id of this object.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Set the timestamp
     *
     * @param timestamp
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Set the package name of the uploaded data
     *
     * @param upPkgName The package name of the uploaded data
     */
    public void setUpPkgName(String upPkgName) {
        this.upPkgName = upPkgName;
    }
}
