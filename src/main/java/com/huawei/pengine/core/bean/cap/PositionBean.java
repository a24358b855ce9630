/*
 * Holds one location record for the capLocation table in column0 to column9. The fields are cell
 * identifiers, a Wi-Fi BSSID, a longitude and latitude pair, a city, and two type strings. The
 * first four columns use the same cellId, mcc, mnc and lac layout as CellInfoBean, though this
 * class does not implement CellInfo. Each field has a plain getter and setter with no checks.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capLocation")
public class PositionBean extends BaseBean {
    /**
     * The four cell fields are strings that stay null until set; nothing here checks their format
     * or requires them to be filled together.
     */
    @Column(name = "column0")
    private String cellId;

    @Column(name = "column1")
    private String mcc;

    @Column(name = "column2")
    private String mnc;

    @Column(name = "column3")
    private String lac;

    @Column(name = "column4")
    private String wifiBssid;

    /**
     * longitude comes before latitude in column order; both are primitive doubles that default to
     * 0.0 and cannot be null.
     */
    @Column(name = "column5")
    private double longitude;

    @Column(name = "column6")
    private double latitude;

    @Column(name = "column7")
    private String city;

    /**
     * locationType and coordinateType are free strings in column8 and column9, and this class
     * defines no allowed values for them.
     */
    @Column(name = "column8")
    private String locationType;

    @Column(name = "column9")
    private String coordinateType;

    public String getCellId() {
        return cellId;
    }

    public String getCity() {
        return city;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public String getLac() {
        return lac;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationType() {
        return locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getWifiBssid() {
        return wifiBssid;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    @Override
    public String toString() {
        // toString prints the first eight fields but not locationType or coordinateType, then
        // appends super.toString(); the doubles use Java's default form, for example 0.0 when
        // unset.
        return "PositionBean{" + "cellId='" + cellId + '\'' + ", MCC='" + mcc + '\'' + ", MNC='" + mnc + '\''
                + ", LAC='" + lac + '\'' + ", wifiBssid='" + wifiBssid + '\'' + ", longitude='" + longitude + '\''
                + ", latitude='" + latitude + '\'' + ", city='" + city + '\'' + '}' + super.toString();
    }
}
