/*
 * Maps one filterList row to a PPS blacklist entry, with the listed app package in column0 and the
 * reported package name in the packageName column.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * PPS黑名单
 *
 * column0:String 包名
 */
@Table(name = "filterList")
public class PpsAppBlackListBean {
    /**
     * Null until an id is assigned.
     */
    @Column(name = "id")
    private Long id;

    /**
     * Boxed here, unlike most sibling beans, so it is null until set and getDataSerialNumber may
     * return null.
     */
    @Column(name = "dataSerialNumber")
    private Long dataSerialNumber;

    // 上报包名
    @Column(name = "packageName")
    private String upPkgName;

    // app包名
    @Column(name = "column0")
    private String packageName;

    /**
     * Defaults to 0 but accepts null through its setter.
     */
    @Column(name = "timestamp")
    private Long timestamp = 0L;

    public Long getDataSerialNumber() {
        return dataSerialNumber;
    }

    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getUpPkgName() {
        return upPkgName;
    }

    public void setDataSerialNumber(Long dataSerialNumber) {
        this.dataSerialNumber = dataSerialNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpPkgName(String upPkgName) {
        this.upPkgName = upPkgName;
    }
}
