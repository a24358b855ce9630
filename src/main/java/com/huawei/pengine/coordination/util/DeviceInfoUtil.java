package com.huawei.pengine.coordination.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.pengine.provider.Availability;
import com.huawei.pengine.provider.ConfigFlags;
import com.huawei.pengine.provider.Timestamped;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.system.BuildEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * means device Info utilities
 */
public final class DeviceInfoUtil {
    /**
     * A value of "default" maps to the phone type and "tablet" to the tablet type; comparison
     * ignores case.
     */
    private static final String SYSTEM_CHARACTERISTICS_PROP = "ro.build.characteristics";
    private static final String TABLET_CHARACTERISTIC = "tablet";
    private static final String DEFAULT_CHARACTERISTIC = "default";

    private DeviceInfoUtil() {
    }

    /**
     * get the system characteristic property
     *
     * @return characteristic or empty string
     */
    private static String getCharacteristicsProp() {
        return getSystemProperty(SYSTEM_CHARACTERISTICS_PROP, "");
    }

    /**
     * the device type
     *
     * @return String
     */
    public static String getDeviceType() {
        // The default characteristic is checked first; each check reads the system property again.
        if (DeviceInfoUtil.isDefaultCharacteristic()) {
            return CoordinationConstants.DEV_TYPE_PHONE;
        } else if (DeviceInfoUtil.isTablet()) {
            return CoordinationConstants.DEV_TYPE_TABLET;
        } else {
            return CoordinationConstants.UNKNOWN_DEV_TYPE;
        }
    }

    /**
     * get the system os brand
     *
     * @return String
     */
    private static String getOsBrand() {
        // Error is caught as well, so a class that fails to load gives an empty string instead of
        // ending the thread.
        try {
            return BuildEx.getOsBrand();
        } catch (Error err) {
            Logger.getInstance().trace("Error getOsBrand");
        } catch (Exception e) {
            Logger.getInstance().trace("Exception getOsBrand");
        }
        return "";
    }

    /**
     * get the system properties
     *
     * @param name name
     * @param defaultProp defaultProp
     * @return String
     */
    public static String getSystemProperty(String name, String defaultProp) {
        Class<?> sysPropExClass;
        try {
            // Looked up by reflection; if the class or method is absent or the call fails,
            // defaultProp is returned.
            sysPropExClass = Class.forName("com.huawei.android.os.SystemPropertiesEx");
            Method getString = sysPropExClass.getDeclaredMethod("get", String.class, String.class);

            String property = null;
            Object inst = sysPropExClass.newInstance();
            // Only a String result is used; a null or empty result also falls back to defaultProp.
            if (getString.invoke(inst, name, defaultProp) instanceof String) {
                property = (String) getString.invoke(sysPropExClass.newInstance(), name, defaultProp);
            }
            if (!TextUtils.isEmpty(property)) {
                return property;
            }
        } catch (ClassNotFoundException | InstantiationException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            Logger.getInstance().trace("SystemPropertiesUtil get Error");
        }
        return defaultProp;
    }

    /**
     * get Emui Version
     *
     * @return String
     */
    public static String getEmuiVersion() {
        String osBrand = getOsBrand();
        // Only the brand string "harmony" selects the platform version property with a prefix;
        // every other brand, or an empty one, reads the other property.
        if (!TextUtils.isEmpty(osBrand) && "harmony".equals(osBrand)) {
            return "HarmonyOS_" + getSystemProperty("hw_sc.build.platform.version", "");
        } else {
            return getSystemProperty("ro.build.version.emui", "");
        }
    }

    /**
     * get the device model
     *
     * @return String
     */
    public static String getProductModel() {
        return ServiceLocator.get(ConfigFlags.class).getProfile();
    }

    /**
     * get apk version name
     *
     * @param context context
     * @return String
     */
    public static String getAppVersionName(Context context) {
        // A null context or package manager gives an empty string instead of an exception.
        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            if (info == null) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().trace("Failed to getVersionCode!");
            return "";
        }
        // PackageInfo.versionName may be null, so callers can get null here as well as "".
        return info.versionName;
    }

    /**
     * Whether the ro.build.characteristics property is "default".
     *
     * @return true means default characteristic(phone), otherwise false
     */
    public static boolean isDefaultCharacteristic() {
        return DEFAULT_CHARACTERISTIC.equalsIgnoreCase(getCharacteristicsProp());
    }

    /**
     * get if device is in charging, true if charging
     *
     * @return boolean
     */
    public static boolean isDeviceCharging() {
        boolean isCharging = ServiceLocator.get(Timestamped.class).isExpired();
        Logger.getInstance().debug("device is charging : " + isCharging);
        return isCharging;
    }

    /**
     * get if main switch is on, true if on
     *
     * @return boolean
     */
    public static boolean isMainSwitchOn() {
        boolean isMainSwitchOn = ServiceLocator.get(Availability.class).isAvailable();
        Logger.getInstance().debug("main switch is on : " + isMainSwitchOn);
        return isMainSwitchOn;
    }

    /**
     * get if screen off
     *
     * @return boolean
     */
    public static boolean isScreenOff() {
        boolean isScreenOff = ServiceLocator.get(Timestamped.class).getTimestamp() > 0;
        Logger.getInstance().debug("device screen is off : " + isScreenOff);
        return isScreenOff;
    }

    /**
     * get if device characteristic is tablet
     *
     * @return boolean
     */
    public static boolean isTablet() {
        return TABLET_CHARACTERISTIC.equalsIgnoreCase(getCharacteristicsProp());
    }
}
