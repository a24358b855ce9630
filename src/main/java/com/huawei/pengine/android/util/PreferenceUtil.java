/*
 * Reads and writes SharedPreferences values. getVersion and setVersion keep integer versions in
 * the "pengine" file of the device-protected storage context, under the given name plus "Version"
 * and defaulting to 0; the dictionary loaders compare these against their target versions. The
 * boolean helpers work on any named file of the given context. They fall back to the default
 * value, or to false, when the context, file name or key is null or blank.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.StringUtils;

/**
 * SharedPreferences读写工具
 *
 */
public abstract class PreferenceUtil {
    private static final String PREFS_NAME = "pengine";

    public static boolean getBooleanPref(Context context, String prefsName, String key, boolean defValue) {
        if (context == null || StringUtils.isNullOrBlank(prefsName) || StringUtils.isNullOrBlank(key)) {
            return defValue;
        }
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getBoolean(key, defValue);
    }

    private static int getIntPref(Context context, String prefsName, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        return preferences.getInt(key, defaultValue);
    }

    /**
     * MODE_PRIVATE restricts the file to this app.
     */
    private static SharedPreferences getPreferences(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static int getVersion(Context context, String name) {
        Assert.assertNotNull2(context, name);
        // Device-protected storage is available before the user unlocks the device. setVersion
        // uses the same kind of context, so reads and writes go to the same file.
        Context contextUserUnlocked = context.createDeviceProtectedStorageContext();
        // For example, the name "pengine_pps_appblacklist" reads the key
        // "pengine_pps_appblacklistVersion" and returns 0 if it was never set.
        return getIntPref(contextUserUnlocked, PREFS_NAME, name + "Version", 0);
    }

    public static boolean putBooleanPref(Context context, String prefsName, String key, boolean value) {
        if (context == null || StringUtils.isNullOrBlank(prefsName) || StringUtils.isNullOrBlank(key)) {
            return false;
        }
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences == null) {
            return false;
        }
        // commit writes synchronously, and its boolean result is returned to the caller.
        return preferences.edit().putBoolean(key, value).commit();
    }

    private static void putIntPref(Context context, String prefsName, String key, int value) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        // The commit result is dropped, so setVersion cannot report a failed write.
        preferences.edit().putInt(key, value).commit();
    }

    public static void setVersion(Context context, String name, int version) {
        Assert.assertNotNull2(context, name);
        Context contextUserUnlocked = context.createDeviceProtectedStorageContext();
        putIntPref(contextUserUnlocked, PREFS_NAME, name + "Version", version);
    }
}
