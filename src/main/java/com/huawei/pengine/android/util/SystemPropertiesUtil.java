/*
 * Reads device properties through the SystemPropertiesEx get method, which is looked up by
 * reflection and falls back to a default on failure or an empty value. The device type checks
 * compare ro.build.characteristics without regard to case. The device UDID comes from the BuildEx
 * getUDID method, with getHarmonyUDID as a fallback.
 */
package com.huawei.pengine.android.util;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

/**
 * This is a system properties util class.
 */
public abstract class SystemPropertiesUtil {
    private static final String TAG = "SystemPropertiesUtil";

    /**
     * isDebugOn reads this property with OFF_VALUE as the default and returns true only for
     * exactly "1".
     */
    private static final String DEBUG_PROPERTY = "persist.sys.huawei.debug.on";
    private static final String ON_VALUE = "1";

    private static final String OFF_VALUE = "0";
    private static final String HW_OPTB_PROPERTY = "ro.config.hw_optb";
    /**
     * isHwOpt156 compares this with the ro.config.hw_optb value using case-sensitive equals.
     */
    private static final String HW_OPT_VERSION_VALUE = "156";

    private static final String HW_OPTA_PROPERTY = "ro.config.hw_opta";

    /**
     * to get the system-setting property for os operations.
     */
    private static final String CHARACTERISTICS_PROPERTY = "ro.build.characteristics";
    /**
     * tablet
     */
    private static final String TABLET_VALUE = "tablet";
    /**
     * default
     */
    private static final String DEFAULT_VALUE = "default";
    /**
     * car
     */
    private static final String CAR_VALUE = "car";
    /**
     * tv
     */
    private static final String TV_VALUE = "tv";

    /**
     * Yields "" when the property is unset, empty or unreadable, so isCar, isDefault and isTablet
     * are then all false.
     */
    public static String getCharacteristics() {
        return getSystemProperty(CHARACTERISTICS_PROPERTY, "");
    }

    public static Optional<String> getProcessName() {
        // Optional.of rejects null, so the result is never empty.
        return Optional.of(Application.getProcessName());
    }

    private static Optional<String> getUdid() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.android.os.BuildEx");
            Method method = buildExClass.getDeclaredMethod("getUDID");
            // The argument is null because getUDID is invoked as a static method. A non-String or
            // null result falls through to Optional.empty(), as do the logged reflection failures.
            Object obj = method.invoke(null);
            if (obj instanceof String) {
                return Optional.ofNullable((String) obj);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.getInstance().trace("failed to get UDID");
        }
        return Optional.empty();
    }

    /**
     * Works like getUdid but calls getHarmonyUDID. It is consulted only when getUdid yields
     * nothing.
     */
    private static Optional<String> getHarmonyUdid() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.android.os.BuildEx");
            Method method = buildExClass.getDeclaredMethod("getHarmonyUDID");
            Object obj = method.invoke(null);
            if (obj instanceof String) {
                return Optional.ofNullable((String) obj);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.getInstance().trace("failed to get Harmony UDID");
        }
        return Optional.empty();
    }

    public static String getHwOptA() {
        return getSystemProperty(HW_OPTA_PROPERTY, "");
    }

    public static String getHwOptB() {
        return getSystemProperty(HW_OPTB_PROPERTY, "");
    }

    public static String getSystemProperty(String property, String defaultValue) {
        try {
            Class<?> spExClass =
                Class.forName("com.huawei.android.os.SystemPropertiesEx");
            Method method = spExClass.getDeclaredMethod("get",
                String.class, String.class);
            // get is invoked on a fresh instance made by newInstance, and anything other than a
            // String is treated as absent.
            Optional<String> result = ClassUtil.castOptional(
                    method.invoke(spExClass.newInstance(), property, defaultValue), String.class);
            String value = result.orElse(null);
            // An empty string counts as missing. For example, a property set to "" returns
            // defaultValue, so an empty value cannot be told apart from a missing one.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (ClassNotFoundException | InstantiationException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException err) {
            Log.e(TAG, "SystemPropertiesUtil get Error:" + err);
        }
        return defaultValue;
    }

    public static Optional<String> getDeviceUdid() {
        Optional<String> udid = SystemPropertiesUtil.getUdid();
        // Falls back only when the first lookup is empty. A present but empty string from getUDID
        // is returned without trying the Harmony method.
        if (!udid.isPresent()) {
            return SystemPropertiesUtil.getHarmonyUdid();
        }
        return udid;
    }

    public static boolean isCar() {
        // Uses equalsIgnoreCase, so "Car" also matches. For any one characteristics value, at most
        // one of isCar, isDefault and isTablet holds.
        return CAR_VALUE.equalsIgnoreCase(getCharacteristics());
    }

    public static boolean isDefault() {
        return DEFAULT_VALUE.equalsIgnoreCase(getCharacteristics());
    }

    public static boolean isHwOpt156() {
        return HW_OPT_VERSION_VALUE.equals(getHwOptB());
    }

    public static boolean isDebugOn() {
        String debugOnFlag = getSystemProperty(DEBUG_PROPERTY, OFF_VALUE);
        // Logs the flag at info level on every call.
        Log.i(TAG, "debugOnFlag is:" + debugOnFlag);
        return ON_VALUE.equals(debugOnFlag);
    }

    public static boolean isTablet() {
        return TABLET_VALUE.equalsIgnoreCase(getCharacteristics());
    }
}
