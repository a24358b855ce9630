/*
 * Answers read queries from a content provider by matching each request URI against a static
 * table, built when the class loads, that maps path labels to integer codes; the code then picks a
 * handler. A request goes to a factory-supplied executor when one exists for its code; otherwise
 * it goes to a built-in handler for batch label reads, location history, page usage, filtered app
 * usage, or the default label handler. Every query route passes through queryByPath, which checks
 * device, user and database availability and that the code has a registered path before running
 * the handler. Results come back as MatrixCursors, usually one row holding a JSON string, and an
 * empty Optional means the query was refused or failed.
 */
package com.huawei.pengine.android.api;

import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.android.api.query.LabelQueryProvider;
import com.huawei.pengine.android.api.query.PageUsageQueryProvider;
import com.huawei.pengine.android.api.query.QueryProvider;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.bean.HotaQueryResult;
import com.huawei.pengine.android.util.AbstractContentProvider;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.DisabledLabelProvider;
import com.huawei.pengine.android.util.EventReporter;
import com.huawei.pengine.android.util.HiAnalyticsReporter;
import com.huawei.pengine.android.util.LabelMappingManager;
import com.huawei.pengine.android.util.QueryArgUtil;
import com.huawei.pengine.android.util.QueryConstants;
import com.huawei.pengine.android.util.RightsManager;
import com.huawei.pengine.android.util.SwitchHistoryUtils;
import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.provider.MapHolder;
import com.huawei.pengine.provider.ProviderFactory;
import com.huawei.pengine.provider.QueryExecutor;
import com.huawei.pengine.provider.QueryRequest;
import com.huawei.pengine.provider.QueryResult;
import com.huawei.pengine.service.errors.ProfileKeys;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.userprofiling.app.HotaAppUsageBean;
import com.huawei.pengine.service.bean.userprofiling.app.HotaAppUsageUpBean;
import com.huawei.pengine.service.columns.DoubleSchema;
import com.huawei.pengine.service.columns.LongColumns1to3Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 读接口入口类
 *
 */
public class QueryContentProvider extends AbstractContentProvider {
    /**
     * Used as the JSON value for each label the batch query refuses, giving an entry such as
     * {"label": FORBIDDEN_MESSAGE} in the result array.
     */
    private static final String FORBIDDEN_MESSAGE = "403 Fobbiden";

    private static final int MAP_INITIAL_CAPACITY = 512;

    private static final int LOCATION_ARG_COUNT = 2;

    private static final int CODE_SUCCESS = 0;

    private static final int CODE_ONE = 1;

    private static final int CODE_ZERO = 0;

    private static final int CODE_START = 1;

    private static final String NO_PATH_MESSAGE = "No path found for query.";

    private static final String ZERO_VALUE = "0";

    /**
     * Written as the "confidence" field of every non-empty location history result.
     */
    private static final double CONFIDENCE_THRESHOLD = 0.88;

    /**
     * Limit, in days, on how far the requested start time may lie before the start of today.
     */
    private static final int MAX_QUERY_DAYS = 7;

    /**
     * Maps each code to its path label, the reverse of URI_MATCHER; the label is what permission
     * checks and dispatch receive. It is filled only through registerPath in the static block.
     */
    private static final Map<Integer, String> PATH_BY_CODE = new HashMap<>(MAP_INITIAL_CAPACITY);

    /**
     * Returns NO_MATCH (-1) for unregistered URIs; that code has no entry in PATH_BY_CODE, so such
     * queries are refused with NO_PATH_MESSAGE.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Default handler for codes that dispatchQuery does not route to a dedicated method; it also
     * serves every bundle-style query.
     */
    private QueryProvider queryHandler;

    static {
        // Code 1000 is the batch label query; dispatchQuery tests for this literal value.
        registerPath("BatchQuery", 1000);
        registerPath("LocationHistory", QueryConstants.LOCATION_HISTORY_CODE);
        // Register path for every label
        ServiceLocator.get(MapHolder.class).getMap().forEach(QueryContentProvider::registerPath);
        // Registered after the map entries, so if the map already used this code, HashMap.put
        // replaces its label here and this label is the one returned for the code.
        registerPath("HotaAppUsage", ProfileKeys.HotaAppUsageId);
    }

