/*
 * Gson-mapped resource location record with two path strings, resRealPath and resPath, and a long
 * originId; absent JSON keys leave the strings null and originId 0.
 */
package com.huawei.hiai.pdk.dataservice.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * ResourceInfo
 *
 */
public class ResourceInfo {
    @SerializedName("resRealPath")
    private String resRealPath;

    @SerializedName("resPath")
    private String resPath;

    @SerializedName("originId")
    private long originId;

    public String getResRealPath() {
        return resRealPath;
    }

    public void setResRealPath(String resRealPath) {
        this.resRealPath = resRealPath;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public long getOriginId() {
        return originId;
    }

    public void setOriginId(long originId) {
        this.originId = originId;
    }
}
