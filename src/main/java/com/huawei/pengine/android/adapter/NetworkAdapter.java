/*
 * Reports availability from the AI engine setting, which is read against the application context
 * from AppInit.
 */
package com.huawei.pengine.android.adapter;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.util.AiEngineSettings;
import com.huawei.pengine.provider.Availability;

public class NetworkAdapter implements Availability {
    @Override
    public boolean isAvailable() {
        return AiEngineSettings.isAiEngineEnabled(AppInit.getContext());
    }
}