    /**
     * construct
     */
    public QueryContentProvider() {
        // Every provider instance uses its own label query handler for default dispatch.
        this.queryHandler = new LabelQueryProvider();
    }

    /**
     * Routes in a fixed order: app-usage code first, then a registered executor, then selection
     * args. If the bundle holds no SQL selection-args array, the whole bundle goes to the
     * handler's queryByBundle. If it holds one, or the bundle is null, those args (or null) take
     * the queryImpl route. An ArrayIndexOutOfBoundsException while reading the bundle ends the
     * query with an empty result.
     */
    @Override
    protected Optional<Cursor> queryWithBundleImpl(Uri uri, String[] columns, Bundle queryArgs,
        CancellationSignal cancellationSignal) {
        // HotaAppUsage queries are answered separately from the other paths.
        int code = URI_MATCHER.match(uri);
        if (code == ProfileKeys.HotaAppUsageId) {
            return queryHotaAppUsage(uri, code, queryArgs);
        }
        Optional<QueryExecutor> executor = findExecutor(code);
        // Same test as executor.isPresent(); an empty Optional falls through to the label routes.
        if (executor.orElse(null) != null) {
            return queryWithExecutor(uri, executor.get(), columns, queryArgs);
        }
        String[] selectionArgs = null;
        if (queryArgs != null) {
            try {
                selectionArgs = queryArgs.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
                if (selectionArgs == null) {
                    return queryByPath(uri, (queryCode, queryPath) -> dispatchBundleQuery(queryArgs,
                            queryCode, queryPath));
                }
            } catch (ArrayIndexOutOfBoundsException exception) {
                Logger.getInstance().trace("queryArgs failed.");
                return Optional.empty();
            }
        }
        return queryImpl(uri, null, null, selectionArgs, null);
    }

    /**
     * Hands every call to PEngineApiHandler along with the calling package; the request string is
     * not passed on.
     */
    @Override
    protected Bundle callSuper(String method, String request, Bundle extra) {
        Logger.getInstance().error("enter QueryContentProvider call interface, method :" + method);
        return PEngineApiHandler.getInstance().call(getContext(), this.getCallingPackage(), method, extra);
    }

    @Override
    protected Optional<Cursor> queryImpl(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        // Selection args reach dispatchQuery unchanged; projection, selection and sortOrder are
        // ignored.
        return queryByPath(uri, (code, path) -> dispatchQuery(selectionArgs, code, path));
    }

    private Optional<Cursor> queryWithExecutor(
        Uri uri, QueryExecutor executor, String[] columns, Bundle queryArgs) {
        return queryByPath(uri, (code, path) ->
                queryWithPermission(columns, queryArgs, executor, code, path));
    }

    /**
     * Matches the code again from the URI instead of taking it from the caller. It runs the
     * availability checks first, so no handler runs when the device, user or database check fails.
     * The action receives the code together with its path label.
     */
    private Optional<Cursor> queryByPath(Uri uri, BiFunction<Integer, String, Optional<Cursor>> queryAction) {
        Logger.getInstance().error("receive query dataUri " + uri);

        if (!isQueryAvailable()) {
            return Optional.empty();
        }

        int code = URI_MATCHER.match(uri);
        String path = PATH_BY_CODE.get(code);
        if (path == null) {
            Logger.getInstance().warn(NO_PATH_MESSAGE);
            return Optional.empty();
        }

        return queryAction.apply(code, path);
    }

    /**
     * Copies every bundle entry by key into an untyped params map; a null bundle gives an empty
     * map, not a null one.
     */
    private QueryRequest buildRequest(String[] columns, Bundle queryArgs) {
        Map<String, Object> params = new HashMap<>();
        if (queryArgs != null) {
            queryArgs.keySet().forEach(key -> params.put(key, queryArgs.get(key)));
        }
        QueryRequest request = new QueryRequest();
        request.setColumns(columns);
        request.setParams(params);
        return request;
    }

