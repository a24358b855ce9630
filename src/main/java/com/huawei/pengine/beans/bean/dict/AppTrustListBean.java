/*
 * Maps one row of the shared filterList table to a trusted-app entry through the @Column
 * annotations, read and written only with plain getters and setters. The app package is stored in
 * column0, while the packageName column holds a separate reported package name.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * App可信名单
 *
 * column0: 包名 <br/>
 */
@Table(name = "filterList")
public class AppTrustListBean {
    /**
     * Boxed, so it stays null until a value is set.
     */
    @Column(name = "id")
    private Long id;

    /**
     * Primitive long, so it reads 0 when never set.
     */
    @Column(name = "dataSerialNumber")
    private long dataSerialNumber;

    // packageName
    @Column(name = "packageName")
    private String upPkgName;

    // packageName
    @Column(name = "column0")
    private String packageName;

    /**
     * Starts at 0 when no timestamp is set.
     */
    @Column(name = "timestamp")
    private long timestamp = 0L;

    public long getDataSerialNumber() {
        return dataSerialNumber;
    }

    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpPkgName(String upPkgName) {
        this.upPkgName = upPkgName;
    }
}
