package com.huawei.pengine.android.util;

import com.huawei.android.os.BuildEx;

/**
 * EMUI version check utility.
 */
public class EmuiVersion {
    /**
     * The private constructor leaves only the static checks.
     */
    private EmuiVersion() {
    }

    /**
     * Check whether the EMUI SDK version is between 17 and 20
     *
     * @return true if the EMUI SDK version is between 17 and 20
     */
    public static boolean isEmui17To20() {
        int emuiSdkInt = BuildEx.VERSION.EMUI_SDK_INT;
        // Both bounds are inclusive: 17 and 20 return true, 16 and 21 do not.
        return emuiSdkInt >= 17
                && emuiSdkInt <= 20;
    }

    /**
     * Check whether the EMUI SDK version is 21 or above
     *
     * @return true if the EMUI SDK version is 21 or above
     */
    public static boolean isEmuiAtLeast21() {
        // Starts one above the upper bound of isEmui17To20, so the two checks never both return
        // true.
        return BuildEx.VERSION.EMUI_SDK_INT >= 21;
    }

    /**
     * Check whether the EMUI SDK version is 25 or above
     *
     * @return true if the EMUI SDK version is 25 or above
     */
    public static boolean isEmuiAtLeast25() {
        return BuildEx.VERSION.EMUI_SDK_INT >= 25;
    }
}
