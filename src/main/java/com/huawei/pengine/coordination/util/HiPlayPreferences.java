package com.huawei.pengine.coordination.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference util for easier access and usage.
 */
public abstract class HiPlayPreferences {
    /**
     * Every key, including the alarm time and broadcast receive time used by
     * DeviceCoordinationUtil, lives in this one private file.
     */
    private static final String PREFS_NAME = "hiplay";

    /**
     * Get preference file.
     *
     * @param context of the app.
     * @param prefsName name of preference file.
     * @return the shared preferences.
     */
    private static SharedPreferences getPrefs(final Context context, final String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Reads a String preference.
     *
     * @param context context
     * @param key key
     * @param defaultValue defaultValue
     * @return String
     */
    public static String getString2(Context context, String key, String defaultValue) {
        return getPrefs(context, PREFS_NAME)
                .getString(key, defaultValue);
    }

    /**
     * Writes a String preference.
     *
     * @param context context
     * @param key key
     * @param value value
     */
    public static void putString2(Context context, String key, String value) {
        // commit() writes synchronously, so the calling thread waits for the disk write; its
        // boolean result is ignored.
        getPrefs(context, PREFS_NAME).edit().putString(key, value).commit();
    }

}
