/*
 * Starts the app under the app-profile process name, so the startup takes that process's path; the
 * name is set before super.attachBaseContext runs.
 */
package com.huawei.pengine.start;

import android.content.Context;

import com.huawei.pengine.android.application.AppInit;

import org.robolectric.shadows.ShadowApplication;

/**
 * AppInit as the device starts it in process com.huawei.pengine.appprofile.
 */
public class AppProfileProcess extends AppInit {
    public static final String PROCESS_NAME = "com.huawei.pengine.appprofile";

    @Override
    protected void attachBaseContext(Context base) {
        ShadowApplication.setProcessName(PROCESS_NAME);
        super.attachBaseContext(base);
    }
}
