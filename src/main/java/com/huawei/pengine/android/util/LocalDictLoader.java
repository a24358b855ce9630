/*
 * Reads a bundled JSON asset of Bluetooth names and turns each name into a dictionary row tagged
 * whitelist or blacklist. It then replaces the matching table rows once per stored version.
 * initialize opens the asset, and parseLocalDict builds the rows through addNames. Only a non-null
 * result reaches the locked delete, insert and version step. A missing or malformed file leaves
 * the table untouched.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.beans.meta.schema.AppPackageColumns;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.TypeIds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads the local bluetooth dictionary into the filterList table: car kit names that BluetoothUtil
 * reads as whitelist (TYPE_TWO) and blacklist (TYPE_ONE).
 */
public abstract class LocalDictLoader {
    private static final String LOCAL_DICT_PATH = "conf/local_dict.json";

    /**
     * Serialises the version check with the table rewrite, so two concurrent initialize calls in
     * this process cannot both see an old version and insert the rows twice.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * local_dict.json: "{bluetooth: {whitelist: [], blacklist: []}}". Returns null on a malformed
     * file.
     */
    private static List<BluetoothDicBean> parseLocalDict(InputStream inputStream) {
        try {
            // A missing "bluetooth" key makes get return null and getAsJsonObject throw
            // NullPointerException; a non-object root throws IllegalStateException. Both are
            // caught below.
            JsonObject bluetooth = new JsonParser().parse(new InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("bluetooth").getAsJsonObject();
            List<BluetoothDicBean> beans = new ArrayList<>();
            // Whitelist rows come before blacklist rows, and a name listed in both arrays yields
            // two rows.
            addNames(beans, bluetooth.getAsJsonArray("whitelist"), TypeIds.TYPE_TWO);
            addNames(beans, bluetooth.getAsJsonArray("blacklist"), TypeIds.TYPE_ONE);
            return beans;
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            Logger.getInstance().trace("failed to load file : local dict");
        }
        return null;
    }

    private static void addNames(List<BluetoothDicBean> beans, JsonArray names, long type) {
        // An absent array adds nothing, so a file that has only one of the two lists still loads.
        if (names == null) {
            return;
        }
        for (JsonElement name : names) {
            BluetoothDicBean bean = new BluetoothDicBean();
            bean.setDataType(type);
            bean.setBluetoothName(name.getAsString());
            bean.setUpPkgName("com.huawei.pengine");
            // Every row gets the same uploader package and a timestamp taken at parse time, not at
            // insert time.
            bean.setTimestamp(DateUtils.now());
            beans.add(bean);
        }
    }

    /**
     * 初始化本地字典
     *
     * @param context Context
     */
    public static void initialize(Context context) {
        Assert.assertNotNull(context);
        List<BluetoothDicBean> beans = null;
        try (InputStream inputStream = context.getAssets().open(LOCAL_DICT_PATH)) {
            beans = parseLocalDict(inputStream);
        } catch (IOException ex) {
            Logger.getInstance().trace("local dict file doest not exist");
        }
        // Null means the asset was missing or malformed. Returning here keeps the existing rows
        // and the stored version, so a later call tries again.
        if (beans == null) {
            return;
        }
        LOCK.lock();
        try {
            // The rewrite runs only while the stored version is below 10000. On a first run the
            // lower stored version leads to deleting every TYPE_ONE and TYPE_TWO row, inserting
            // the parsed list and storing 10000, after which later calls skip. The version is
            // stored last, so if the delete or insert throws, the next call repeats the rewrite.
            if (PreferenceUtil.getVersion(context, "pengine_localdict") < 10000) {
                DataAccess.deleteWhere(QueryBuilder.from(BluetoothDicBean.class)
                        .where(AppPackageColumns.DATA_SERIAL_NUMBER.eq(TypeIds.TYPE_ONE)
                                .or(AppPackageColumns.DATA_SERIAL_NUMBER.eq(TypeIds.TYPE_TWO))));
                DataAccess.insertAll(beans);
                PreferenceUtil.setVersion(context, "pengine_localdict", 10000);
            }
        } finally {
            LOCK.unlock();
        }
    }
}
