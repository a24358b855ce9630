/*
 * Loads the photo app trust list from the conf/photo_app_trust_list.json asset into
 * AppTrustListBean rows tagged with data serial number 12. loadAppTrustList parses the asset first
 * and stops if that yields no beans. Otherwise, under LOCK and only while the stored version is
 * below 10000, it replaces the serial 12 rows and stores version 10000. Once that version is
 * recorded, later calls still read the asset but leave the table unchanged.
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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图库应用信任名单加载类
 *
 */
public abstract class PhotoAppTrustListLoader {
    private static final String TRUST_LIST_PATH = "conf/photo_app_trust_list.json";

    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * 加载应用信任名单
     *
     * @param context Context
     */
    public static void loadAppTrustList(Context context) {
        Assert.assertNotNull(context);
        List<AppTrustListBean> appTrustListBeans = null;
        try (InputStream inputStream = context.getAssets().open(TRUST_LIST_PATH)) {
            appTrustListBeans = parseAppTrustList(inputStream);
        } catch (IOException ex) {
            Logger.getInstance().trace("rights file doest not exist");
        }
        // A missing asset (null) and a parse failure or empty apps array (empty list) both end
        // here, so existing rows are not deleted.
        if (appTrustListBeans == null || appTrustListBeans.isEmpty()) {
            return;
        }
        LOCK.lock();
        try {
            if (PreferenceUtil.getVersion(context, "pengine_photo_apptrustlist") < 10000) {
                // Matches the serial number 12 that parseAppTrustList stamps on every bean, so the
                // old list is replaced instead of duplicated.
                Comparison condition = PreferredDeviceWhitelistColumns.DATA_SERIAL_NUMBER.eq(12L);
                DataAccess.deleteWhere(QueryBuilder.from(AppTrustListBean.class).where(condition));
                DataAccess.insertAll(appTrustListBeans);
                // Set only after the delete and insert return, so an exception from either leaves
                // the version below 10000 and the next call retries.
                PreferenceUtil.setVersion(context, "pengine_photo_apptrustlist", 10000);
            }
        } finally {
            LOCK.unlock();
        }
    }

    private static List<AppTrustListBean> parseAppTrustList(InputStream inputStream) {
        try {
            // photo_app_trust_list.json: "{apps : []}"
            JsonElement jsonElement = new JsonParser().parse(new InputStreamReader(inputStream, "UTF-8"));
            JsonObject jsonObjectApps = jsonElement.getAsJsonObject();
            // 获取数组元素
            JsonArray apps = jsonObjectApps.get("apps").getAsJsonArray();
            List<AppTrustListBean> appTrustListBeans = new ArrayList<>(apps.size());
            for (JsonElement app : apps) {
                AppTrustListBean appTrustListBean = new AppTrustListBean();
                appTrustListBean.setDataSerialNumber(12L);
                // An element that getAsString cannot convert throws an IllegalStateException,
                // which is caught below and discards the whole list.
                appTrustListBean.setPackageName(app.getAsString());
                appTrustListBean.setUpPkgName("com.huawei.pengine");
                appTrustListBean.setTimestamp(DateUtils.now());
                appTrustListBeans.add(appTrustListBean);
            }
            return appTrustListBeans;
        } catch (IllegalStateException | JsonParseException | UnsupportedEncodingException e) {
            Logger.getInstance().trace("failed to load file ");
        }
        return Collections.emptyList();
    }
}
