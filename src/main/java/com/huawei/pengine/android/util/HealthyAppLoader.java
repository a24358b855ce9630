/*
 * Loads a bundled JSON array of healthy apps into the database, replacing the rows tagged with
 * data serial number 8. loadHealthyApps reads the asset and parseHealthyApps builds one
 * HealthAppBean per entry. The replacement then runs under a class-wide lock and is guarded by the
 * preference version pengine_healthy_app_type. At 10003 or above nothing is written; otherwise the
 * old rows are deleted, the new ones inserted and the version set to 10003.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.beans.bean.dict.HealthAppBean;
import com.huawei.pengine.beans.meta.schema.RecommendAppDictColumns;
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
 * Loads the healthy app list from the assets into the database.
 *
 */
public abstract class HealthyAppLoader {
    private static final String PACKAGE_NAME_KEY = "packageName";

    private static final String TYPE_KEY = "type";

    private static final String CONFIG_PATH = "conf/healthyAppUsage.json";

    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Each array element must be an object with string fields packageName and type. For example,
     * [{"packageName":"p","type":"t"}] gives one bean with package p, type t, serial 8 and the
     * current time. JSON I/O or syntax errors are logged and turn into an empty list.
     */
    private static List<HealthAppBean> parseHealthyApps(final InputStream inputStream) {
        try {
            final Reader reader = new InputStreamReader(inputStream, "UTF-8");
            final JsonArray jsonArray = new JsonParser().parse(reader).getAsJsonArray();
            List<HealthAppBean> healthyApps = new ArrayList<>(jsonArray.size());
            for (final JsonElement object : jsonArray) {
                final JsonObject healthyApp = object.getAsJsonObject();
                HealthAppBean info = new HealthAppBean();
                info.setPackageName(healthyApp.get(PACKAGE_NAME_KEY).getAsString());
                info.setAppType(healthyApp.get(TYPE_KEY).getAsString());
                info.setDataSerialNumber(8L);
                info.setTimestamp(DateUtils.now());
                info.setUpPackageName("com.huawei.pengine");
                healthyApps.add(info);
            }
            return healthyApps;
        } catch (JsonIOException | JsonSyntaxException | UnsupportedEncodingException exception) {
            Logger.getInstance().trace("failed to load file");
        }
        return Collections.emptyList();
    }

    /**
     * load health app information
     *
     * @param context context
     */
    public static void loadHealthyApps(final Context context) {
        Assert.assertNotNull(context);

        List<HealthAppBean> healthAppInfos = null;
        try (final InputStream inputStream = context.getAssets().open(CONFIG_PATH)) {
            healthAppInfos = parseHealthyApps(inputStream);
        } catch (final IOException exception) {
            Logger.getInstance().trace("rights file doest not exist");
        }

        // Only a missing asset stops here. An empty list, including the one returned after a parse
        // error, goes on to delete the serial-8 rows, insert nothing and still record version
        // 10003.
        if (healthAppInfos == null) {
            return;
        }

        lock.lock();
        try {
            // Checked under the lock so that only one caller performs the replacement; later
            // callers see the stored version and return.
            if (PreferenceUtil.getVersion(context, "pengine_healthy_app_type") >= 10003) {
                return;
            }
            Comparison app = RecommendAppDictColumns.DATA_SERIAL_NUMBER.eq(8L);
            DataAccess.deleteWhere(QueryBuilder.from(HealthAppBean.class).where(app));
            DataAccess.insertAll(healthAppInfos);
            PreferenceUtil.setVersion(context, "pengine_healthy_app_type", 10003);
        } finally {
            lock.unlock();
        }
    }
}
