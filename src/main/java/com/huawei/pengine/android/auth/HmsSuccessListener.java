/*
 * Handles success of the silent sign-in task by copying the account's token and uid into
 * AuthInfo's static fields, then reporting RESULT_SUCCESS.
 */
package com.huawei.pengine.android.auth;

import a.a.e.a.i;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.pengine.util2.Logger;

public class HmsSuccessListener implements i<AuthHuaweiId> {
    private static final String TAG = "HmsOnSuccessListener";

    private HmsSignInManager.SignInCallback callback;

    public HmsSuccessListener(HmsSignInManager.SignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthHuaweiId authHuaweiId) {
        // A null result returns without calling the callback, so neither success nor failure is
        // reported.
        if (authHuaweiId == null) {
            Logger.getInstance().error("authHuaweiId is null");
            return;
        }
        Logger.getInstance().error("get uid onSuccess");
        // The instance passed on carries no display name; the token and uid are read through
        // AuthInfo's static getters.
        AuthInfo authInfo = new AuthInfo();
        AuthInfo.setAccessToken(authHuaweiId.getAccessToken());
        AuthInfo.setUid(authHuaweiId.getUid());
        if (callback != null) {
            callback.onSignInResult(HmsSignInManager.RESULT_SUCCESS, authInfo, null);
        }
    }
}
