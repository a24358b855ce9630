/*
 * Provides a lazily created singleton that builds one Huawei ID auth service and uses it in one of
 * two ways. Silent sign-in reports its outcome to a SignInCallback through the success and failure
 * listeners; interactive sign-in starts an activity with REQUEST_CODE_SIGN_IN. The authService
 * field is created by whichever sign-in method runs first and is reused afterwards.
 */
package com.huawei.pengine.android.auth;

import a.a.e.a.l;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;

public class HmsSignInManager {
    /**
     * 返回结果 成功
     */
    public static final int RESULT_SUCCESS = 0;

    /**
     * 返回结果 失败
     */
    public static final int RESULT_FAILURE = 4;

    /**
     * code for sending or receiving a request.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1002;

    private static final String TAG = "HmsAL";

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile HmsSignInManager INSTANCE;

    private static final byte[] LOCK = new byte[0];

    private HuaweiIdAuthService authService;

    private HmsSignInManager() {
    }

    /**
     * Double-checked locking: the second null test inside the LOCK block stops two threads that
     * both saw null from each creating an instance.
     */
    public static HmsSignInManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new HmsSignInManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns empty when AppInit has no context or the context has no resources. Otherwise it
     * requests the access token and uid, the two values HmsSuccessListener copies into AuthInfo.
     */
    private Optional<HuaweiIdAuthParams> buildAuthParams() {
        Context context = AppInit.getContext();
        if (context == null) {
            Logger.getInstance().trace("context is null");
            return Optional.empty();
        }

        if (context.getResources() == null) {
            Logger.getInstance().trace("resources is null");
            return Optional.empty();
        }

        return Optional.of(new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setAccessToken().setUid().createParams());
    }

    /**
     * If silentSignIn returns no task, the method returns without invoking the callback, so the
     * caller hears nothing. Otherwise both listeners receive the same callback.
     */
    private void signInSilently(SignInCallback callback) {
        if (authService == null) {
            Logger.getInstance().error("mService is null");
            authService = HuaweiIdAuthManager.getService(AppInit.getContext(),
                buildAuthParams().orElse(null));
        }
        l<AuthHuaweiId> task = authService.silentSignIn();
        if (task == null) {
            Logger.getInstance().trace("task is null");
            return;
        }
        task.k(new HmsSuccessListener(callback))
            .h(new HmsFailureListener(callback));
    }

    public void signInInBackground(SignInCallback callback) {
        Logger.getInstance().error("signInBackend");
        signInSilently(callback);
    }

    public void signInForeground(Activity activity) {
        Logger.getInstance().error("signInForeground");
        // The service is created before the activity null check, so a null activity still
        // initializes it.
        if (authService == null) {
            Logger.getInstance().error("mService == null");
            authService = HuaweiIdAuthManager.getService(AppInit.getContext(),
                buildAuthParams().orElse(null));
        }

        if (activity == null) {
            Logger.getInstance().trace("activity == null");
            return;
        }

        // The result arrives in the activity's onActivityResult with request code 1002, not
        // through SignInCallback. A missing sign-in activity is logged and swallowed.
        try {
            activity.startActivityForResult(authService.getSignInIntent(), REQUEST_CODE_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            Logger.getInstance().trace("activity not found.");
        }
    }

    public interface SignInCallback {
        /**
         * 登录结果回调
         *
         * @param authInfo 授权信息对象
         */
        void onSignInResult(int resultCode, AuthInfo authInfo, Intent data);
    }
}
