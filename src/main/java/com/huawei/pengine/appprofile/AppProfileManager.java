/*
 * Sets up the profile module by placing the caller's Context in ContextHolder when the single
 * instance is first built. On request it runs a full data refresh through DataUpdateProcessor, but
 * only when AppProfilePrefs reports that an update is due after boot.
 */
package com.huawei.pengine.appprofile;

import android.content.Context;

import com.huawei.pengine.dataupdate.DataUpdateProcessor;
import com.huawei.pengine.profileutil.AppProfilePrefs;
import com.huawei.pengine.profileutil.ContextHolder;
import com.huawei.pengine.util2.Logger;

/**
 * AppProfileManager主要用于对外提供初始化接口
 *
 *
 */
public class AppProfileManager {
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static AppProfileManager sInstance = null;

    /**
     * ProfileDatabase reads its Context from ContextHolder once, when that class is first used, so
     * this constructor should run before any database access.
     */
    private AppProfileManager(Context context) {
        ContextHolder.getInstance()
            .setContext(context);
    }

    /**
     * 获取AppProfileManager实例
     * @param context Context
     * @return AppProfileManager
     */
    public static AppProfileManager getInstance(Context context) {
        // Only the first call builds the instance; later calls return it and ignore their context
        // argument.
        if (sInstance == null) {
            sInstance = new AppProfileManager(context);
        }
        return sInstance;
    }

    /**
     * 更新App的Profile的数据
     */
    public void updateAppProfile() {
        Context context = ContextHolder.getInstance().getContext();
        // The context comes from ContextHolder, not from a parameter, and nothing is refreshed
        // unless this after-boot check passes.
        if (AppProfilePrefs.shouldUpdateAfterBoot(context)) {
            Logger.getInstance().error("begin update app profile data when app first init");
            DataUpdateProcessor.getInstance().updateAll();
        }
    }

}
