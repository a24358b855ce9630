/*
 * Maintains the PPS app blacklist as PpsAppBlackListBean rows with data serial number 10, built
 * from a JSON object whose "apps" array lists package names. loadBlackList reads
 * conf/pps_app_blacklist.json and, under LOCK, replaces the serial 10 rows and records version
 * 10000, but only while the stored version is below 10000. upgradeBlackList parses a stream from
 * its caller and replaces the rows under the same lock with no version check, throwing a
 * UtilException when parsing fails. parseBlackList returns null on failure and an empty list for
 * an empty array, and the two entry points handle those cases differently.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.beans.bean.dict.PpsAppBlackListBean;
import com.huawei.pengine.beans.meta.schema.AppPackageColumns;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.database.query.Comparison;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据填充部分的代码
 *
 */
public abstract class PpsAppBlackListLoader {
    private static final String BLACKLIST_PATH = "conf/pps_app_blacklist.json";

    /**
     * Shared by both entry points, so a first-run load and an upgrade cannot interleave their
     * delete and insert steps.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();

    private static List<PpsAppBlackListBean> parseBlackList(InputStream inputStream) {
        try {
            // pps_app_blacklist.json: "{apps : []}"
            JsonElement jsonElement = new JsonParser().parse(new InputStreamReader(inputStream, "UTF-8"));
            JsonObject jsonObjectApps = jsonElement.getAsJsonObject();
            // 获取数组元素
            JsonArray apps = jsonObjectApps.get("apps").getAsJsonArray();
            List<PpsAppBlackListBean> ppsAppBlackListBeans = new ArrayList<>(apps.size());
            for (JsonElement app : apps) {
                PpsAppBlackListBean ppsAppBlackListBean = new PpsAppBlackListBean();
                ppsAppBlackListBean.setDataSerialNumber(10L);
                ppsAppBlackListBean.setPackageName(app.getAsString());
                ppsAppBlackListBean.setUpPkgName("com.huawei.pengine");
                ppsAppBlackListBean.setTimestamp(DateUtils.now());
                ppsAppBlackListBeans.add(ppsAppBlackListBean);
            }
            return ppsAppBlackListBeans;
        } catch (JsonParseException | UnsupportedEncodingException e) {
            Logger.getInstance().trace("failed to load file : pps app black list");
        }
        // null signals a parse failure, unlike the empty list that a valid empty apps array gives.
        // An IllegalStateException from a non-string element is not caught here and reaches the
        // caller.
        return null;
    }

    /**
     * 初始化pps应用黑名单
     *
     * @param context Context
     */
    public static void loadBlackList(Context context) {
        Assert.assertNotNull(context);
        List<PpsAppBlackListBean> ppsAppBlackListBeans = null;
        try (InputStream inputStream = context.getAssets().open(BLACKLIST_PATH)) {
            ppsAppBlackListBeans = parseBlackList(inputStream);
        } catch (IOException ex) {
            Logger.getInstance().trace("rights file doest not exist");
        }
        // Only a null result stops here. An empty list continues, so an empty apps array still
        // deletes the serial 10 rows and records version 10000.
        if (ppsAppBlackListBeans == null) {
            return;
        }
        LOCK.lock();
        try {
            if (PreferenceUtil.getVersion(context, "pengine_pps_appblacklist") < 10000) {
                // Serial number 10 is what parseBlackList sets on each bean, so every serial 10
                // row is removed before the new set is inserted.
                Comparison condition = AppPackageColumns.DATA_SERIAL_NUMBER.eq(10L);
                DataAccess.deleteWhere(QueryBuilder.from(PpsAppBlackListBean.class).where(condition));
                DataAccess.insertAll(ppsAppBlackListBeans);
                // Not reached if the delete or insert throws, which leaves the version below 10000
                // so the next call retries.
                PreferenceUtil.setVersion(context, "pengine_pps_appblacklist", 10000);
            }
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 升级黑名单
     *
     * @param inputStream inputStream
     */
    public static void upgradeBlackList(InputStream inputStream) {
        Assert.assertNotNull(inputStream);
        List<PpsAppBlackListBean> ppsAppBlackListBeans = parseBlackList(inputStream);
        // Unlike in loadBlackList, a parse failure is raised to the caller as a UtilException
        // instead of being ignored.
        if (ppsAppBlackListBeans == null) {
            throw new UtilException("failed to load pps app blacklist upgrade file");
        }
        // An empty upgrade list keeps the current rows, whereas loadBlackList on first run would
        // clear them.
        if (ppsAppBlackListBeans.isEmpty()) {
            return;
        }
        LOCK.lock();
        try {
            // There is no version check or version write. Each non-empty upgrade replaces the
            // serial 10 rows, and the stored version stays as it was.
            Comparison condition = AppPackageColumns.DATA_SERIAL_NUMBER.eq(10L);
            DataAccess.deleteWhere(QueryBuilder.from(PpsAppBlackListBean.class).where(condition));
            DataAccess.insertAll(ppsAppBlackListBeans);
        } finally {
            LOCK.unlock();
        }
    }
}
