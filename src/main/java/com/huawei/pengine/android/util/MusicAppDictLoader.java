/*
 * Imports the music-app package list from the asset conf/pengine_musicapp.json into the database
 * once per config version. importMusicAppDicts reads and parses the asset, then compares the
 * version stored in preferences under MUSIC_APP_KEY with MUSIC_APP_VERSION. Only when the stored
 * version is lower are the beans inserted and the new version written, both under one static lock.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.beans.bean.dict.RecommendAppDictBean;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class MusicAppDictLoader {
    private static final String APPS_JSON_KEY = "apps";

    private static final String UP_PKG_NAME = "com.huawei.pengine";

    private static final String MUSIC_APP_CONFIG_PATH = "conf/pengine_musicapp.json";

    /**
     * Shared by every caller so that the version check, the insert and the version write happen as
     * one step. Two threads therefore cannot both see the old version and insert the list twice.
     */
    private static final ReentrantLock dataLock = new ReentrantLock();

    /**
     * import music app dicts
     *
     * @param context Context
     */
    public static void importMusicAppDicts(Context context) {
        Assert.assertNotNull(context);
        List<RecommendAppDictBean> musicApps;
        try (InputStream inputStream = context.getAssets().open(MUSIC_APP_CONFIG_PATH)) {
            musicApps = parseMusicApps(inputStream);
        } catch (IOException e) {
            musicApps = null;
            Logger.getInstance().debug("rights file doest not exist");
        }
        // A missing asset or unparseable JSON leaves the database and the stored version
        // untouched.
        if (musicApps == null) {
            return;
        }
        // check version
        dataLock.lock();
        try {
            int version = PreferenceUtil.getVersion(context, PengineConfigKeys.MUSIC_APP_KEY);
            // For example, a stored 10000 leads to the insert, while a stored 10001 or higher
            // returns at once; the finally block still releases the lock.
            if (version >= PengineConfigKeys.MUSIC_APP_VERSION) {
                return;
            }
            DataAccess.insertAll(musicApps);
            // Written only after insertAll returns, so if the insert throws, the version stays old
            // and a later call tries again.
            PreferenceUtil.setVersion(context, PengineConfigKeys.MUSIC_APP_KEY, PengineConfigKeys.MUSIC_APP_VERSION);
        } finally {
            dataLock.unlock();
        }
    }

    /**
     * Each element of the apps array is read as a package-name string and becomes one bean with
     * the same serial number, UP_PKG_NAME as its up package and the current time. JSON read or
     * syntax errors and an unsupported encoding return null.
     */
    private static List<RecommendAppDictBean> parseMusicApps(InputStream inputStream) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement apps = parser.parse(new InputStreamReader(inputStream, "UTF-8"))
                    .getAsJsonObject()
                    .get(APPS_JSON_KEY);
            JsonArray appsArray = apps.getAsJsonArray();
            List<RecommendAppDictBean> json2Bean = new ArrayList<>(appsArray.size());
            for (JsonElement appName : appsArray) {
                RecommendAppDictBean recommendAppDictBean = new RecommendAppDictBean();
                recommendAppDictBean.setDataSerialNumber(7L);
                recommendAppDictBean.setAppPkgName(appName.getAsString());
                recommendAppDictBean.setUpPkgName(UP_PKG_NAME);
                recommendAppDictBean.setTimestamp(DateUtils.now());
                json2Bean.add(recommendAppDictBean);
            }
            return json2Bean;
        } catch (JsonIOException | JsonSyntaxException | UnsupportedEncodingException exception) {
            Logger.getInstance().trace("failed to load file");
            return null;
        }
    }
}
