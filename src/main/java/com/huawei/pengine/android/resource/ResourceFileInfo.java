/*
 * Gson model holding a file's version and base version, a diff flag, URL and path strings, and a
 * SHA-256 string, each bound to the JSON key in its annotation.
 */
package com.huawei.pengine.android.resource;

import com.google.gson.annotations.SerializedName;

/**
 *
 * File info of a resource
 *
 */
public class ResourceFileInfo {

    @SerializedName("version")
    private Integer version;

    /**
     * baseVersion stays null when the JSON omits it.
     */
    @SerializedName("baseversion")
    private Integer baseVersion;

    /**
     * Boxed Boolean: isDiff() returns null when the key is absent, so testing it directly in a
     * condition would throw NullPointerException.
     */
    @SerializedName("isdiff")
    private Boolean isDiff;

    @SerializedName("res_url")
    private String resUrl;

    @SerializedName("res_path")
    private String resPath;

    @SerializedName("sha256")
    private String sha256;

    public Integer getBaseVersion() {
        return baseVersion;
    }

    public Boolean isDiff() {
        return isDiff;
    }

    public String getResPath() {
        return resPath;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getSha256() {
        return sha256;
    }

    public Integer getVersion() {
        return version;
    }

    public void setBaseVersion(Integer baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setDiff(Boolean diff) {
        isDiff = diff;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
