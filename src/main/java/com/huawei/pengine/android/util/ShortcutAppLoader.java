/*
 * Turns a bundled JSON asset that maps app-type names to package lists into dictionary rows tagged
 * with data serial number 6. Those rows are replaced once per stored version. loadShortcutApps
 * opens and parses the asset, and a missing or malformed file returns without touching the table.
 * Otherwise a locked check of the stored version decides whether to delete and reinsert.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.beans.bean.dict.MorningAppTypeBean;
import com.huawei.pengine.beans.meta.schema.AppUsageColumns;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads the shortcut app types into the filterList table (data serial number 6), which
 * MorningAppRule reads to type the morning applications.
 */
public abstract class ShortcutAppLoader {
    private static final String SHORTCUT_APP_PATH = "conf/shortcut_apps.json";

    /**
     * Keeps the version check and the rewrite together, so concurrent loads in this process cannot
     * insert the rows twice.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * shortcut_apps.json: "{<appType>: [packageName, ...], ...}". Returns null on a malformed file.
     */
    private static List<MorningAppTypeBean> parseShortcutApps(InputStream inputStream) {
        try {
            // A root that is not a JSON object throws IllegalStateException, which is caught
            // below.
            JsonObject types = new JsonParser().parse(new InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            List<MorningAppTypeBean> beans = new ArrayList<>();
            // Each key becomes the appType of every package in its array; for example,
            // {"music":["a","b"]} yields two rows, both typed music.
            for (Map.Entry<String, JsonElement> entry : types.entrySet()) {
                // A value that is not an array throws IllegalStateException, which discards the
                // whole file rather than skipping one type.
                for (JsonElement app : entry.getValue().getAsJsonArray()) {
                    MorningAppTypeBean bean = new MorningAppTypeBean();
                    // This 6 must match the serial number in the delete filter below, or old rows
                    // would survive each reload.
                    bean.setDataSerialNumber(6L);
                    bean.setAppType(entry.getKey());
                    bean.setPackageName(app.getAsString());
                    bean.setUpPackageName("com.huawei.pengine");
                    bean.setTimestamp(DateUtils.now());
                    beans.add(bean);
                }
            }
            return beans;
        } catch (JsonParseException | IllegalStateException e) {
            Logger.getInstance().trace("failed to load file : shortcut apps");
        }
        return null;
    }

    /**
     * 加载快捷应用分类
     *
     * @param context Context
     */
    public static void loadShortcutApps(Context context) {
        Assert.assertNotNull(context);
        List<MorningAppTypeBean> beans = null;
        try (InputStream inputStream = context.getAssets().open(SHORTCUT_APP_PATH)) {
            beans = parseShortcutApps(inputStream);
        } catch (IOException ex) {
            Logger.getInstance().trace("shortcut apps file doest not exist");
        }
        // Null means no asset or a malformed one, and the table and stored version stay as they
        // are.
        if (beans == null) {
            return;
        }
        LOCK.lock();
        try {
            // The rewrite runs only while the stored version is below 10000. Storing 10000 last
            // means later calls skip it, and a throw before that point leaves the version low so
            // the next call retries.
            if (PreferenceUtil.getVersion(context, "pengine_shortcutapps") < 10000) {
                DataAccess.deleteWhere(QueryBuilder.from(MorningAppTypeBean.class)
                        .where(AppUsageColumns.DATA_SERIAL_NUMBER.eq(6L)));
                DataAccess.insertAll(beans);
                PreferenceUtil.setVersion(context, "pengine_shortcutapps", 10000);
            }
        } finally {
            LOCK.unlock();
        }
    }
}