    /**
     * Checks the calling package's right to this path label before executing, so the executor
     * never runs for a caller without rights.
     */
    private Optional<Cursor> queryWithPermission(String[] columns, Bundle queryArgs,
        QueryExecutor executor, Integer code, String path) {
        String pkgName = getCallingPackage();
        if (!RightsManager.hasRight(getContext(), pkgName, path)) {
            Logger.getInstance().trace("no query permission");
            return Optional.empty();
        }
        QueryResult queryResult = executor.execute(buildRequest(columns, queryArgs));
        Cursor cursor = toCursor(queryResult);
        // toCursor always builds a cursor, so this Optional is present whenever the permission
        // check passes.
        return Optional.ofNullable(cursor);
    }

    /**
     * Result codes are set in order: 101 when the caller lacks the path right, the validator's
     * nonzero code for bad package names, and 601 when no stored row is found. Otherwise the
     * filtered JSON with code 0 is returned. The permission check runs before queryByPath's
     * availability checks, so a permitted caller on an unavailable device gets 601, because
     * queryImpl returns empty there.
     */
    private Optional<Cursor> queryHotaAppUsage(Uri uri, int code, Bundle queryArgs) {
        Logger.getInstance().error("receive query dataUri " + uri);
        // Permission check
        if (!hasQueryPermission(code)) {
            HotaQueryResult resultNoRight = new HotaQueryResult();
            resultNoRight.setResultCode(101);
            Optional<String> resultStr = resultNoRight.toJson2();
            return resultStr.map(this::toInvalidCursor);
        }

        // Parameter checking
        int validationResult = QueryArgUtil.validatePackageNames(queryArgs);
        if (validationResult != 0) {
            Logger.getInstance().warn("Parameters are invalid.");
            HotaQueryResult resultParamInvalid = new HotaQueryResult();
            resultParamInvalid.setResultCode(validationResult);
            Optional<String> resultStr = resultParamInvalid.toJson2();
            return resultStr.map(this::toParamErrorCursor);
        }

        Cursor cursor = null;
        try {
            // Goes through queryImpl with null selection args, so dispatchQuery runs for this code
            // with no args.
            cursor = queryImpl(uri, null, null, null, null).orElse(null);
            // moveToNext positions the cursor on its first row; only that row is read.
            if (cursor == null || !cursor.moveToNext()) {
                HotaQueryResult result = new HotaQueryResult();
                result.setResultCode(601);
                Optional<String> resultStr = result.toJson2();
                return resultStr.map(this::toNoDataCursor);
            }
            String dbResult = cursor.getString(cursor.getColumnIndex(UriColumns.uriValue.getColumnName()));
            Optional<String> filterResult = filterAppUsage(dbResult, queryArgs);
            // If filtering yields nothing, for example when no packageName list was supplied, the
            // result is an empty Optional, not an error-code cursor.
            return filterResult.map(this::toEmptyResultCursor);
        } catch (UtilException exception) {
            Logger.getInstance().warn("query or filter failed.");
            return Optional.empty();
        } finally {
            // Closes only the source cursor; every cursor returned above is a newly built
            // MatrixCursor, so closing this one does not affect it.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * This and the next three builders do the same thing: each wraps one JSON string into a
     * one-row cursor whose single column is named after uriValue.
     */
    private Cursor toInvalidCursor(String resultExe) {
        MatrixCursor cursor = new MatrixCursor(new String[] {UriColumns.uriValue.getColumnName()});
        cursor.addRow(new String[] { resultExe });
        return cursor;
    }

    private Cursor toParamErrorCursor(String resultExe) {
        MatrixCursor cursor = new MatrixCursor(new String[] {UriColumns.uriValue.getColumnName()});
        cursor.addRow(new String[] { resultExe });
        return cursor;
    }

    private Cursor toNoDataCursor(String resultExe) {
        MatrixCursor cursor = new MatrixCursor(new String[] {UriColumns.uriValue.getColumnName()});
        cursor.addRow(new String[] { resultExe });
        return cursor;
    }

    private Cursor toEmptyResultCursor(String resultExe) {
        MatrixCursor cursor = new MatrixCursor(new String[] {UriColumns.uriValue.getColumnName()});
        cursor.addRow(new String[] { resultExe });
        return cursor;
    }

    /**
     * Keeps only items whose package name appears in the caller's packageName list. For example,
     * stored items for a, b and c with a request of [b] leave [b]. A missing or unreadable list,
     * or any missing level of the parsed bean, returns empty.
     */
    private Optional<String> filterAppUsage(String dbResult, Bundle queryArgs) {
        if (queryArgs == null) {
            return Optional.empty();
        }
        ArrayList<String> pkgList = null;
        try {
            pkgList = queryArgs.getStringArrayList("packageName");
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.getInstance().trace("packageName failed.");
        }
        if (pkgList == null) {
            return Optional.empty();
        }

        HotaAppUsageUpBean upBean = QueryArgUtil.fromJsonString(
            dbResult, HotaAppUsageUpBean.class);

        if (upBean == null || upBean.getAppBean() == null
                || upBean.getAppBean().getValues() == null
                || upBean.getAppBean().getValues().getValues() == null) {
            return Optional.empty();
        }

        List<HotaAppUsageBean.HotaAppUsageItem> items = upBean.getAppBean().getValues().getValues();
        // Items are removed from a copy while the loop runs over the original list, so the list
        // being iterated is never changed.
        List<HotaAppUsageBean.HotaAppUsageItem> filteredItems = new ArrayList<>(items);

        for (HotaAppUsageBean.HotaAppUsageItem item : items) {
            if (!pkgList.contains(item.getPackageName())) {
                filteredItems.remove(item);
            }
        }

        upBean.getAppBean().getValues().setValues(filteredItems);
        HotaQueryResult result = new HotaQueryResult();
        // Code 0 marks success; the stored bean, now holding only the filtered items, is
        // serialized with it.
        result.setResultCode(0);
        result.setHotaAppUsageItems(upBean.getAppBean());
        return result.toJson2();
    }

    /**
     * Codes other than the three checked here, including the app-usage code, go to the default
     * handler.
     */
    private Optional dispatchQuery(String[] selectionArgs, Integer code, String path) {
        if (code == 1000) {
            // The batch path builds its result cursor directly, so it is wrapped here; the other
            // branches already return Optionals.
            return Optional.ofNullable(queryLabels(selectionArgs));
        } else if (code == QueryConstants.LOCATION_HISTORY_CODE) {
            return queryLocationHistory(selectionArgs, path);
        } else if (code == ProfileKeys.PageUsageFrequencyId) {
            // A new page-usage handler is created for each call.
            return new PageUsageQueryProvider().query(getContext(), path, code, selectionArgs, getCallingPackage());
        }
        //distribute query
        return queryHandler.query(getContext(), path, code, selectionArgs, getCallingPackage());
    }

    private Optional dispatchBundleQuery(Bundle selectionArgs, Integer code, String path) {
        return queryHandler.queryByBundle(getContext(), path, code, selectionArgs, getCallingPackage());
    }

    /**
     * With no ProviderFactory in the service locator, or no executor for the code, the query falls
     * back to the path-based routes.
     */
    private Optional<QueryExecutor> findExecutor(int code) {
        ProviderFactory factory = ServiceLocator.get(ProviderFactory.class);
        if (factory != null) {
            return factory.create(code);
        }
        return Optional.empty();
    }

    /**
     * Builds clusterId to {longitude, latitude} from rows of data type 10006 whose column4 equals
     * "0". A later row with the same id overwrites an earlier one. The stream is closed by
     * try-with-resources.
     */
    private Map<String, double[]> loadClusterLocations() {
        Map<String, double[]> clusterLocations = new HashMap<>();
        LogicalExpression clusterCondition = DoubleSchema.dataType
                .eq(10006L)
                .and(DoubleSchema.column4.eq(ZERO_VALUE));
        try (Stream<ClusterLocBean> clusterLocStream =
                 JobGuard.streamOf(DataAccess.select(QueryBuilder.from(ClusterLocBean.class)
                     .where(clusterCondition)))) {
            clusterLocStream.forEach(clusterLocBean -> clusterLocations.put(clusterLocBean.getClusterId(),
                    new double[]{clusterLocBean.getLongitude(), clusterLocBean.getLatitude()}));
        }
        return clusterLocations;
    }

    /**
     * Checks the caller's right to the path, validates the time range, joins each visit with its
     * cluster coordinates and returns one JSON row. Empty and non-empty outcomes are both reported
     * under the mapped label.
     */
    private Optional<Cursor> queryLocationHistory(String[] selectionArgs, String path) {
        String pkgName = this.getCallingPackage();
        if(!RightsManager.hasRight(getContext(), pkgName, path)) {
            Logger.getInstance().error("no query permission");
            return Optional.empty();
        }

        if (!isValidTimeRange(selectionArgs)) {
            return Optional.empty();
        }

        // The mapped label is used only for the two event reports below.
        String hashLabel = LabelMappingManager.mapLabel(pkgName, path);

        // selectionArgs[0] and [1] are the validated start and end times. A visit's exit time
        // (column2) must be at least the start and its enter time (column1) at most the end, and
        // rows come back ordered by column1 ascending.
        LogicalExpression condition = LongColumns1to3Schema.dataType
                .eq(10005L)
                .and(LongColumns1to3Schema.column2.ge(selectionArgs[0]))
                .and(LongColumns1to3Schema.column1.le(selectionArgs[1]));
        QueryBuilder queryBuilder = QueryBuilder.from(ClusterEnterExitBean.class)
                .where(condition)
                .orderBy(LongColumns1to3Schema.column1, "ASC");
        // Loaded in full before visits are read, so each visit's coordinates are found by a map
        // lookup.
        Map<String, double[]> clusterLocations = loadClusterLocations();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("confidence", CONFIDENCE_THRESHOLD);
        JsonArray jsonArray = new JsonArray();
        try (Stream<ClusterEnterExitBean> clusterEnterExitStream =
                 JobGuard.streamOf(DataAccess.select(queryBuilder))) {
            clusterEnterExitStream.forEach((clusterEnterExitBean) -> {
                if (clusterEnterExitBean != null) {
                    try {
                        JsonObject jsonItem = new JsonObject();
                        String clusterId = clusterEnterExitBean.getClusterId();
                        // A visit whose cluster has no stored location is dropped from the result.
                        if (clusterLocations.get(clusterId) != null) {
                            jsonItem.addProperty("longitude", clusterLocations.get(clusterId)[0]);
                            jsonItem.addProperty("latitude", clusterLocations.get(clusterId)[1]);
                            jsonItem.addProperty("duration", clusterEnterExitBean.getDuration());
                            jsonItem.addProperty("startTime", clusterEnterExitBean.getEnterTime());
                            jsonArray.add(jsonItem);
                        }
                    } catch (JsonSyntaxException e) {
                        Logger.getInstance().warn("uriValue is invalid");
                    }
                }
            });
        }

        // When no visit matches, the event is reported with the null-result flag set and an empty
        // Optional is returned, not an empty JSON array.
        if (jsonArray.size() <= 0) {
            EventReporter.reportEventByKey(getContext(), pkgName, hashLabel, true);
            HiAnalyticsReporter.getInstance().reportResult(getContext(), pkgName, hashLabel, true);
            Logger.getInstance().error("Record query content with null result on bdReport.");
            return Optional.empty();
        }

        jsonObject.add("value", jsonArray);
        JsonObject finalJsonObject = new JsonObject();
        // Final shape: {"LocationHistory": {"confidence": 0.88, "value": [{longitude, latitude,
        // duration, startTime}, ...]}}.
        finalJsonObject.add("LocationHistory", jsonObject);

        EventReporter.reportEventByKey(getContext(), pkgName, hashLabel, false);
        HiAnalyticsReporter.getInstance().reportResult(getContext(), pkgName, hashLabel, false);
        Logger.getInstance().error("Record query content with normal result on bdReport.");

        MatrixCursor cursor = new MatrixCursor(new String[]{"uriValue"});
        cursor.addRow(new String[]{finalJsonObject.toString()});
        return Optional.ofNullable(cursor);
    }

    /**
     * Requires exactly two args that parse as longs, with start no later than end; equal times
     * pass. The range is also rejected when daysBetween, from the start time to the start of
     * today, is more than 7. Any other argument count, or a null array, fails, and unparsable
     * numbers are caught and fail.
     */
    private boolean isValidTimeRange(String[] selectionArgs) {
        try {
            if (selectionArgs != null && selectionArgs.length == LOCATION_ARG_COUNT) {
                long startTime = Long.parseLong(selectionArgs[CODE_ZERO]);
                long endTime = Long.parseLong(selectionArgs[CODE_ONE]);
                if (startTime > endTime) {
                    Logger.getInstance().trace("startTime cant later than endTime");
                    return false;
                }
                if (DateUtils.daysBetween(startTime, DateUtils.startOfToday()) > MAX_QUERY_DAYS) {
                    Logger.getInstance().warn("cant query location history before 7 days");
                    return false;
                }
                return true;
            }
            return false;
        } catch (NumberFormatException exception) {
            Logger.getInstance().trace("query location history fail because of invalid selection args");
            return false;
        }
    }

    /**
     * Maps each label to its hashed form one to one and keeps the order, so the result lines up
     * with the input.
     */
    private List<String> mapLabels(String pkgName, List<String> labels) {
        return labels.stream()
                .map(label -> {
                    String hashLabel = LabelMappingManager.mapLabel(pkgName, label);
                    Logger.getInstance().debug("mapping from " + label + " to " + hashLabel);
                    return hashLabel;
                })
                .collect(Collectors.toList());
    }

    /**
     * The flag sent to both reporters is true when the label is not in the given set; queryBatch
     * passes the set of keys that returned data, so true means no data was found.
     */
    private void reportQuery(String pkgName, String label, Set<String> OKLabels) {
        EventReporter.reportEventByKey(getContext(), pkgName, label, !OKLabels.contains(label));
        HiAnalyticsReporter.getInstance().reportResult(getContext(), pkgName, label, !OKLabels.contains(label));
    }

    private void reportLabelUsage(String pkgName, Set<String> OKLabels, String label) {
        reportQuery(pkgName, label, OKLabels);
    }

    /**
     * Splits the requested labels into refused ones (disabled, or no right for the caller),
     * collected in OKLabels, and valid ones that will be read from storage.
     */
    private Cursor queryLabels(String[] selectionArgs) {
        String pkgName = this.getCallingPackage();

        Set<String> OKLabels = new HashSet<>(selectionArgs.length);
        List<String> validLabels = new ArrayList<>(selectionArgs.length);
        List<String> disabledLabels = DisabledLabelProvider.getDisabledLabels(getContext());
        for (String label : selectionArgs) {
            if (disabledLabels.contains(label)) {
                Logger.getInstance().error("assistant label disable not query " + label);
                OKLabels.add(label);
            } else if (!RightsManager.hasRight(getContext(), pkgName, label)) {
                Logger.getInstance().debug("has no query permission for label " + label);
                OKLabels.add(label);
            } else {
                validLabels.add(label);
            }
        }

        return queryBatch(pkgName, selectionArgs, OKLabels, validLabels);
    }

    /**
     * Reads profiles whose key is one of the mapped valid labels and appends each parsable value
     * to the array, recording which keys produced data. It then reports every mapped label, and
     * finally appends one forbidden entry per refused label under its unmapped name. Output:
     * {"BatchQuery": [value..., {"label": FORBIDDEN_MESSAGE}...]}. Refused labels are not
     * reported.
     */
    private Cursor queryBatch(String pkgName, String[] selectionArgs, Set<String> OKLabels, List<String> validLabels) {
        Set<String> validOKLabels = new HashSet<>(selectionArgs.length);

        List<String> mappedLabels = mapLabels(pkgName, validLabels);

        MatrixCursor cursor = new MatrixCursor(new String[] {"uriValue"});
        JsonArray jsonArray = new JsonArray();

        try (Stream<UserProfiling> stream = DataAccess.<UserProfiling>select(QueryBuilder.from(UserProfiling.class)
                .where(UriColumns.uriKey.in(mappedLabels.toArray(new String[mappedLabels.size()])))).stream()) {
            stream.forEach((userProfile) -> {
                try {
                    if (userProfile == null || userProfile.getUriValue() == null) {
                        // do nothing
                    } else {
                        // A value that is not valid JSON is skipped and its key is not recorded,
                        // so that label is reported as having no data.
                        JsonElement jsonElement = new JsonParser().parse(userProfile.getUriValue());
                        jsonArray.add(jsonElement);
                        validOKLabels.add(userProfile.getUriKey());
                    }
                } catch (JsonSyntaxException e) {
                    Logger.getInstance().warn("uriValue is invalid");
                }
            });
        }

        mappedLabels.forEach(label -> reportLabelUsage(pkgName, validOKLabels, label));
        Logger.getInstance().error("Record batch query content on dbReport.");
        OKLabels.forEach((label) -> {
            JsonObject obj = new JsonObject();
            obj.add(label, new JsonPrimitive(FORBIDDEN_MESSAGE));
            jsonArray.add(obj);
        });

        JsonObject finalJsonObject = new JsonObject();
        finalJsonObject.add("BatchQuery", jsonArray);

        cursor.addRow(new String[]{finalJsonObject.toString()});
        return cursor;
    }

    /**
     * Columns come from the result; null rows give a cursor with those columns and no rows.
     */
    private Cursor toCursor(QueryResult queryResult) {
        MatrixCursor queryCursor = new MatrixCursor(queryResult.getColumns());
        List<Object[]> rows =  queryResult.getRows();
        if (rows != null) {
            Logger.getInstance().error("query result: " + queryResult.getRows().size());
            rows.stream().forEach(queryCursor::addRow);
        } else {
            Logger.getInstance().error("query result: 0");
        }

        return queryCursor;
    }

    /**
     * Same path lookup and right check as queryByPath and queryWithPermission, but returns a
     * boolean so the caller can build its own error result.
     */
    private boolean hasQueryPermission(int code) {
        String path = PATH_BY_CODE.get(code);
        if (path == null) {
            Logger.getInstance().warn(NO_PATH_MESSAGE);
            return false;
        }
        String pkgName = getCallingPackage();
        if (!RightsManager.hasRight(getContext(), pkgName, path)) {
            Logger.getInstance().error("no query permission");
            return false;
        }

        return true;
    }

    /**
     * Four checks run in order and the first that fails ends the query: feature switch, database
     * ready, primary user, then phone or tablet.
     */
    private boolean isQueryAvailable() {
        if (!SwitchHistoryUtils.isSupported(getContext())) {
            Logger.getInstance().error("intelligence switch is off, return null");
            return false;
        }

        if (!AppInit.isDbReady()) {
            Logger.getInstance().warn("database is not available, return null");
            return false;
        }

        if (!AppUtils.isSystemUser2(getContext())) {
            Logger.getInstance().error("current user is not primary user, query return null");
            return false;
        }

        // Passes when the device is the default type or a tablet; any other type fails.
        if (!SystemPropertiesUtil.isDefault() && !SystemPropertiesUtil.isTablet()) {
            Logger.getInstance().warn("it is neither cell phone nor pad, ignore query task");
            return false;
        }

        return true;
    }

    /**
     * Adds the label to both the URI matcher under the fixed authority and the code-to-label map,
     * keeping the two in step.
     */
    private static void registerPath(String label, int code) {
        URI_MATCHER.addURI("com.huawei.pengine.UserProfileProvider", label, code);
        PATH_BY_CODE.put(code, label);
    }
}
