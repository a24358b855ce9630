// Stand-in for the AI engine's data service provider (content://com.huawei.provider.hiaiengine, another program):
// a small key-value and table store in memory, answering the provider calls of the data-service SDK (DDS store
// open/close/delete, put/batch put/get/get entries/delete/batch delete; table insert/query/update/delete) and the
// engine switches that AiEngineSettings sets.
package com.huawei.hiai.engine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.IdsConstants;
import com.huawei.hiai.pdk.dataservice.IdsDdsCommonData;
import com.huawei.hiai.pdk.dataservice.IdsRdbCommonData;
import com.huawei.hiai.pdk.dataservice.relationaldb.bean.RelationInfo;
import com.huawei.hiai.pdk.dataservice.relationaldb.bean.SearchCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class EngineDataProvider extends ContentProvider {
    public static final String AUTHORITY = "com.huawei.provider.hiaiengine";

    public static final String ENGINE_PACKAGE = "com.huawei.hiai";

    public static final int OK = 0;

    public static final int INVALID_PARAM = -2;

    public static final int STORE_NOT_OPEN = -3;

    public static final int UNKNOWN_METHOD = -4;

    private static final String DDS_PREFIX = "ids_dds_local_";

    private static final String RDB_PREFIX = "ids_rdb_local_";

    private static final String METHOD_PARAMS_KEY = "method_params_key";

    private static final String RESULT_KEY = "result_key";

    /** label (store id) -> entries; a store exists from open until deleteDb */
    private final Map<String, TreeMap<String, Object>> stores = new HashMap<>();

    private final Map<String, Boolean> openStores = new HashMap<>();

    /** table name -> rows */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    private final Map<String, Boolean> switches = new HashMap<>();

    /**
     * The package that holds this provider, as the engine's installed package (a system app) shows it: the SDK
     * and the app trust the provider only when it belongs to that package.
     *
     * @return package info with the one provider
     */
    public static PackageInfo packageInfo() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = ENGINE_PACKAGE;
        app.flags = ApplicationInfo.FLAG_SYSTEM;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = ENGINE_PACKAGE;
        provider.name = EngineDataProvider.class.getName();
        provider.exported = true;
        provider.applicationInfo = app;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = ENGINE_PACKAGE;
        pkg.applicationInfo = app;
        pkg.providers = new ProviderInfo[] {provider};
        return pkg;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        if (method == null) {
            return null;
        }
        if (extras != null) {
            extras.setClassLoader(getClass().getClassLoader());
        }
        if (extras != null && extras.containsKey(METHOD_PARAMS_KEY)) {
            switches.put(method, extras.getBoolean(METHOD_PARAMS_KEY));
            Bundle reply = new Bundle();
            reply.putBoolean(RESULT_KEY, true);
            return reply;
        }
        IdsCommonResponseData response;
        if (method.startsWith(DDS_PREFIX)) {
            IdsDdsCommonData data = extras == null ? null : extras.getParcelable("idsddscommondata");
            response = callDds(method.substring(DDS_PREFIX.length()), data);
        } else if (method.startsWith(RDB_PREFIX)) {
            IdsRdbCommonData data = extras == null ? null : extras.getParcelable("idsrdbcommondata");
            response = callRdb(method.substring(RDB_PREFIX.length()), data);
        } else {
            response = new IdsCommonResponseData(UNKNOWN_METHOD, "unknown method " + method);
        }
        Bundle reply = new Bundle();
        reply.putParcelable(IdsConstants.IDSCOMMONRESPONSEDATA, response);
        return reply;
    }

    private IdsCommonResponseData callDds(String operation, IdsDdsCommonData data) {
        if (data == null || data.getLabel() == null || data.getLabel().isEmpty()) {
            return new IdsCommonResponseData(INVALID_PARAM, "no store id");
        }
        String label = data.getLabel();
        Map<String, Object> params = data.getExtras() == null ? Collections.emptyMap() : data.getExtras();
        if ("open".equals(operation)) {
            stores.computeIfAbsent(label, key -> new TreeMap<>());
            openStores.put(label, true);
            return new IdsCommonResponseData(OK, "opened");
        }
        if ("deleteDb".equals(operation)) {
            stores.remove(label);
            openStores.remove(label);
            return new IdsCommonResponseData(OK, "deleted");
        }
        TreeMap<String, Object> store = stores.get(label);
        if (store == null || !Boolean.TRUE.equals(openStores.get(label))) {
            return new IdsCommonResponseData(STORE_NOT_OPEN, "store not open: " + label);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        switch (operation) {
            case "close":
                openStores.put(label, false);
                break;
            case "put":
            case "batchPut":
                store.putAll(params);
                break;
            case "get":
                for (String key : params.keySet()) {
                    if (store.containsKey(key)) {
                        result.add(entry(key, store.get(key)));
                    }
                }
                break;
            case "getEntries":
                for (String prefix : params.keySet()) {
                    for (Map.Entry<String, Object> stored : store.tailMap(prefix, true).entrySet()) {
                        if (!stored.getKey().startsWith(prefix)) {
                            break;
                        }
                        result.add(entry(stored.getKey(), stored.getValue()));
                    }
                }
                break;
            case "delete":
            case "batchDelete":
                store.keySet().removeAll(params.keySet());
                break;
            default:
                return new IdsCommonResponseData(UNKNOWN_METHOD, "unknown operation " + operation);
        }
        return new IdsCommonResponseData(OK, "ok", result);
    }

    private static Map<String, Object> entry(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private IdsCommonResponseData callRdb(String operation, IdsRdbCommonData data) {
        SearchCriteria criteria = data == null ? null : data.getSearchCriteria();
        if (criteria == null || criteria.getTableName() == null || criteria.getTableName().isEmpty()) {
            return new IdsCommonResponseData(INVALID_PARAM, "no table");
        }
        String tableName = criteria.getTableName();
        List<Map<String, Object>> table = tables.computeIfAbsent(tableName, key -> new ArrayList<>());
        List<Map<String, Object>> result = new ArrayList<>();
        switch (operation) {
            case "insert":
                if (data.getRows() == null || data.getRows().isEmpty()) {
                    return new IdsCommonResponseData(INVALID_PARAM, "no rows");
                }
                for (Map<String, Object> row : data.getRows()) {
                    table.add(new HashMap<>(row));
                }
                break;
            case "delete":
                table.removeIf(row -> matches(row, criteria));
                break;
            case "update":
                if (data.getRows() == null || data.getRows().isEmpty()) {
                    return new IdsCommonResponseData(INVALID_PARAM, "no values");
                }
                for (Map<String, Object> row : table) {
                    if (matches(row, criteria)) {
                        row.putAll(data.getRows().get(0));
                    }
                }
                break;
            case "query":
                query(table, criteria, result);
                break;
            default:
                return new IdsCommonResponseData(UNKNOWN_METHOD, "unknown operation " + operation);
        }
        return new IdsCommonResponseData(OK, "ok", result);
    }

    private static void query(List<Map<String, Object>> table, SearchCriteria criteria,
        List<Map<String, Object>> result) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table) {
            if (matches(row, criteria)) {
                found.add(row);
            }
        }
        String orderBy = criteria.getOrderBy();
        if (orderBy != null && !orderBy.isEmpty()) {
            String[] parts = orderBy.trim().split("\\s+");
            boolean isDesc = parts.length > 1 && "desc".equalsIgnoreCase(parts[1]);
            found.sort((left, right) -> {
                int order = compare(left.get(parts[0]), right.get(parts[0]));
                return isDesc ? -order : order;
            });
        }
        int skip = Math.max(criteria.getOffset(), 0);
        for (Iterator<Map<String, Object>> it = found.iterator(); it.hasNext();) {
            Map<String, Object> row = it.next();
            if (skip > 0) {
                skip--;
                continue;
            }
            if (criteria.getLimit() > 0 && result.size() >= criteria.getLimit()) {
                break;
            }
            Map<String, Object> copy = new HashMap<>();
            if (criteria.getColumns() == null || criteria.getColumns().isEmpty()) {
                copy.putAll(row);
            } else {
                for (String column : criteria.getColumns()) {
                    copy.put(column, row.get(column));
                }
            }
            result.add(copy);
        }
    }

    private static boolean matches(Map<String, Object> row, SearchCriteria criteria) {
        List<RelationInfo> conditions = criteria.getConditions();
        if (conditions == null || conditions.isEmpty()) {
            return true;
        }
        List<Boolean> andFlags = criteria.getAndFlags();
        boolean isMatch = test(row, conditions.get(0));
        for (int i = 1; i < conditions.size(); i++) {
            boolean isAnd = andFlags == null || i >= andFlags.size() || andFlags.get(i);
            boolean next = test(row, conditions.get(i));
            isMatch = isAnd ? isMatch && next : isMatch || next;
        }
        return isMatch;
    }

    private static boolean test(Map<String, Object> row, RelationInfo condition) {
        Object value = row.get(condition.getName());
        Object expected = condition.getValue();
        String relation = condition.getRelation() == null ? "" : condition.getRelation();
        switch (relation) {
            case "equal":
                return compare(value, expected) == 0;
            case "notEqual":
                return compare(value, expected) != 0;
            case "greater":
                return value != null && compare(value, expected) > 0;
            case "greaterOrEqual":
                return value != null && compare(value, expected) >= 0;
            case "less":
                return value != null && compare(value, expected) < 0;
            case "lessOrEqual":
                return value != null && compare(value, expected) <= 0;
            default:
                return false;
        }
    }

    private static int compare(Object left, Object right) {
        if (left == null || right == null) {
            return Objects.equals(left, right) ? 0 : (left == null ? -1 : 1);
        }
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return String.valueOf(left).compareTo(String.valueOf(right));
    }

    /**
     * Reads back what the provider holds, for a run or test that checks it.
     *
     * @param tableName table
     * @return copy of the table's rows
     */
    public synchronized List<Map<String, Object>> rows(String tableName) {
        List<Map<String, Object>> table = tables.get(tableName);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
