// Stand-in for the vendor framework's build-info extension: the values come from the device's system properties.
package com.huawei.android.os;

import android.os.SystemProperties;

public class BuildEx {
    public static final class VERSION {
        public static final int EMUI_SDK_INT = SystemProperties.getInt("ro.build.hw_emui_api_level", 0);

        private VERSION() {
        }
    }

    private BuildEx() {
    }

    public static String getUDID() {
        return SystemProperties.get("ro.serialno", "");
    }

    public static String getHarmonyUDID() {
        return SystemProperties.get("ro.serialno", "");
    }
}
