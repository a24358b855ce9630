/*
 * Accepts update calls that push scenario-intelligence sync data, maps the URI to a registered
 * path code and hands the data string to LocationSync.parseSyncData. The static matcher and the
 * code-to-path map are filled together in the static block. updateImpl returns 0 on a successful
 * parse and -1 for every rejection or failure, rather than a row count.
 */
package com.huawei.pengine.android.api;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.util.AbstractContentProvider;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.SwitchHistoryUtils;
import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.Map;

public class DataSyncContentProvider extends AbstractContentProvider {
    private static final String DATA_KEY = "data";
    private static final Map<Integer, String> pathsByCode = CollectionUtil.emptyMap();
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        addUriPath("scenarioIntelligence", 1000);
    }

    /**
     * Registers the path under the fixed authority in uriMatcher and records the same code in
     * pathsByCode. This keeps the two in step, so each code matched by uriMatcher resolves back to
     * its path.
     */
    private static void addUriPath(String path, int code) {
        uriMatcher.addURI("com.huawei.pengine.DataSyncProvider", path, code);
        pathsByCode.put(code, path);
    }

    /**
     * update implementation
     *
     * @param uri uri
     * @param values values
     * @param where where
     * @param whereArgs whereArgs
     * @return int
     */
    @Override
    protected int updateImpl(Uri uri, ContentValues values, String where, String[] whereArgs) {
        Logger.getInstance().error("Receive a data sync request from scenario intelligence.");
        // Unlike the analyze provider, there is no car exception here: the caller must be the
        // system user and isDefault must hold.
        if (!AppUtils.isSystemUser2(getContext())) {
            Logger.getInstance().error("current user is not primary user,"
                + " doesn't support to synchronize data from scenario intelligence.");
            return -1;
        }
        if (!SystemPropertiesUtil.isDefault()) {
            Logger.getInstance().error("it is not cell phone, ignore sync data task.");
            return -1;
        }

        if (!SwitchHistoryUtils.isSupported(getContext())) {
            Logger.getInstance().error("intelligence switch is off, return -1");
            return -1;
        }

        if (!AppInit.isDbReady()) {
            Logger.getInstance().warn("database is not available, return -1");
            return -1;
        }

        Logger.getInstance().debug("query dataUri " + uri);

        // An unregistered URI gives UriMatcher.NO_MATCH (-1), which has no entry in pathsByCode,
        // so path is null. For example, the scenarioIntelligence path under this authority gives
        // 1000 and proceeds.
        int match = uriMatcher.match(uri);
        String path = pathsByCode.get(match);
        if (path == null) {
            Logger.getInstance().warn("No path found for synchronization.");
            return -1;
        }
        // Both null values and values without a data key end in the final -1.
        if (values != null && values.containsKey(DATA_KEY)) {
            if (LocationSync.parseSyncData(match, values.getAsString(DATA_KEY))) {
                Logger.getInstance().error("Synchronize from scenario intelligence successfully.");
                return 0;
            }
            Logger.getInstance().warn("Synchronize from scenario intelligence failed.");
            return -1;
        }
        Logger.getInstance().warn("No values found for synchronization.");
        return -1;
    }
}
