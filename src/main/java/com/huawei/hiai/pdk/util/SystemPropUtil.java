package com.huawei.hiai.pdk.util;

import android.os.SystemProperties;

/**
 * Reads the device's system properties.
 */
public class SystemPropUtil {
    private static final String PROP_DEBUGGABLE = "ro.debuggable";

    private static final String PROP_BUILD_TYPE = "ro.build.type";

    private SystemPropUtil() {
    }

    /**
     * Reads a system property.
     *
     * @param key property name
     * @param defaultValue value when the property is unset or empty
     * @return the property value
     */
    public static String getProperty(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    /**
     * Whether the device is debuggable (ro.debuggable is 1).
     *
     * @return true if debuggable
     */
    public static boolean isDebuggable() {
        return "1".equals(getProperty(PROP_DEBUGGABLE, "0"));
    }

    /**
     * Whether this is a debug build (ro.build.type eng or userdebug).
     *
     * @return true for a debug build
     */
    public static boolean isDebugBuild() {
        String buildType = getProperty(PROP_BUILD_TYPE, "");
        return "eng".equals(buildType) || "userdebug".equals(buildType);
    }
}
