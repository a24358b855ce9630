/*
 * Holds an access key, secret key and optional certificate as one value. Gson serializes the
 * fields under the JSON names "ak", "sk" and "cert" instead of the Java field names.
 */
package com.huawei.hiai.pdk.access;

import com.google.gson.annotations.SerializedName;

public class AuthCredentials {
    @SerializedName(value = "ak")
    private String accessKey;
    @SerializedName(value = "sk")
    private String secretKey;
    @SerializedName(value = "cert")
    private String certificate;

    /**
     * Leaves the certificate null, so Gson by default leaves "cert" out of the JSON.
     */
    public AuthCredentials(String accessKey, String secretKey) {
        this(accessKey, secretKey, null);
    }

    /**
     * Stores the values as given, without checking them; null or empty strings are accepted.
     */
    public AuthCredentials(String accessKey, String secretKey, String certificate) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.certificate = certificate;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
}
