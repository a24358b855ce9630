/*
 * Maps one filterList row to a preferred-device whitelist entry: column0 carries the package,
 * column1 the application type, and the packageName column an uploaded package name. All state
 * lives in these fields and is exchanged only through plain getters and setters.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Preferred device whitelist application package
 *
 * column0: String packageName <br/>
 * column1: String application type <br/>
 */
@Table(name = "filterList")
public class PreferredDeviceWhitelistAppBean {
    /**
     * The only boxed field apart from the strings, so it can be null before an id is assigned.
     */
    @Column(name = "id")
    private Long id;

    /**
     * Primitive, defaulting to 0 when never set.
     */
    @Column(name = "dataSerialNumber")
    private long dataSerialNumber;

    // Uploaded package name
    @Column(name = "packageName")
    private String upPackageName;

    // Package name
    @Column(name = "column0")
    private String packageName;

    // Application type
    @Column(name = "column1")
    private String appType;

    /**
     * Primitive long with an explicit 0 default, so neither the getter nor the setter can carry
     * null here.
     */
    @Column(name = "timestamp")
    private long timestamp = 0L;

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

    public long getTimestamp() {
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpPackageName(String upPackageName) {
        this.upPackageName = upPackageName;
    }
}
