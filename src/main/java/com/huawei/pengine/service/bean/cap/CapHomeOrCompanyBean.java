/*
 * Holds one home or company place for capSystemAppData, with the source package, address name,
 * longitude, latitude and cell ID in column0 to column4. The coordinates are primitive doubles, so
 * an unset position reads as 0.0, 0.0 and cannot be told apart from a real point at that spot.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 家与公司的信息bean
 *
*/
@Table(name = "capSystemAppData")
public class CapHomeOrCompanyBean extends BaseBean {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String pkgName;

    /**
     * 地址名
     */
    @Column(name = "column1")
    private String addressName;

    /**
     * 经度
     */
    @Column(name = "column2")
    private double longitude;

    /**
     * 纬度
     */
    @Column(name = "column3")
    private double latitude;

    /**
     * 基站ID
     */
    @Column(name = "column4")
    private String cellId;

    public String getAddressName() {
        return addressName;
    }

    public String getCellId() {
        return cellId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    /**
     * Latitude goes to column3, after longitude in column2. Swapping the two setters puts each
     * value in the wrong column without any error.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
