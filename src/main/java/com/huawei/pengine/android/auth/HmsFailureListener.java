/*
 * Handles failures of the silent sign-in task, to which HmsSignInManager attaches it, and reports
 * them to the SignInCallback given at construction.
 */
package com.huawei.pengine.android.auth;

import a.a.e.a.h;

import com.huawei.hms.common.ApiException;
import com.huawei.pengine.util2.Logger;

public class HmsFailureListener implements h {
    private static final String TAG = "HmsOnFailureListener";

    private HmsSignInManager.SignInCallback callback;

    public HmsFailureListener(HmsSignInManager.SignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception error) {
        Logger.getInstance().error("HmsOnFailureListener onFailure");
        // Only an ApiException reaches the callback, as RESULT_FAILURE with null auth info and
        // intent. Its status code is logged but not passed on, and any other exception is only
        // logged.
        if (error instanceof ApiException) {
            int result = ((ApiException)error).getStatusCode();
            Logger.getInstance().error("HmsOnFailureListener sign failed status:" + result);
            if (callback != null) {
                callback.onSignInResult(HmsSignInManager.RESULT_FAILURE, null, null);
            }
        }
    }
}
