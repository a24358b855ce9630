/*
 * Answers a routine query by parsing the request parameters into RequestOptions, selecting app
 * routine records that overlap a requested time window and match the optional filters, attaching
 * cluster coordinates to each, dropping those too far from a given point, truncating to a limit,
 * and serialising the result as one JSON string in a single-row, single-column QueryResult.
 * execute drives these steps in a fixed order. It turns any RequestException into the error
 * response that exception already carries, and any other RuntimeException into result code 101.
 * The allowedKeys field holds the current request's column list. execute sets it first, and every
 * response, error responses included, reads it to strip keys the request did not name.
 */
package com.huawei.pengine.core.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.util.ExceptionHelper;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.column.CurveColumns;
import com.huawei.pengine.core.column.MetricColumns;
import com.huawei.pengine.core.column.SessionColumns;
import com.huawei.pengine.core.location.query.LocationQueries;
import com.huawei.pengine.core.routine.FaPackageName;
import com.huawei.pengine.core.config.BatchResult.ResultItem;
import com.huawei.pengine.core.location.AppRoutineRecord;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.provider.QueryExecutor;
import com.huawei.pengine.provider.QueryRequest;
import com.huawei.pengine.provider.QueryResult;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.storage.columns.WideTableColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Query handler that returns the app routine records as JSON.
 */
public class RoutineQueryHandler implements QueryExecutor {
    private static final int PRIORITY_HIGH = 4;
    private static final int PRIORITY_NONE = 0;
    /**
     * PRIORITY_LOW serves as a row limit of 1 in each selectOne query.
     */
    private static final int PRIORITY_LOW = 1;
    private static final int PRIORITY_MEDIUM = 2;
    private static final int PRIORITY_LOWEST = 3;


    /**
     * Names the distance-limit parameter; it is read only when latitude and longitude are both
     * given, and is stored through setTimeoutMillis.
     */
    private static final String LOCATION_RANGE_KEY = "locationRange";
    /**
     * dataType value that selects the profiling row whose first column supplies the timeWindow
     * reported in each successful response.
     */
    private static final long ROUTINE_REQUEST_ID = 20109L;

    private static final int MAX_RESULTS = 10;

    /**
     * Number of decimal places used when rounding both latitude and longitude in the output.
     */
    private static final int LATITUDE_PRECISION = 6;


    private static final String TIME_WINDOW_KEY = "timeWindow";

    private static final String ROUTINE_KEY = "routine";

    private static final String FIRST_TIME_KEY = "firstTime";

    private static final String LAST_TIME_KEY = "lastTime";

    private static final String LATITUDE_KEY = "latitude";

    private static final String LONGITUDE_KEY = "longitude";

    private static final String IS_ON_TRANSPORT_KEY = "isOnTransport";

    private static final String PACKAGE_NAME_KEY = "packageName";

    private static final String BUNDLE_NAME_KEY = "bundleName";

    private static final String ABILITY_NAME_KEY = "abilityName";

    private static final String APP_TYPE_KEY = "appType";

    private static final String SUPPORT_KEY = "support";

    private static final String ACTIVE_TYPE_KEY = "activeType";

    private static final String APP_UID_KEY = "appUid";

    private static final String RESULT_CODE_KEY = "resultCode";

    /**
     * Converts between "H:MM" strings and minute-of-day integers; for example "9:05" is 545.
     */
    private static final int MINUTES_PER_HOUR = 60;

    private static final String LIMIT_KEY = "limit";
    private static final String CELL_ID_KEY = "cellid";

    /**
     * DEFAULT_PAGE, DEFAULT_STEP and DEFAULT_COUNT serve as array and regex-group indices (2 and
     * 1) and as the expected group count (2), not as paging values.
     */
    private static final int DEFAULT_PAGE = 2;

    private static final int DEFAULT_STEP = 1;

    private static final int DEFAULT_COUNT = 2;

    /**
     * Passed to String.split, which treats it as a regex; a lone hyphen matches literally.
     */
    private static final String SEPARATOR = "-";

