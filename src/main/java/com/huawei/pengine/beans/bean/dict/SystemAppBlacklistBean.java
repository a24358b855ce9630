/*
 * Maps one filterList row to a system app blacklist entry, with the blacklisted package in column0
 * and the reported package name in the packageName column.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 系统应用黑名单
 *
 * column0 包名 <br/>
 */
@Table(name = "filterList")
public class SystemAppBlacklistBean {
    /**
     * Boxed, so null until an id is assigned.
     */
    @Column(name = "id")
    private Long id;

    /**
     * Primitive, reading 0 when never set.
     */
    @Column(name = "dataSerialNumber")
    private long dataSerialNumber;

    // 上报包名
    @Column(name = "packageName")
    private String upPkgName;

    // 包名
    @Column(name = "column0")
    private String packageName;

    /**
     * Defaults to 0; a null passed to setTimestamp is kept and returned as null.
     */
    @Column(name = "timestamp")
    private Long timestamp = 0L;

    public long getDataSerialNumber() {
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

    public void setDataSerialNumber(long dataSerialNumber) {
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
