package com.huawei.pengine.common.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Bluetooth data table
 *
 */
@Table(name = "capSystemEvent")
public class BluetoothBean extends BaseBean {
    /**
     * MAC address
     */
    @Column(name = "column0")
    private String mac;

    /**
     * Device name
     */
    @Column(name = "column1")
    private String name;

    /**
     * Device type
     */
    @Column(name = "column2")
    private int type;

    /**
     * Obtain the MAC address
     *
     * @return
     */
    public String getMac() {
        // Fields map to the generic column0 to column2 of the shared capSystemEvent table, so only
        // the annotations fix storage; renaming a field changes nothing there.
        return mac;
    }

    /**
     * Get device name
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * Get the type of devices
     *
     * @return
     */
    public int getType() {
        // type is a primitive int, so an unset device type reads as 0.
        return type;
    }

    /**
     * Set the MAC address
     *
     * @param mac
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Set the name of the device
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set up device type
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

}
