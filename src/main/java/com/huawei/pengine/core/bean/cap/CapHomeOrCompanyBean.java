/*
 * Stores a place record in capSystemAppData: a package name, an address name, a longitude and
 * latitude pair, and a cell id, in column0 to column4.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemAppData")
public class CapHomeOrCompanyBean extends BaseBean {
    @Column(name = "column0")
    private String pkgName;

    @Column(name = "column1")
    private String addressName;

    /**
     * longitude is column2 and latitude column3, in that order; both are primitive doubles that
     * default to 0.0, so an unset position reads as 0.0, 0.0 rather than null.
     */
    @Column(name = "column2")
    private double longitude;

    @Column(name = "column3")
    private double latitude;

    /**
     * cellId is a String here, as it is in CellInfoBean and PositionBean.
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
