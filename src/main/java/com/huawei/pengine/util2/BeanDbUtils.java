package com.huawei.pengine.util2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.profiling.AnalysisRecord;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.storage.columns.WideTableColumns;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Util class for Bean DB operation
 *
 */
public abstract class BeanDbUtils {
    /**
     * Removes all data items of @{code entityClass} that is earlier than @{code endTime} .
     *
     * @param entityClass Class representing the data entity to use
     * @param endTime Timestamp in milliseconds , all data older than this will be deleted.
     */
    public static void deleteByTimestamp(Class<?> entityClass, long endTime) {
        // Rows stamped exactly at endTime are kept, because the comparison is strictly less-than.
        Assert.assertNotNull(entityClass);
        Comparison condition = new ColumnRef("timestamp", "long").lt(endTime);
        DataAccess.deleteWhere(QueryBuilder.from(entityClass).where(condition));
    }

    /**
     * Deletes uncompleted data.
     *
     * @param entityClass Class representing the entity to use
     * @param type Type constant of the data entity
     * @param startTime Data start time
     * @param endTime Data end time
     */
    public static void deleteUncompletedData(Class<?> entityClass, long type, long startTime, long endTime) {
        Assert.assertNotNull(entityClass);
        ColumnRef timestampRef = new ColumnRef("timestamp", "long");
        ColumnRef dataTypeRef = new ColumnRef("dataType");
        LogicalExpression criteria = timestampRef.ge(startTime).lt(endTime).and(dataTypeRef.eq(type));
        Logger.getInstance().debug("Start to delete uncompleted data, dataType:" + type);
        DataAccess.deleteWhere(QueryBuilder.from(entityClass).where(criteria));
    }

    /**
     * Save the user profiling bean into db according to its {@link CustomUserProfiling#getParent()} and {@link
     * CustomUserProfiling#getUriKey()}.
     *
     * @param profiling The user profiling bean data to save
     */
    public static void saveOrUpdateBean(CustomUserProfiling profiling) {
        Assert.assertNotNull(profiling);
        LogicalExpression criteriaForCustomProfiling = UriDeviceColumns.parent.eq(profiling.getParent()).and(
            UriDeviceColumns.uriKey.eq(profiling.getUriKey()));

        // The select stream is opened in try-with-resources so the query's stream is closed on
        // both the insert and the update path.
        try (Stream<CustomUserProfiling> profilingStream = DataAccess.select(
            QueryBuilder.from(CustomUserProfiling.class).where(criteriaForCustomProfiling)).stream()) {
            // Only the first matching row is used. Any further rows with the same parent and key
            // are left untouched.
            CustomUserProfiling uriRecord = profilingStream.findFirst().orElse(null);
            if (uriRecord == null) {
                DataAccess.insert(profiling);
            } else {
                // Copying the stored record id into the incoming bean makes the update overwrite
                // that row instead of adding a new one.
                profiling.setRecordId(uriRecord.getRecordId());
                DataAccess.update(profiling);
            }
        }
    }

    /**
     * Save the user profiling bean into db according to its {@link UserProfiling#getParent()} and {@link
     * UserProfiling#getUriKey()}.
     *
     * @param profiling The user profiling bean data to save
     */
    public static void saveOrUpdateEntity(UserProfiling profiling) {
        Assert.assertNotNull(profiling);
        // The match key is parent plus uriKey. The account id is not part of it, unlike
        // saveOrUpdateEntityByKey.
        LogicalExpression criteria = UriColumns.parent.eq(profiling.getParent()).and(
            UriColumns.uriKey.eq(profiling.getUriKey()));

        try (Stream<UserProfiling> profilingStream = DataAccess.select(
            QueryBuilder.from(UserProfiling.class).where(criteria)).stream()) {
            UserProfiling uriRecord = profilingStream.findFirst().orElse(null);
            if (uriRecord == null) {
                DataAccess.insert(profiling);
            } else {
                profiling.setRecordId(uriRecord.getRecordId());
                DataAccess.update(profiling);
            }
        }
    }

    /**
     * Insert the bean into the database, or update the existing record of the same data type.
     *
     * @param baseBean the bean to insert
     */
    public static void insertBean(BaseBean baseBean) {
        saveBean(baseBean, false);
    }

