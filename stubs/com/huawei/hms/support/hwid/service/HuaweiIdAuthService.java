// Stand-in for the account SDK: the sign-in service. The device has no account unless a run or test signs one in
// through HuaweiIdAuthManager.setSignedInAccount; silent sign-in then fails with status SIGN_IN_REQUIRED.
package com.huawei.hms.support.hwid.service;

import a.a.e.a.l;

import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public static final int SIGN_IN_REQUIRED = 2002;

    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public l<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.getSignedInAccount();
        if (account == null) {
            return l.forError(new ApiException(SIGN_IN_REQUIRED, "no account signed in"));
        }
        boolean isUid = params != null && params.isUid();
        boolean isToken = params != null && params.isAccessToken();
        return l.forResult(new AuthHuaweiId(isUid ? account.getUid() : null, isToken ? account.getAccessToken() : null));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
