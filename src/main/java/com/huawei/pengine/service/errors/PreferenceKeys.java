/*
 * Gathers preference keys, package names and numeric limits as static constants in one abstract
 * class, so the values are read without creating an instance.
 */
package com.huawei.pengine.service.errors;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PreferenceKeys {
    public static final String gamePackageNamesKey = "gamePackageNames";
    public static final int typeNone = 0;
    public static final int typeOne = 1;
    public static final long secondMillis = 1000;
    /**
     * Computed as a long because secondMillis is a long: 1000 * 3600 * 24 = 86,400,000 ms per day.
     */
    public static final long dayMillis = secondMillis * 3600 * 24;
    public static final int defaultStep = 1;
    /**
     * Multiplied by dayMillis this gives 7,776,000,000 ms, more than an int can hold, so keep such
     * products in long arithmetic.
     */
    public static final int maxAgeDays = 90;
    public static final int minPhotoCount = 20;
    public static final int minGameCount = 40;
    public static final int highUsageCount = 300;
    public static final int highUsageLimit = 500;
    public static final String listSeparator = ",";
    public static final String repairPackageName = "com.huawei.hwdetectrepair";
    public static final String photoPreferenceKey = "configPhotoPreference";
    public static final String gamePreferenceKey = "configGamePreference";
    public static final String chargingPreferenceKey = "configChargingConvenience";
    public static final String freshSettingPreferenceKey = "configFreshSettingUser";
    public static final String highIncrementKey = "highIncrement";
    public static final String highBatteryKey = "highBattery";
    public static final String lowBatteryKey = "lowBattery";
    public static final String incrementWeightKey = "incrementWeight";
    public static final String highWeightKey = "highWeight";
    public static final String lowWeightKey = "lowWeight";
    public static final String numThresholdKey = "numThreshold";
    public static final String ratioThresholdKey = "ratioThreshold";
    public static final String photoRatioHighLevelKey = "photoRatioHighLevel";
    public static final String photoPackageNamesKey = "photoPackageNames";
    public static final String gameRatioHighLevelKey = "gameRatioHighLevel";
    /**
     * Wrapped in Collections.unmodifiableList, so add or remove calls throw
     * UnsupportedOperationException; the three package names are fixed when the class loads.
     */
    public static final List<String> systemPackageWhitelist =
            Collections.unmodifiableList(Arrays.asList(
                    "com.huawei.android.launcher",
                    "com.android.packageinstaller",
                    "com.android.systemui"));
}
