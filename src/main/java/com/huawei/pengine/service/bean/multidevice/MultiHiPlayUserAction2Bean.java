/*
 * Maps one row of the multiHiPlayUserAction2 table in the localPengineData data source: an action
 * going from one device to another, tagged with a business string, a sub-business string and a
 * timestamp. Each device is named by a type and id pair, once for the source and once for the
 * target. Every accessor reads or writes a single field with no checks, so any value, including a
 * null string, is stored as given.
 */
package com.huawei.pengine.service.bean.multidevice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(dataSource = "localPengineData",  name = "multiHiPlayUserAction2")
public class MultiHiPlayUserAction2Bean {
    /**
     * Boxed so an unset id reads as null rather than 0.
     */
    @Column(id = true, name = "id", type = "integer")
    private Long id;

    @Column(name = "fromDeviceType")
    private String fromDeviceType;

    @Column(name = "fromDeviceId")
    private String fromDeviceId;

    @Column(name = "toDeviceType")
    private String toDeviceType;

    @Column(name = "toDeviceId")
    private String toDeviceId;

    @Column(name = "business")
    private String business;

    @Column(name = "subBusiness")
    private String subBusiness;

    /**
     * A primitive long stored as an integer column, so a timestamp that was never set reads as 0.
     */
    @Column(name = "timestamp", type = "integer")
    private long timestamp;

    public String getBusiness() {
        return business;
    }

    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public String getFromDeviceType() {
        return fromDeviceType;
    }

    public Long getId() {
        return id;
    }

    public String getSubBusiness() {
        return subBusiness;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToDeviceId() {
        return toDeviceId;
    }

    public String getToDeviceType() {
        return toDeviceType;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public void setFromDeviceType(String fromDeviceType) {
        this.fromDeviceType = fromDeviceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubBusiness(String subBusiness) {
        this.subBusiness = subBusiness;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToDeviceId(String toDeviceId) {
        this.toDeviceId = toDeviceId;
    }

    public void setToDeviceType(String toDeviceType) {
        this.toDeviceType = toDeviceType;
    }
}
