/*
 * Loads a list of package names from a JSON asset and stores them as SystemAppBlacklistBean rows
 * tagged with serial number 9. refreshSystemAppBlacklist reads and parses the asset outside the
 * lock. Under LOCK it replaces the stored rows only while the stored version for
 * pengine_appblacklist is below 10005, then records 10005, so later calls parse the file but write
 * nothing.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.beans.bean.dict.SystemAppBlacklistBean;
import com.huawei.pengine.beans.meta.schema.AppStatusColumns;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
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

/**
 * load SystemApp Blacklist from json file
 *
 */
public abstract class SystemAppBlacklistLoader {
    private static final String BLACKLIST_PATH = "conf/app_blacklist.json";

    private static final String PACKAGE_NAME = "com.huawei.pengine";

    private static final String APPS_KEY = "apps";

    /**
     * Shared across callers so that the version check, delete, insert and version update of one
     * refresh are not interleaved with those of another.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();

    private static void deleteSystemAppBlacklist() {
        Comparison comparison = AppStatusColumns.DATA_SERIAL_NUMBER.eq(9L);
        DataAccess.deleteWhere(QueryBuilder.from(SystemAppBlacklistBean.class).where(comparison));
    }

    /**
     * Expects an object whose apps array holds strings; for example {"apps":["x.y"]} gives one
     * bean for x.y stamped with the current time. Returns null on a parse or encoding failure,
     * which the caller treats as nothing to load.
     */
    private static List<SystemAppBlacklistBean> parseBlacklist(InputStream inputStream) {
        try {
            JsonObject jsonObject = new JsonParser().parse(
                    new InputStreamReader(inputStream, "UTF-8")).getAsJsonObject();
            JsonArray array = jsonObject.get(APPS_KEY).getAsJsonArray();
            int length = array.size();
            List<SystemAppBlacklistBean> list = new ArrayList<>(length);
            for (JsonElement element : array) {
                SystemAppBlacklistBean bean = new SystemAppBlacklistBean();
                bean.setDataSerialNumber(9L);
                bean.setPackageName(element.getAsString());
                bean.setUpPkgName(PACKAGE_NAME);
                bean.setTimestamp(DateUtils.now());
                list.add(bean);
            }
            return list;
        } catch (JsonParseException | UnsupportedEncodingException e) {
            Logger.getInstance().trace("failed to load file : system app black list");
            return null;
        }
    }

    /**
     * refreshSystemAppBlacklist
     *
     * @param context context
     */
    public static void refreshSystemAppBlacklist(Context context) {
        Assert.assertNotNull(context);
        List<SystemAppBlacklistBean> list = null;
        try (InputStream inputStream = context.getAssets().open(BLACKLIST_PATH)) {
            list = parseBlacklist(inputStream);
        } catch (IOException e) {
            Logger.getInstance().trace("rights file doest not exist");
        }
        // A missing asset or unparseable content leaves list null, and the stored rows and version
        // stay as they were.
        if (list == null) {
            return;
        }
        LOCK.lock();
        try {
            if (PreferenceUtil.getVersion(context, "pengine_appblacklist") < 10005) {
                deleteSystemAppBlacklist();
                DataAccess.insertAll(list);
                // Written only after the insert returns; if delete or insert throws, finally still
                // unlocks and the version stays below 10005 for the next attempt.
                PreferenceUtil.setVersion(context, "pengine_appblacklist", 10005);
            }
        } finally {
            LOCK.unlock();
        }
    }
}
