/*
 * Gson model for a resource's version description. It holds package and version identifiers,
 * release notes, a resource id, and a list of DigestEntry objects that each pair a file name with
 * a SHA-256 string. All fields are bound to JSON keys by SerializedName and exposed through plain
 * getters and setters.
 */
package com.huawei.pengine.android.resource;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * Version info of a resource
 *
 */
public class ResourceVersionInfo {

    /**
     * one digestEntry
     *
     */
    public static class DigestEntry {

        /**
         * Gson fills each entry from one object in the "digests" array and binds its "filename"
         * key here.
         */
        @SerializedName("filename")
        private String fileName;

        @SerializedName("sha256")
        private String sha256;

        /**
         * file name
         * @return name
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * sha256
         * @return sha256
         */
        public String getSha256() {
            return sha256;
        }

        /**
         * file name
         * @param fileName
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * set sha256
         * @param sha256
         */
        public void setSha256(String sha256) {
            this.sha256 = sha256;
        }

    }

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("versionName")
    private String versionName;

    /**
     * Boxed, so an absent "versionCode" key leaves null rather than 0.
     */
    @SerializedName("versionCode")
    private Integer versionCode;

    @SerializedName("releaseNotes")
    private String releaseNotes;

    @SerializedName("resid")
    private String resId;

    /**
     * Null when the JSON has no "digests" key. The getter returns the stored list itself, so
     * changes made through it affect this object.
     */
    @SerializedName("digests")
    private List<DigestEntry> digests;

    public List<DigestEntry> getDigests() {
        return digests;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getResId() {
        return resId;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * set digests
     * @param digests
     */
    public void setDigests(List<DigestEntry> digests) {
        // Stores the caller's list reference as it is.
        this.digests = digests;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
