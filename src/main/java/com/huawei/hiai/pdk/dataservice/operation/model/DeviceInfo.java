/*
 * Gson-mapped description of a device: product name, OS and ROM versions, device type, district
 * and sub-resource support details. Each SerializedName matches its field name, so the JSON keys
 * equal the field names; renaming a field keeps the old JSON key only while the annotation stays.
 */
package com.huawei.hiai.pdk.dataservice.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceInfo
 *
 */
public class DeviceInfo {
    @SerializedName("productName")
    private String productName;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("deviceType")
    private String deviceType;

    /**
     * Stays false unless set; Gson builds this class through its implicit no-argument constructor,
     * so the initializer also applies when the JSON omits supportSubRes.
     */
    @SerializedName("supportSubRes")
    private boolean supportSubRes = false;

    @SerializedName("subResVersion")
    private String subResVersion;

    @SerializedName("subResName")
    private String subResName;

    @SerializedName("district")
    private String district;

    @SerializedName("romVersion")
    private String romVersion;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * The parameter name differs from the field, but the value is stored in osVersion like the
     * other setters.
     */
    public void setOsVersion(String mOsVersion) {
        this.osVersion = mOsVersion;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public boolean isSupportSubRes() {
        return supportSubRes;
    }

    public void setSupportSubRes(boolean supportSubRes) {
        this.supportSubRes = supportSubRes;
    }

    public String getSubResVersion() {
        return subResVersion;
    }

    public void setSubResVersion(String subResVersion) {
        this.subResVersion = subResVersion;
    }

    public String getSubResName() {
        return subResName;
    }

    public void setSubResName(String subResName) {
        this.subResName = subResName;
    }
}
