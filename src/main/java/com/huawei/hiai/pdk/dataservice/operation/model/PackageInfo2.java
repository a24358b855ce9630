/*
 * Gson-mapped package identity made of a numeric appId and a packageName; appId reads as 0 and
 * packageName as null when the JSON lacks them.
 */
package com.huawei.hiai.pdk.dataservice.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * PackageInfo2
 *
 */
public class PackageInfo2 {
    @SerializedName("appId")
    private long appId;

    @SerializedName("packageName")
    private String packageName;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