    /**
     * Output keys of each routine object that can be stripped when the request names columns;
     * resultCode is not in the set and therefore always stays.
     */
    private static final Set<String> ALLOWED_KEYS = new HashSet<String>() {
        /**
         * serialVersionUID for serialization
         */
        private static final long serialVersionUID = -4583894573163466912L;

        {
            add(FIRST_TIME_KEY);
            add(LAST_TIME_KEY);
            add(LATITUDE_KEY);
            add(LONGITUDE_KEY);
            add(IS_ON_TRANSPORT_KEY);
            add(PACKAGE_NAME_KEY);
            add(BUNDLE_NAME_KEY);
            add(ABILITY_NAME_KEY);
            add(APP_TYPE_KEY);
            add(SUPPORT_KEY);
            add(ACTIVE_TYPE_KEY);
            add(APP_UID_KEY);
        }
    };
    /**
     * Checks digit counts only, one or two on each side of the colon, not hour or minute ranges;
     * "23:59" gives 1439.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("([0-9]{1,2}):([0-9]{1,2})");
    /**
     * Column filter for the request being answered; it must be assigned before any response is
     * built, because toResponse reads it.
     */
    private AllowedKeys allowedKeys;

    /**
     * Executes the data query
     *
     * @param request The data query request.
     * @return query result
     */
    @Override
    public QueryResult execute(QueryRequest request) {
        try {
            // Set first so that error responses thrown by later steps are filtered by the same
            // columns.
            allowedKeys = new AllowedKeys(request.getColumns());
            // Parsing precedes the database checks, so a malformed request is reported with code
            // 200 or 201 even when no routine record exists.
            RequestOptions options = parseRequest(request);
            checkRoutineExists();
            // Records arrive sorted by support descending, which is what makes the final
            // truncation keep the best-supported entries.
            List<ResultItem> items = queryRecords(options);
            // Coordinates must be attached before filterByLocation, which excludes any item still
            // lacking them when a point is requested.
            attachClusterLocations(items);
            // The limit is applied after the distance filter, so it counts only the items that
            // survived it.
            final List<ResultItem> result = limitResults(options, filterByLocation(options, items));
            // Code 0 marks success; the time window comes from the latest profiling row, or is 0
            // when no such row exists.
            return buildResponse(0, queryRoutineLimit(), result);
        } catch (RequestException error) {
            // The RequestException already carries the error response built by throwError.
            Logger.getInstance().trace(error.getMessage());
            return error.getError();
        } catch (RuntimeException error) {
            Logger.getInstance().trace("unexpected exception: " + ExceptionHelper.getSafeSimpleName(error) + ": "
                + ExceptionHelper.getSafeMessage(error));
            // Status -1 suppresses timeWindow and null items suppress the routine array, leaving
            // only resultCode.
            return buildResponse(101, -1, null);
        }
    }

    /**
     * Packs code, time window and items into a BatchResult; a timeWindow of -1 is the sentinel
     * that buildResultJson omits.
     */
    private QueryResult buildResponse(int errorCode, int timeWindow, List<ResultItem> results) {
        BatchResult batchResult = new BatchResult();
        batchResult.setCode(errorCode);
        batchResult.setStatus(timeWindow);
        batchResult.setItems(results);
        return toResponse(batchResult);
    }

    /**
     * Converts the batch result into the query result.
     *
     * @return The response to return to querier.
     */
    private QueryResult toResponse(BatchResult batchResult) {
        JsonObject jsonObject = buildResultJson(batchResult);
        // Strips keys that the request's columns do not name.
        filterRoutineKeys(jsonObject);
        // The querier receives one row with one column holding the whole JSON text.
        QueryResult queryResult = new QueryResult(new String[] {UriColumns.uriValue.getColumnName()});
        queryResult.setRows(Collections.singletonList(new Object[] {jsonObject.toString()}));
        return queryResult;
    }