    /**
     * Save the user profiling bean into db according to its {@link UserProfiling#getParent()}, {@link
     * UserProfiling#getUriKey()} and {@link UserProfiling#getHwid()}.
     *
     * @param profiling The user profiling bean data to save
     */
    public static void saveOrUpdateEntityByKey(UserProfiling profiling) {
        Assert.assertNotNull(profiling);
        // Adding the account id to the key lets the same parent and uriKey exist once per account.
        LogicalExpression criteria = UriColumns.parent.eq(profiling.getParent()).and(
            UriColumns.uriKey.eq(profiling.getUriKey())).and(UriColumns.hwid.eq(profiling.getHwid()));

        try (Stream<UserProfiling> profilingStream = DataAccess
            .select(QueryBuilder.from(UserProfiling.class).where(criteria)).stream()) {
            UserProfiling uriRecord = profilingStream.findFirst().orElse(null);
            if (uriRecord == null) {
                DataAccess.insert(profiling);
            } else {
                profiling.setRecordId(uriRecord.getRecordId());
                DataAccess.update(profiling);
            }
        }
    }

    /**
     * Insert or update the bean into the database, matching an existing record of the same data type
     * on the same day as the bean's timestamp.
     *
     * @param baseBean the bean to insert or update
     */
    public static void insertOrUpdateByTimestamp(BaseBean baseBean) {
        saveBean(baseBean, true);
    }

    /**
     * With prepareUpdate false, any existing row with the same data type is updated, whatever its
     * day. With it true, the match is narrowed to the bean's calendar day.
     */
    private static void saveBean(BaseBean baseBean, boolean prepareUpdate) {
        Assert.assertNotNull(baseBean);
        LogicalExpression criteria = WideTableColumns.dataType.eq(baseBean.getDataType());
        if (prepareUpdate) {
            // Both bounds are local midnights in the JVM default time zone. For a bean stamped
            // 14:30 on some day, startTime is 00:00 that day and endTime is 00:00 the next day.
            long startTime = DateUtils.startOfDayOf(baseBean.getTimestamp(), 0);
            long endTime = DateUtils.startOfDayOf(baseBean.getTimestamp(), 1);
            // The day bounds are only added when the data-type criteria is a Comparison. Otherwise
            // the match stays by data type alone.
            if (criteria instanceof Comparison) {
                criteria = criteria.and(WideTableColumns.timestamp.ge(startTime).lt(endTime));
            }
        }

        Stream<MidUserProfiling2> midUserProfilingStream =
            DataAccess.select(QueryBuilder.from(MidUserProfiling2.class).where(criteria)).stream();
        try (Stream<MidUserProfiling2> profilingStream = midUserProfilingStream) {
            AnalysisRecord uriRecord = profilingStream.findFirst().orElse(null);
            if (uriRecord == null) {
                DataAccess.insert(baseBean);
            } else {
                // This uses setId, not setRecordId as the profiling methods do, to carry the
                // stored id into the bean before update.
                baseBean.setId(uriRecord.getRecordId());
                DataAccess.update(baseBean);
            }
        }
    }

    /**
     * DB task query, using stream collect
     *
     * @param builder query builder
     * @param <T> return list type
     * @return collect list
     */
    public static <T> List<T> queryList(QueryBuilder builder) {
        // T is not checked against the builder's entity type. The caller's choice of T must match
        // the rows the query returns.
        try (Stream<T> beanStream = JobGuard.streamOf(DataAccess.select(builder))) {
            return beanStream.collect(Collectors.toList());
        }
    }

    /**
     * Save json data to db
     *
     * @param type json type
     * @param parent parent uri
     * @param uriKey json key
     * @param uriValue json value
     */
    public static void saveJsonData(String type, String parent, String uriKey, String uriValue) {
        try {
            UserProfiling profiling = new UserProfiling();
            // A blank or null value is stored as null rather than parsed.
            if (StringUtils.isNullOrBlank(uriValue)) {
                profiling.setUriValue(null);
            } else {
                // Only JsonParseException is caught below. A top-level JSON value that is not an
                // object makes getAsJsonObject throw IllegalStateException, which propagates to
                // the caller.
                JsonObject jsonObject = new JsonParser().parse(uriValue).getAsJsonObject();
                JsonElement data = jsonObject.get(uriKey);
                // An empty array under uriKey is stored as null. In every other case the whole
                // uriValue string is stored, not just the element under uriKey.
                if (data != null && data.isJsonArray()) {
                    if (data.getAsJsonArray().size() == 0) {
                        profiling.setUriValue(null);
                    } else {
                        profiling.setUriValue(uriValue);
                    }
                } else {
                    profiling.setUriValue(uriValue);
                }
            }

            profiling.setLevel(type);
            profiling.setParent(parent);
            profiling.setUriKey(uriKey);
            // The timestamp comes from DateUtils.now(), so a clock set through DateUtils.setClock
            // applies here.
            profiling.setTimestamp(DateUtils.now());
            BeanDbUtils.saveOrUpdateEntity(profiling);
        } catch (JsonParseException e) {
            // On a parse failure nothing is saved, and the failure is only logged at trace level.
            Logger.getInstance().trace("Parse json failed");
        }
    }
}
