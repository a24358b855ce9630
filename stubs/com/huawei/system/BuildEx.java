// Stand-in for the vendor OS build-info SDK: the OS brand comes from the device's system properties.
package com.huawei.system;

import android.os.SystemProperties;

public class BuildEx {
    private BuildEx() {
    }

    public static String getOsBrand() {
        return SystemProperties.get("ro.build.os.brand", "android");
    }
}
