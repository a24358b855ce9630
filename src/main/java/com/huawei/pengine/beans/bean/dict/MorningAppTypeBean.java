/*
 * Maps one filterList row to an application type entry: column0 holds the package, column1 the
 * application type, and the packageName column a reported package name, all set and read through
 * plain accessors without validation.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 应用类型数据类
 *
 * column0:String 包名 <br/>
 * column1:String 应用类型 <br/>
 */
@Table(name = "filterList")
public class MorningAppTypeBean {
    /**
     * Null until assigned, since it is a boxed Long.
     */
    @Column(name = "id")
    private Long id;

    /**
     * Primitive long, so it reads 0 when the column was never set.
     */
    @Column(name = "dataSerialNumber")
    private long dataSerialNumber;

    // 上报包名
    @Column(name = "packageName")
    private String upPackageName;

    // 包名
    @Column(name = "column0")
    private String packageName;

    // 应用类型
    @Column(name = "column1")
    private String appType;

    /**
     * Boxed with a default of 0, so it is non-null unless setTimestamp is given null.
     */
    @Column(name = "timestamp")
    private Long timestamp = 0L;

    public String getAppType() {
        return appType;
    }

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

    public String getUpPackageName() {
        return upPackageName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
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

    public void setUpPackageName(String upPackageName) {
        this.upPackageName = upPackageName;
    }
}
