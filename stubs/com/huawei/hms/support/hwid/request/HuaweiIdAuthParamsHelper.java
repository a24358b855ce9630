// Stand-in for the account SDK: builds sign-in request parameters.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private boolean isAccessToken;

    private boolean isUid;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        if (params != null) {
            isAccessToken = params.isAccessToken;
            isUid = params.isUid;
        }
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        isAccessToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setUid() {
        isUid = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(isAccessToken, isUid);
    }
}
