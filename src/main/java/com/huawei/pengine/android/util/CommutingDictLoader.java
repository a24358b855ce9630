/*
 * Seeds the commuting app-type dictionary table from the bundled conf/commuting.json asset.
 * initialize first has loadFromAssets parse the asset into the static cachedCommuting. Then, under
 * LOCK, it checks a stored version: below 10001 it deletes rows with data serial numbers 3, 4 and
 * 5, has persist write one CommuteAppTypeDicBean per app type and package, and records version
 * 10001. The loaded flag, read and set only under LOCK, makes later initialize calls in the same
 * process return early. If the asset is missing or cannot be parsed, the cache stays null and the
 * database is left untouched.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.beans.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.beans.meta.schema.SystemAppBlacklistColumns;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

/**
 * 通勤字典加载类
 *
 */
public abstract class CommutingDictLoader {
    private static final String PACKAGE_NAME = "com.huawei.pengine";

    private static final String COMMUTING_PATH = "conf/commuting.json";

    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Holds the parsed asset content shared by every call. It stays null after a missing or
     * unparsable asset, so each later initialize call tries to read the asset again.
     */
    private static volatile CommutingCache cachedCommuting = null;

    /**
     * 加载状态标识
     */
    private static boolean loaded = false;

    /**
     * Flattens the type-to-packages map into one bean per pair. For example, {"3": ["a", "b"],
     * "4": ["c"]} yields three beans: two with data type 3 and one with data type 4.
     */
    private static List<CommuteAppTypeDicBean> toBeans(CommutingCache commuting) {
        return commuting.getAppTypes().entrySet().stream()
                .flatMap(entry -> entry.getValue().stream().map(packageName -> createBean(entry.getKey(), packageName)))
                .collect(Collectors.toList());
    }

    /**
     * 将通勤应用分类插入到数据库中
     *
     * @param cache CommutingCache
     */
    private static void persist(CommutingCache cache) {
        final List<CommuteAppTypeDicBean> commutingAppRefBeans = toBeans(cache);
        final List commutingAppRefsForDb = new ArrayList<>(commutingAppRefBeans.size());
        commutingAppRefsForDb.addAll(commutingAppRefBeans);
        // Called only from initialize, after the delete of rows with serial numbers 3, 4 and 5.
        DataAccess.insertAll(commutingAppRefsForDb);
    }

    private static Optional<CommutingCache> parseCommuting(InputStream inputStream) {
        try {
            // commuting.json: "{commute: {<type>: [], ...}}"
            CommutingCache result = new CommutingCache();
            JsonParser provider = new JsonParser();
            JsonElement jsonElement = provider.parse(new InputStreamReader(inputStream, "UTF-8"));
            // Expects a top-level object with a "commute" object whose keys are app types and
            // whose values list package names.
            JsonObject jsonObjectCommute = jsonElement.getAsJsonObject().get("commute").getAsJsonObject();
            Map<String, Set<String>> appTypes = new HashMap<>(jsonObjectCommute.size());
            for (Map.Entry<String, JsonElement> entry : jsonObjectCommute.entrySet()) {
                final String appType = entry.getKey();
                final JsonElement value = entry.getValue();
                // Entries whose value is not an array are skipped, so they produce no beans.
                if (value.isJsonArray()) {
                    final Set<String> packageNames = AppUtils.toStringSet(value.getAsJsonArray());
                    appTypes.put(appType, packageNames);
                }
            }
            result.setAppTypes(appTypes);
            return Optional.ofNullable(result);
        } catch (JsonIOException | JsonSyntaxException | UnsupportedEncodingException ex) {
            Logger.getInstance().trace("failed to load commuting ");
        }
        // Reached only after a caught Gson I/O, syntax or encoding error, which is logged;
        // loadFromAssets then stores null.
        return Optional.empty();
    }

    /**
     * 从文件中加載
     *
     * @param context Context
     */
    private static void loadFromAssets(Context context) {
        // Once a parse has succeeded, later calls skip reading the asset entirely.
        if (cachedCommuting != null) {
            return;
        }
        Logger.getInstance().debug("load commuting from assets");
        // try-with-resources closes the asset stream. An IOException, such as a missing file, is
        // only logged and leaves the cache as it was.
        try (InputStream inputStream = context.getAssets().open(COMMUTING_PATH)) {
            cachedCommuting = parseCommuting(inputStream).orElse(null);
        } catch (IOException ex) {
            Logger.getInstance().debug("commuting file doest not exist");
        }
    }

    private static CommuteAppTypeDicBean createBean(String dataType, String packageName) {
        final CommuteAppTypeDicBean commutingRefBean = new CommuteAppTypeDicBean();
        // App-type keys must be decimal strings. A key like "3" becomes data type 3L, while a
        // non-numeric key makes Long.parseLong throw a NumberFormatException that nothing here
        // catches.
        commutingRefBean.setDataType(Long.parseLong(dataType));
        commutingRefBean.setTimestamp(DateUtils.now());
        commutingRefBean.setUpPkgName(PACKAGE_NAME);
        commutingRefBean.setPackageName(packageName);
        return commutingRefBean;
    }

    /**
     * 通勤表初始化
     *
     * @param context Context
     */
    public static void initialize(Context context) {
        Assert.assertNotNull(context);
        loadFromAssets(context);
        // Without parsed data nothing is deleted, so existing rows survive a missing or broken
        // asset.
        if (cachedCommuting == null) {
            return;
        }
        LOCK.lock();
        try {
            // Checked under the lock, so two concurrent callers cannot both run the delete and the
            // insert.
            if (loaded) {
                return;
            }
            // The version is stored in device-protected preferences under
            // pengine_commutingVersion. A fresh install reads 0, which is below 10001 and triggers
            // the rewrite; once 10001 is stored, later processes only set loaded.
            if (PreferenceUtil.getVersion(context, "pengine_commuting") < 10001) {
                final ColumnRef column = SystemAppBlacklistColumns.DATA_SERIAL_NUMBER;
                // Clears the rows whose data serial number is 3, 4 or 5 before inserting, so
                // reruns do not duplicate entries.
                final LogicalExpression condition = column.eq(3L).or(column.eq(4L)).or(column.eq(5L));
                DataAccess.deleteWhere(QueryBuilder.from(CommuteAppTypeDicBean.class).where(condition));
                persist(cachedCommuting);
                // Written only after persist returns, so an exception from the delete or the
                // insert leaves both the version and loaded unchanged, and the next call tries
                // again.
                PreferenceUtil.setVersion(context, "pengine_commuting", 10001);
                loaded = true;
            } else {
                loaded = true;
            }
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 通勤相关的缓存
     *
     */
    private static class CommutingCache {
        /**
         * Maps each app-type key from the asset to the set of package names listed for it.
         */
        private Map<String, Set<String>> appTypes;

        public Map<String, Set<String>> getAppTypes() {
            return appTypes;
        }

        public void setAppTypes(Map<String, Set<String>> appTypes) {
            this.appTypes = appTypes;
        }
    }
}
