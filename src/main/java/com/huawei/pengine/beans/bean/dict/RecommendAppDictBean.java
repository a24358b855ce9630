/*
 * Maps one filterList row to a recommended app dictionary entry, holding the recommended package
 * from column0 and the reported package from the packageName column.
 */
package com.huawei.pengine.beans.bean.dict;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 推荐应用字典
 *
 * column0:String 应用包名
 */
@Table(name = "filterList")
public class RecommendAppDictBean {
    @Column(name = "id")
    private Long id;

    /**
     * Boxed but initialised to 0, so it is non-null unless null is passed to setDataSerialNumber.
     */
    @Column(name = "dataSerialNumber")
    private Long dataSerialNumber = 0L;

    /**
     * The app package lives in column0 and is exposed as appPkgName.
     */
    @Column(name = "column0")
    private String appPkgName;

    @Column(name = "packageName")
    private String upPkgName;

    /**
     * Starts at 0; being a Long it may also be set to null.
     */
    @Column(name = "timestamp")
    private Long timestamp = 0L;

    public String getAppPkgName() {
        return appPkgName;
    }

    public Long getDataSerialNumber() {
        return dataSerialNumber;
    }

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getUpPkgName() {
        return upPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setDataSerialNumber(Long dataSerialNumber) {
        this.dataSerialNumber = dataSerialNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpPkgName(String upPkgName) {
        this.upPkgName = upPkgName;
    }
}
