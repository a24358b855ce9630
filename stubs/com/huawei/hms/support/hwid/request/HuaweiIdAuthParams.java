// Stand-in for the account SDK: the sign-in request parameters (which account fields are asked for).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false, false);

    final boolean isAccessToken;

    final boolean isUid;

    HuaweiIdAuthParams(boolean isAccessToken, boolean isUid) {
        this.isAccessToken = isAccessToken;
        this.isUid = isUid;
    }

    public boolean isAccessToken() {
        return isAccessToken;
    }

    public boolean isUid() {
        return isUid;
    }
}
