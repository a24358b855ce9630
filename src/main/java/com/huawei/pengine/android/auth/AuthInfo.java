/*
 * Holds the signed-in account's access token and uid in static fields shared by every instance,
 * plus a per-instance display name.
 */
package com.huawei.pengine.android.auth;

public class AuthInfo {
    /**
     * 用户名
     */
    private String displayName;

    /**
     * 访问令牌
     */
    private static String accessToken;

    private static String uid;

    /**
     * Resets both static values to null; displayName belongs to each instance and is not touched.
     */
    public static void clear() {
        accessToken = null;
        uid = null;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getUid() {
        return uid;
    }

    public static void setAccessToken(String accessToken) {
        AuthInfo.accessToken = accessToken;
    }

    public static void setUid(String uid) {
        AuthInfo.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