    private List<ResultItem> queryRecords(RequestOptions options) {
        // A cell id given as MCC-MNC-LAC-CELLID is mapped to its cluster's cell when one exists,
        // and the primary label is rewritten to that cell's key. If the key cannot be built, the
        // label becomes null and no POI filter is applied.
        CellInfoBean cellInfoBean = resolveCellInfo(options).orElse(null);
        if (cellInfoBean != null) {
            options.setPrimaryLabel(LocationQueries.cellInfoKey(cellInfoBean).orElse(null));
        }

        Expression expression = buildQueryCondition(options);
        // Try-with-resources closes the stream, releasing the underlying query.
        try (Stream<AppRoutineRecord> stream =
            JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AppRoutineRecord.class).where(expression)
                .orderBy(SessionColumns.SUPPORT, "desc")))) {
            // Transport filtering runs in memory because toRoutineResult derives the flag from the
            // package name.
            return stream.map(RoutineQueryHandler::toRoutineResult)
                .filter(item -> matchesTransport(options, item))
                .collect(Collectors.toList());
        }
    }

    private boolean matchesTransport(RequestOptions options, ResultItem item) {
        return matchesTransportFlag(options, item);
    }

    /**
     * Distance filter: with no coordinates requested every item passes. Without a
     * DistanceCalculator service, or for an item lacking coordinates, the item is dropped.
     */
    private static boolean isWithinRange(RequestOptions options, ResultItem item) {
        Double maxRange = options.getPrimaryRatio();
        Double latitudeRange = options.getSecondaryRatio();
        if (maxRange == null || latitudeRange == null) {
            return true;
        }
        DistanceCalculator distanceCalculator = ServiceLocator.get(DistanceCalculator.class);
        if (distanceCalculator == null) {
            Logger.getInstance().trace("MapProvider is null, failed to filter poi information");
            return false;
        }
        if (item.getMaxSupport() == null || item.getAverageSupport() == null) {
            return false;
        }
        // Arguments go as requested longitude, requested latitude, item longitude, item latitude,
        // because maxSupport and averageSupport hold the cluster longitude and latitude set in
        // applyClusterLocationTo.
        double dist = distanceCalculator.calculateDistance(options.getSecondaryRatio(), options.getPrimaryRatio(),
            item.getMaxSupport(), item.getAverageSupport());
        // The limit comes from locationRange, stored via setTimeoutMillis; the comparison is
        // strict, so an item exactly at the limit is excluded.
        int distanceLimit = options.getTimeoutMillis();
        return dist < distanceLimit;
    }

    private static boolean isInRange(RequestOptions options, ResultItem item) {
        return isWithinRange(options, item);
    }

    private List<ResultItem> filterByLocation(RequestOptions options, List<ResultItem> items) {
        return items.stream().filter(item -> isInRange(options, item)).collect(Collectors.toList());
    }

    private List<ResultItem> limitResults(RequestOptions options, List<ResultItem> items) {
        // retryCount holds the limit parameter; with limit 3 and 5 items, the first three in
        // support order remain, returned as a subList view.
        if (items.size() > options.getRetryCount()) {
            return items.subList(0, options.getRetryCount());
        }
        return items;
    }

    private Optional<CellInfoBean> resolveCellInfo(RequestOptions options) {
        // Empty when no cell id was requested.
        CellInfoBean cellInfoBean = parseCellId(options).orElse(null);
        if (cellInfoBean == null) {
            return Optional.empty();
        }
        // Looks for one cluster row keyed by all four parts of the cell.
        LogicalExpression expression = MetricColumns.MCC.eq(cellInfoBean.getMcc())
            .and(MetricColumns.MNC.eq(cellInfoBean.getMnc()))
            .and(MetricColumns.LAC.eq(cellInfoBean.getLac()))
            .and(MetricColumns.CELL_ID.eq(cellInfoBean.getCellId()));
        CellClusterBean clusterBean = DataAccess.selectOne(QueryBuilder.from(CellClusterBean.class).where(expression)
            .limit(PRIORITY_LOW));
        // With no cluster entry, the requested cell is used as it stands.
        if (clusterBean == null) {
            return Optional.of(cellInfoBean);
        }
        // The cluster id is itself parsed into cell parts; if that fails the result is empty, and
        // queryRecords then leaves the primary label unchanged.
        return LocationQueries.parseCellInfo(clusterBean.getClusterId());
    }

    private Optional<CellInfoBean> parseCellId(RequestOptions options) {
        String cellId = options.getPrimaryLabel();
        if (cellId == null) {
            return Optional.empty();
        }
        return parseCellInfo(cellId, SEPARATOR);
    }

    /**
     * Splits "MCC-MNC-LAC-CELLID" into four parts and yields empty for any other count; for
     * example "1-2-3-4" gives mcc 1, mnc 2, lac 3 and cellId 4.
     */
    private Optional<CellInfoBean> parseCellInfo(String cellId, String separator) {
        String[] cellIds = cellId.split(separator);
        // String.split drops trailing empty strings, so "1-2-3-" has three parts and is rejected.
        if (cellIds.length != 4) {
            return Optional.empty();
        }
        CellInfoBean cellInfoBean = new CellInfoBean();
        cellInfoBean.setMcc(cellIds[0]);
        cellInfoBean.setMnc(cellIds[DEFAULT_STEP]);
        cellInfoBean.setLac(cellIds[DEFAULT_PAGE]);
        cellInfoBean.setCellId(cellIds[DEFAULT_PAGE + DEFAULT_STEP]);
        return Optional.of(cellInfoBean);
    }

    /**
     * With no isOnTransport requested every item passes. Otherwise only items whose derived flag
     * equals the request pass, so items without a flag are dropped.
     */
    private boolean matchesTransportFlag(RequestOptions options, ResultItem item) {
        if (options.getEnabled() == null) {
            return true;
        }
        if (item.getSelected() == null) {
            return false;
        }
        return item.getSelected().equals(options.getEnabled());
    }

    private void applyClusterLocation(Map<String, List<ClusterLocBean>> cache, ResultItem item) {
        applyClusterLocationTo(cache, item);
    }

    /**
     * Each apply*Filter step ANDs one condition onto the query built so far, or starts it while
     * the query is still null; an option left unset leaves the query unchanged.
     */
    private static LogicalExpression applyAppTypeFilter(LogicalExpression query, RequestOptions options) {
        if (options.getTag() == null) {
            return query;
        }
        // The activeType parameter, stored as the tag, is matched against the ACTIVE_TYPE column.
        LogicalExpression filter = SessionColumns.ACTIVE_TYPE.eq(options.getTag());
        return query != null ? query.and(filter) : filter;
    }

    private static LogicalExpression applyAbilityNameFilter(LogicalExpression query, RequestOptions options) {
        if (options.getSecondaryLabel() == null) {
            return query;
        }
        // The appType parameter, stored as the secondary label, is matched against the APP_TYPE
        // column.
        LogicalExpression filter = SessionColumns.APP_TYPE.eq(options.getSecondaryLabel());
        return query != null ? query.and(filter) : filter;
    }

    private static LogicalExpression applyAppUidCondition(LogicalExpression query, RequestOptions options) {
        if (options.getWeight() == null) {
            return query;
        }
        // The support parameter is a lower bound: only records whose SUPPORT is at least this
        // value are kept.
        LogicalExpression filter = SessionColumns.SUPPORT.ge(options.getWeight());
        return query != null ? query.and(filter) : filter;
    }

    private static LogicalExpression applyPackageNameFilter(LogicalExpression query, RequestOptions options) {
        if (options.getPrimaryLabel() == null) {
            return query;
        }
        // The primary label, which is the cell key from queryRecords, is matched against the POI
        // column.
        LogicalExpression filter = SessionColumns.POI.eq(options.getPrimaryLabel());
        return query != null ? query.and(filter) : filter;
    }

    // Matches records whose time span overlaps the requested time window.
    private static LogicalExpression applyLocationFilter(LogicalExpression query, RequestOptions options) {
        // parseTimeWindow requires both bounds, so after a successful parse this branch is not
        // taken and the query always gets a time condition.
        if (options.getPrimaryLimit() == null || options.getSecondaryLimit() == null) {
            return query;
        }
        // Example with window 480..540 (8:00 to 9:00): a record spanning 500..600 matches
        // endInside, 400..500 matches startInside, 490..520 matches inside, and 400..600 also
        // matches startInside.
        LogicalExpression startInside = SessionColumns.START_TIME.le(options.getPrimaryLimit())
            .and(SessionColumns.END_TIME.ge(options.getPrimaryLimit()));
        LogicalExpression endInside = SessionColumns.START_TIME.le(options.getSecondaryLimit())
            .and(SessionColumns.END_TIME.ge(options.getSecondaryLimit()));
        LogicalExpression inside = SessionColumns.START_TIME.ge(options.getPrimaryLimit())
            .and(SessionColumns.END_TIME.le(options.getSecondaryLimit()));
        LogicalExpression filter = startInside.or(endInside).or(inside);
        return query != null ? query.and(filter) : filter;
    }

    /**
     * Composes the five filter steps left to right, starting from null; because the time window is
     * always set, the resulting expression is never null.
     */
    private Expression buildQueryCondition(RequestOptions options) {
        return ((Function<LogicalExpression, LogicalExpression>) query -> applyLocationStep(options, query))
            .andThen(query -> applyPackageFilter(options, query))
            .andThen(query -> applyAbilityFilter(options, query))
            .andThen(query -> applyAppUidFilter(options, query))
            .andThen(query -> applyAppTypeStep(options, query))
            .apply(null);
    }

    private static LogicalExpression applyLocationStep(RequestOptions options, LogicalExpression logicalExpression) {
        return applyLocationFilter(logicalExpression, options);
    }

    private static LogicalExpression applyPackageFilter(RequestOptions options, LogicalExpression logicalExpression) {
        return applyPackageNameFilter(logicalExpression, options);
    }

    private static LogicalExpression applyAbilityFilter(RequestOptions options, LogicalExpression logicalExpression) {
        return applyAbilityNameFilter(logicalExpression, options);
    }

    private static LogicalExpression applyAppUidFilter(RequestOptions options, LogicalExpression logicalExpression) {
        return applyAppUidCondition(logicalExpression, options);
    }

    private static LogicalExpression applyAppTypeStep(RequestOptions options, LogicalExpression logicalExpression) {
        return applyAppTypeFilter(logicalExpression, options);
    }

    /**
     * The parsers run in this order and each throws on its first bad value, so a time-window error
     * takes precedence over errors in later parameters.
     */
    private RequestOptions parseRequest(QueryRequest request) {
        RequestOptions options = new RequestOptions();
        Map<String, Object> params = request.getParams();
        parseTimeWindow(options, params);
        parseLocation(options, params);
        parseCellIdParam(options, params);
        parseIsOnTransport(options, params);
        parseAppType(options, params);
        parseSupport(options, params);
        parseLimit(options, params);
        parseActiveType(options, params);
        return options;
    }

    private void parseLimit(RequestOptions options, Map<String, Object> params) {
        // retryCount is set only when limit is given; otherwise the value RequestOptions already
        // holds applies.
        getParam(params, LIMIT_KEY, Integer.class, false).ifPresent(options::setRetryCount);
    }

    /**
     * Reads the most recent profiling row of data type ROUTINE_REQUEST_ID and parses its first
     * column; a non-numeric value raises NumberFormatException, which execute reports as code 101.
     */
    private int queryRoutineLimit() {
        Comparison expression = WideTableColumns.dataType.eq(ROUTINE_REQUEST_ID);
        MidUserProfiling2 query = DataAccess.selectOne(QueryBuilder.from(MidUserProfiling2.class).where(expression)
            .orderBy(WideTableColumns.timestamp, "desc").limit(PRIORITY_LOW));
        if (query == null) {
            return 0;
        }
        return Integer.parseInt(query.getColumn0());
    }

    /**
     * Code 601 signals that the routine table holds no rows at all, regardless of the request's
     * filters.
     */
    private void checkRoutineExists() {
        AppRoutineRecord record =
            DataAccess.selectOne(QueryBuilder.from(AppRoutineRecord.class).limit(PRIORITY_LOW));
        if (record == null) {
            throwError(601, "no app routine record");
        }
    }

    private void parseTimeWindow(RequestOptions options, Map<String, Object> params) {
        // Both times are mandatory, so getParam has already thrown if either is absent, and get()
        // always has a value.
        int beginTime = parseTime(getParam(params, FIRST_TIME_KEY, String.class, true).get());
        int endTime = parseTime(getParam(params, LAST_TIME_KEY, String.class, true).get());
        // Equal times are allowed, so a window from "9:00" to "9:00" is accepted.
        if (beginTime > endTime) {
            throwError(200, "the first time can not be later than the last time");
        }
        options.setPrimaryLimit(beginTime);
        options.setSecondaryLimit(endTime);
    }

    /**
     * Converts "H:MM" to minutes since midnight, so "7:30" gives 450; blank text raises 201, and
     * text that does not match the pattern raises 200.
     */
    private int parseTime(String time) {
        if ("".equals(time.trim())) {
            throwError(201, time + " can not be empty");
        }
        Matcher matcher = TIME_PATTERN.matcher(time);
        if (!matcher.matches() || matcher.groupCount() != DEFAULT_COUNT) {
            throwError(200, time + " is not in valid time format");
        }
        int hour = Integer.parseInt(matcher.group(DEFAULT_STEP));
        int minute = Integer.parseInt(matcher.group(DEFAULT_PAGE));
        return hour * MINUTES_PER_HOUR + minute;
    }

    private void parseLocation(RequestOptions options, Map<String, Object> params) {
        Optional<Double> latitude = getParam(params, LATITUDE_KEY, Double.class, false);
        Optional<Double> longitude = getParam(params, LONGITUDE_KEY, Double.class, false);
        // Giving exactly one of the two is rejected with 200; giving neither means no location
        // filtering.
        if (latitude.isPresent() && !longitude.isPresent() || !latitude.isPresent() && longitude.isPresent()) {
            throwError(200, "the latitude and longitude must appear at the same time");
        }
        if (!latitude.isPresent()) {
            return;
        }
        options.setPrimaryRatio(latitude.get());
        options.setSecondaryRatio(longitude.get());

        getParam(params, LOCATION_RANGE_KEY, Integer.class, false).ifPresent(options::setTimeoutMillis);
    }

    private void parseIsOnTransport(RequestOptions options, Map<String, Object> params) {
        getParam(params, IS_ON_TRANSPORT_KEY, Boolean.class, false).ifPresent(options::setEnabled);
    }

    private void parseAppType(RequestOptions options, Map<String, Object> params) {
        getParam(params, APP_TYPE_KEY, String.class, false).ifPresent(options::setSecondaryLabel);
    }

    private void parseSupport(RequestOptions options, Map<String, Object> params) {
        getParam(params, SUPPORT_KEY, Float.class, false).ifPresent(options::setWeight);
    }

    private void parseActiveType(RequestOptions options, Map<String, Object> params) {
        getParam(params, ACTIVE_TYPE_KEY, String.class, false).ifPresent(options::setTag);
    }

    /**
     * Checks only that the cell id has four hyphen-separated parts; the raw string is stored and
     * parsed again in resolveCellInfo.
     */
    private void parseCellIdParam(RequestOptions options, Map<String, Object> params) {
        Optional<String> cellidStr = getParam(params, CELL_ID_KEY, String.class, false);
        if (!cellidStr.isPresent()) {
            return;
        }
        String[] cellids = cellidStr.get().split(SEPARATOR);
        if (cellids.length != 4) {
            throwError(200, "cell id is not of format MCC-MNC-LAC-CELLID");
        }
        options.setPrimaryLabel(cellidStr.get());
    }

    /**
     * Returns the parameter cast to the requested type. A missing mandatory value raises 201 and a
     * value of another class raises 200, so a latitude supplied as Integer 30 is rejected for not
     * being a Double; subclasses pass isAssignableFrom.
     */
    private <T> Optional<T> getParam(Map<String, Object> params, String key, Class<T> type, boolean mandatory) {
        Object value = params.get(key);
        if (mandatory && value == null) {
            throwError(201, key + " is mandatory");
        }
        if (value != null && !type.isAssignableFrom(value.getClass())) {
            throwError(200, key + " is not of type " + type.getSimpleName());
        }
        // The isAssignableFrom test above guards this cast.
        return Optional.ofNullable((T) value);
    }

    /**
     * Copies the first cluster location's latitude into averageSupport and its longitude into
     * maxSupport; items whose POI is null or has no location are left without coordinates.
     */
    private ResultItem applyClusterLocationTo(Map<String, List<ClusterLocBean>> cache, ResultItem item) {
        String pkg = getPackageNameOf(item);
        if (pkg == null) {
            return item;
        }
        List<ClusterLocBean> locs = cache.get(pkg);
        if (locs == null || locs.isEmpty()) {
            return item;
        }
        item.setAverageSupport(locs.get(0).getLatitude());
        item.setMaxSupport(locs.get(0).getLongitude());
        return item;
    }

    /**
     * The routine's POI serves as the cluster id when looking up locations.
     */
    private static String getPackageNameOf(ResultItem item) {
        return item.getRoutine().getPoi();
    }

    /**
     * Loads all cluster locations for the items' POIs in one query, groups them by cluster id,
     * then applies them to each item in place.
     */
    private void attachClusterLocations(List<ResultItem> items) {
        final Set<String> packageNames = items.stream()
            .map(RoutineQueryHandler::getPackageNameOf)
            .collect(Collectors.toSet());
        Predicate2 queryExpr = CurveColumns.CLUSTER_ID.in(packageNames.toArray(new String[0]));
        Map<String, List<ClusterLocBean>> map = BeanDbUtils.<ClusterLocBean>queryList(QueryBuilder.from(ClusterLocBean.class)
                .where(queryExpr)).stream()
            .collect(Collectors.groupingBy(ClusterLocBean::getClusterId, Collectors.toList()));

        items.stream().forEach(item->applyClusterLocation(map, item));
    }

    /**
     * Wraps the request's column list; a null list means every key is allowed.
     */
    private static final class AllowedKeys {
        private final Set<String> allowedKeys;

        AllowedKeys(String[] columns) {
            if (columns == null) {
                allowedKeys = null;
            } else {
                // Duplicate column names collapse into one entry in the set.
                allowedKeys = new HashSet<>(Arrays.asList(columns));
            }
        }

        boolean isAllowed(String key) {
            if (allowedKeys == null) {
                return true;
            }
            return allowedKeys.contains(key);
        }
    }

    /**
     * Always throws: the error response is built here with no time window and no items, and the
     * exception carries it back to execute.
     */
    private void throwError(int errorCode, String message) {
        QueryResult queryResult = buildResponse(errorCode, -1, null);
        throw new RequestException(queryResult, message);
    }

    private static JsonObject buildResultJson(BatchResult batchResult) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(RESULT_CODE_KEY, batchResult.getCode());
        // -1 is the error sentinel; 0 and every other value are written as timeWindow.
        if (batchResult.getStatus() != -1) {
            jsonObject.addProperty(TIME_WINDOW_KEY, batchResult.getStatus());
        }
        // Null items, as in error responses, omit the routine key; an empty list gives an empty
        // array.
        if (batchResult.getItems() != null) {
            addRoutineArray(jsonObject, batchResult.getItems());
        }

        return jsonObject;
    }

    private static void addRoutineArray(JsonObject jsonObject, List<ResultItem> results) {
        JsonArray routineArray = new JsonArray();
        for (ResultItem resultItem : results) {
            routineArray.add(toJsonObject(resultItem));
        }
        jsonObject.add(ROUTINE_KEY, routineArray);
    }

    /**
     * The transport flag is set only for package names that FaPackageName accepts; all others keep
     * a null flag.
     */
    private static ResultItem toRoutineResult(AppRoutineRecord record) {
        ResultItem result = new ResultItem();
        result.setRoutine(record);
        if (FaPackageName.isValidFaPackageName(record.getPackageName())) {
            FaPackageName faPackageName = new FaPackageName(record.getPackageName());
            result.setSelected(Boolean.valueOf(faPackageName.getOnTransport()));
        }
        return result;
    }

    /**
     * Builds one routine object: times as "H:MM", coordinates only when both are present, the
     * transport flag when known, the app fields, support, the active type when not blank, and the
     * app uid.
     */
    private static JsonObject toJsonObject(ResultItem resultItem) {
        AppRoutineRecord record = resultItem.getRoutine();
        JsonObject routineJson = new JsonObject();
        routineJson.addProperty(FIRST_TIME_KEY, formatTime(record.getStartTime()));
        routineJson.addProperty(LAST_TIME_KEY, formatTime(record.getEndTime()));
        if (resultItem.getAverageSupport() != null && resultItem.getMaxSupport() != null) {
            routineJson.addProperty(LATITUDE_KEY, MathUtils.round(resultItem.getAverageSupport(),
                LATITUDE_PRECISION));
            routineJson.addProperty(LONGITUDE_KEY, MathUtils.round(resultItem.getMaxSupport(), LATITUDE_PRECISION));
        }
        if (resultItem.getSelected() != null) {
            routineJson.addProperty(IS_ON_TRANSPORT_KEY, resultItem.getSelected());
        }

        addAppFields(routineJson, record);
        routineJson.addProperty(SUPPORT_KEY, record.getSupport());
        if (!StringUtils.isNullOrBlank(record.getSecondColumn())) {
            routineJson.addProperty(ACTIVE_TYPE_KEY, record.getSecondColumn());
        }
        routineJson.addProperty(APP_UID_KEY, record.getThirdColumn());

        return routineJson;
    }

    /**
     * FA-style names are split into bundle and ability names, with appType taken from the first
     * column; other names are written whole as packageName, and a null name adds nothing.
     */
    private static void addAppFields(JsonObject routineJson, AppRoutineRecord record) {
        String packageName = record.getPackageName();
        if (packageName == null) {
            return;
        }
        if (FaPackageName.isValidFaPackageName(packageName)) {
            FaPackageName faPackageName = new FaPackageName(packageName);
            routineJson.addProperty(BUNDLE_NAME_KEY, faPackageName.getBundleName());
            routineJson.addProperty(ABILITY_NAME_KEY, faPackageName.getAbilityName());
            routineJson.addProperty(APP_TYPE_KEY, record.getFirstColumn());
        } else {
            routineJson.addProperty(PACKAGE_NAME_KEY, packageName);
        }
    }

    /**
     * Removes timeWindow and any per-routine keys from ALLOWED_KEYS that the request's columns do
     * not name; resultCode and keys outside ALLOWED_KEYS are never removed.
     */
    private void filterRoutineKeys(JsonObject jsonObject) {
        if (!allowedKeys.isAllowed(TIME_WINDOW_KEY)) {
            jsonObject.remove(TIME_WINDOW_KEY);
        }
        if (!jsonObject.has(ROUTINE_KEY)) {
            return;
        }
        JsonArray array = jsonObject.get(ROUTINE_KEY).getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject routine = element.getAsJsonObject();
            removeDisallowedKeys(routine);
        }
    }

    private void removeDisallowedKeys(JsonObject routine) {
        for (String key : ALLOWED_KEYS) {
            if (!allowedKeys.isAllowed(key)) {
                routine.remove(key);
            }
        }
    }

    /**
     * Inverse of parseTime: 545 gives "9:05" and 600 gives "10:00"; minutes are zero-padded, hours
     * are not.
     */
    private static String formatTime(long time) {
        long hour = time / MINUTES_PER_HOUR;
        long minute = time % MINUTES_PER_HOUR;
        if (minute < 10) {
            return hour + ":0" + minute;
        }
        return hour + ":" + minute;
    }
}
