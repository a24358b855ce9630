/*
 * Holds an access token with its expiry time and checks that time against the system clock.
 */
package com.huawei.hiai.pdk.access;

import com.huawei.hiai.pdk.util.LogUtil;

public class AuthTokenInfo {
    private static final String TAG = "AuthTokenInfo";
    /**
     * Compared with System.currentTimeMillis, so it must be an epoch time in milliseconds. An
     * object whose expiry was never set stays at 0 and counts as expired.
     */
    private long expireTime;
    private String accessToken;

    public long getExpireTime() {
        return expireTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Uses a strict comparison, so at exactly expireTime the token still counts as valid; it
     * expires one millisecond later.
     */
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        LogUtil.verbose(TAG, "check token,current time:" + currentTime + "expireTime:" + expireTime);
        return currentTime > expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
