/*
 * Plain holder with no table annotations. It groups a list of IDS key-value entries with hwid,
 * udid, an int source device code and an update time, and provides only accessors.
 */
package com.huawei.pengine.service.bean.ids;

import java.util.List;

public class IdsDdsValueBean {
    private String hwid;

    private String udid;

    private int sourceDevice;

    /**
     * Primitive long, so an unset update time reads back as 0, and sourceDevice likewise defaults
     * to 0.
     */
    private long updateTime;

    /**
     * The list is stored and returned by reference, so later changes to the list passed to
     * setLabel, or to the one returned by getLabel, show up in this bean. It is null until
     * setLabel is called.
     */
    private List<IdsSyncKvInfo> label;

    public String getHwid() {
        return hwid;
    }

    public List<IdsSyncKvInfo> getLabel() {
        return label;
    }

    public int getSourceDevice() {
        return sourceDevice;
    }

    public String getUdid() {
        return udid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setLabel(List<IdsSyncKvInfo> label) {
        this.label = label;
    }

    public void setSourceDevice(int sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
