/*
 * Maps rows of the filterList table onto an object through Column annotations. It holds two
 * package-name strings, a numeric dataType, an id and a timestamp, each with a plain getter and
 * setter.
 */
package com.huawei.pengine.core.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "filterList")
public class CommuteAppTypeDicBean {

    /**
     * The field names do not match the column names: packageName is stored in column0, while the
     * column called packageName holds upPkgName.
     */
    @Column(name = "column0")
    private String packageName;

    @Column(name = "dataSerialNumber")
    private long dataType;

    @Column(name = "packageName")
    private String upPkgName;

    @Column(name = "id")
    private Long id;

    /**
     * Starts at 0 rather than null, so getTimestamp returns 0 until the setter replaces it, though
     * setTimestamp can still store null.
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
