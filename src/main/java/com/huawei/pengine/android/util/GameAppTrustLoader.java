/*
 * Reads a bundled JSON asset that lists trusted game package names and turns each name into an
 * AppTrustListBean. It then replaces the database rows tagged with data serial number 13 with the
 * new list. loadTrustList opens the asset and hands the stream to parseTrustList. Under a
 * class-wide lock it then skips the write when the stored preference version is already 10000 or
 * higher. The version is written only after the delete and insert, so later calls repeat the
 * replacement until that write happens.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.beans.bean.dict.AppTrustListBean;
import com.huawei.pengine.beans.meta.schema.PreferredDeviceWhitelistColumns;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.database.query.Comparison;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is used to load trust game apps.
 */
public abstract class GameAppTrustLoader {
    private static final String CONFIG_PATH = "conf/game_app_trust_list.json";

    /**
     * Shared by all callers so the version check, delete, insert and version write run as one
     * step. Two threads can both parse the file, but only the first to get the lock replaces the
     * rows; the second then sees the stored version and returns.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Expects a top-level object whose "apps" array holds plain strings. For {"apps":["a","b"]} it
     * yields two beans with package names a and b, each stamped with the current time. A parse or
     * type failure is logged and yields an empty list rather than a partial one.
     */
    private static List<AppTrustListBean> parseTrustList(final InputStream inputStream) {
        try {
            final Reader reader = new InputStreamReader(inputStream, "UTF-8");
            final JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
            JsonArray jsonArray = jsonObject.get("apps").getAsJsonArray();
            List<AppTrustListBean> bean = new ArrayList<>(jsonArray.size());
            for (JsonElement rational : jsonArray) {
                AppTrustListBean trustList = new AppTrustListBean();
                trustList.setDataSerialNumber(13L);
                trustList.setPackageName(rational.getAsString());
                trustList.setUpPkgName("com.huawei.pengine");
                trustList.setTimestamp(DateUtils.now());
                bean.add(trustList);
            }
            return bean;
        } catch (IllegalStateException | JsonParseException | UnsupportedEncodingException exception) {
            Logger.getInstance().trace("failed to load file ");
        }
        return Collections.emptyList();
    }

    /**
     * load game app trust list
     *
     * @param context context
     */
    public static void loadTrustList(final Context context) {
        Assert.assertNotNull(context);

        List<AppTrustListBean> appTrustLists = null;
        try (InputStream inputStream = context.getAssets().open(CONFIG_PATH)) {
            appTrustLists = parseTrustList(inputStream);
        } catch (final IOException exception) {
            Logger.getInstance().trace("rights file doest not exist");
        }
        // A missing asset leaves the list null and a failed parse leaves it empty; either way the
        // stored rows and version stay as they are.
        if (appTrustLists == null || appTrustLists.isEmpty()) {
            return;
        }

        lock.lock();
        try {
            if (PreferenceUtil.getVersion(context, "pengine_game_apptrustlist") >= 10000) {
                return;
            }

            // Deleting every serial-13 row before inserting keeps repeated loads from doubling the
            // entries.
            Comparison app = PreferredDeviceWhitelistColumns.DATA_SERIAL_NUMBER.eq(13L);
            DataAccess.deleteWhere(QueryBuilder.from(AppTrustListBean.class).where(app));
            DataAccess.insertAll(appTrustLists);
            PreferenceUtil.setVersion(context, "pengine_game_apptrustlist", 10000);
        } finally {
            lock.unlock();
        }
    }
}
