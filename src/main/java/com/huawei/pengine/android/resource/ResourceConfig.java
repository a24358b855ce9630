/*
 * Gson model for one resource's configuration. Each field is filled from the JSON key named in its
 * SerializedName annotation, for example "cycle_minutes" into cycleMinutes, and is read or
 * replaced through the getters and setters.
 */
package com.huawei.pengine.android.resource;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Configuration of a resource
 *
 */
public class ResourceConfig {

    /**
     * resource normal status
     */
    public static final int ENABLED = 1;

    /**
     * resource status disabled
     */
    public static final int DISABLED = 0;

    /**
     * The JSON key "package" is a Java keyword, so the annotation maps it onto packageName.
     */
    @SerializedName("package")
    private String packageName;

    /**
     * Numeric fields are boxed, so a key missing from the JSON leaves null, and unboxing that null
     * would throw NullPointerException.
     */
    @SerializedName("version")
    private Integer version;

    /**
     * preDownload and supportDiff are Integers rather than booleans, so they take whatever numeric
     * value the JSON carries.
     */
    @SerializedName("predownload")
    private Integer preDownload;

    @SerializedName("restype")
    private String resType;

    @SerializedName("resid")
    private String resId;

    @SerializedName("cycle_minutes")
    private Integer cycleMinutes;

    @SerializedName("supportdiff")
    private Integer supportDiff;

    @SerializedName("user_agreement")
    private String userAgreement;

    public Integer getCycleMinutes() {
        return cycleMinutes;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getPreDownload() {
        return preDownload;
    }

    public String getResId() {
        return resId;
    }

    public String getResType() {
        return resType;
    }

    public Integer getSupportDiff() {
        return supportDiff;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCycleMinutes(Integer cycleMinutes) {
        this.cycleMinutes = cycleMinutes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPreDownload(Integer preDownload) {
        this.preDownload = preDownload;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setSupportDiff(Integer supportDiff) {
        this.supportDiff = supportDiff;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
