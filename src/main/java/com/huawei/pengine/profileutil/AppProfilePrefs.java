/*
 * Reports whether the current call is the first since the device last booted, remembering the
 * check time in private shared preferences.
 */
package com.huawei.pengine.profileutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.huawei.pengine.util2.Logger;

/**
 * App画像preference持久化类
 *
 */
public final class AppProfilePrefs {
    // 文件名
    private static final String PREFS_NAME = "app_profile_data";

    private static final String BOOT_TIME_KEY = "boot_update_time";

    private AppProfilePrefs() {
    }

    /**
     * 判断开机后是否进行数据更新操作
     *
     * @param context APP context
     * @return true:开机后第一次启动；false：非开机后第一次启动
     */
    public static boolean shouldUpdateAfterBoot(Context context) {
        long startupTimeCheckpoint = System.currentTimeMillis();
        // Wall-clock now minus time since boot estimates the boot moment; boot at 1,000 and a call
        // at 5,000 gives 1,000, above the stored default 0, so 5,000 is saved and true returned; a
        // later call at 9,000 still gives 1,000, below 5,000, so false until the next boot.
        long currentStartupTime = startupTimeCheckpoint - SystemClock.elapsedRealtime();

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long updateTime = prefs.getLong(BOOT_TIME_KEY, 0L);
        Logger.getInstance().debug("currentStartupTime:" + currentStartupTime
                + " updateTime:" + updateTime);
        if (currentStartupTime > updateTime) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(BOOT_TIME_KEY, startupTimeCheckpoint);
            editor.apply();
            return true;
        }

        return false;
    }
}
