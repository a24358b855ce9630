package com.huawei.pengine.android.util;

import com.huawei.pengine.android.api.HiSuggestionHmSwitchContentProvider;
import com.huawei.pengine.android.application.AppInit;

/**
 * Reads the personalized recommendation switch that the suggestion app sets through
 * HiSuggestionHmSwitchContentProvider ("personalizedRecSwitch"). It is off until the app turns it on.
 */
public abstract class PersonalizationUtils {
    /**
     * check whether personalized recommendation is enabled
     *
     * @return true if the stored switch is on
     */
    public static boolean isPersonalizedRecEnabled() {
        return PreferenceUtil.getBooleanPref(AppInit.getContext(), HiSuggestionHmSwitchContentProvider.PREFS_NAME,
                HiSuggestionHmSwitchContentProvider.SWITCH_KEY, false);
    }

    /**
     * check whether the personalized recommendation switch is on
     *
     * @return true if the stored switch is on
     */
    public static boolean isSwitchEnabled() {
        return isPersonalizedRecEnabled();
    }
}
