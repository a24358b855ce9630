/*
 * Decides whether the device reports system SDK level 31 or higher by reading the system property
 * ro.system.build.version.sdk and parsing it as an int.
 */
package com.huawei.pengine.android.util;

import android.text.TextUtils;

import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.util2.Logger;

public class HarmonyVersionUtils {
    private static final int HARMONY3_SDK_LEVEL = 31;

    private HarmonyVersionUtils() {
    }

    /**
     * An empty or missing property and a non-numeric value both give false. For example "31" gives
     * true, "30" gives false, and "abc" gives false after a trace log.
     */
    private static boolean isSdkVersionAtLeast31() {
        String sdkVersion = DeviceInfoUtil.getSystemProperty("ro.system.build.version.sdk", "");
        if (TextUtils.isEmpty(sdkVersion)) {
            return false;
        }

        try {
            return Integer.parseInt(sdkVersion) >= HARMONY3_SDK_LEVEL;
        } catch (NumberFormatException e) {
            Logger.getInstance().trace("isAboveHarmony3 NumberFormatException");
        }

        return false;
    }

    /**
     * is harmony3 Or above
     *
     * @return boolean
     */
    public static boolean isHarmony3OrAbove() {
        return isSdkVersionAtLeast31();
    }

}
