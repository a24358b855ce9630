/*
 * Maps one filterList row to a commute app type dictionary entry, with the entry's package in
 * column0 and a reported package name in the packageName column.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 通勤应用类型字典
 *
 * column0: 包名 <br/>
 */
@Table(name = "filterList")
public class CommuteAppTypeDicBean {
    @Column(name = "id")
    private Long id;

    /**
     * Reads and writes the dataSerialNumber column even though the field and its accessors are
     * named dataType.
     */
    @Column(name = "dataSerialNumber")
    private long dataType;

    // 上报包名
    @Column(name = "packageName")
    private String upPkgName;

    // 包名
    @Column(name = "column0")
    private String packageName;

    /**
     * Boxed and defaulting to 0; setting null makes getTimestamp return null, which throws if the
     * caller unboxes it.
     */
    @Column(name = "timestamp")
    private Long timestamp = 0L;

    public long getDataType() {
        return dataType;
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

    public void setDataType(long dataType) {
        this.dataType = dataType;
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
