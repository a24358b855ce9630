package com.huawei.pengine.service.favorite;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.service.bean.multidevice.PositionDockingBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteDeviceInfo;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SpecificLocationBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SpecificPeriodBean;
import com.huawei.pengine.service.errors.PengineDataConstants;
import com.huawei.pengine.service.errors.RecordRepository;
import com.huawei.pengine.service.columns.ColumnBasicSchema;
import com.huawei.pengine.service.columns.DeviceMessageSchema;
import com.huawei.pengine.service.columns.DeviceRecordSchema;
import com.huawei.pengine.service.columns.DeviceStatusSchema;
import com.huawei.pengine.service.columns.RecordSchemaF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
* Provides utility methods to build various {@link QueryBuilder} objects for different 
* HiPlay-related data needs, maps timestamps to time-of-day periods, saves and parses
* favorite device information, and merges complex favorite data structures.
*
 */
public class HiPlayQueryHelper {
    /**
     * The value the repository's insert returns on failure.
     */
    private static final long NO_ID = -1L;

    /**
     * Only static helpers, so the class is not meant to be instantiated.
     */
    private HiPlayQueryHelper() {}

    /**
     * Builds the query for "RecvCalc" data status records of the supported device types within a time range.
     *
     * @param latestBeginTime start of the time range
     * @param latestEndTime end of the time range
     * @return the object of QueryBuilder
     */
    public static QueryBuilder buildRecvCalcQuery(long latestBeginTime, long latestEndTime) {
        // The same device type set ("00E", "011" and OTHER_DEVICE_TYPES) is used in every query
        // here. Keep them in step when changing one.
        LogicalExpression expression = DeviceStatusSchema.statusType.eq("RecvCalc");
        ColumnRef column = DeviceStatusSchema.devType;
        expression = expression
            .and(column.eq("00E").or(column.eq("011"))
                .or(column.in(PengineDataConstants.CODES)))
            .and(DeviceStatusSchema.timestamp.ge(latestBeginTime).lt(latestEndTime));

        return QueryBuilder.from(MultiDeviceDataStatusBean.class).where(expression);
    }

    /**
     * Builds the query for HiPlay info records of one day.
     *
     * @param timeWithDay start of the day in milliseconds
     * @return the object of QueryBuilder
     */
    public static QueryBuilder buildHiPlayInfoQuery(long timeWithDay) {
        // One day is 86400000 ms (24 * 60 * 60 * 1000) from the given start.
        LogicalExpression expression =
            DeviceRecordSchema.timestamp.ge(timeWithDay).lt(timeWithDay + 86400000L);
        ColumnRef column = DeviceRecordSchema.deviceType;
        expression = expression.and(column.eq("00E").or(column.eq("011"))
            .or(column.in(PengineDataConstants.CODES)));
        ColumnRef businessColumn = DeviceRecordSchema.business;
        expression =
            expression.and(businessColumn.eq("DEFAULT").or(businessColumn.eq("HIPLAY_MUSIC"))
                .or(businessColumn.eq("HIPLAY_CALL")).or(businessColumn.eq("HIPLAY_VIDEO")));

        return QueryBuilder.from(HiPlayInfoBean.class).where(expression);
    }

    /**
     * Builds the query for HiPlay user action records of one day.
     *
     * @param timeWithDay start of the day in milliseconds
     * @return the object of QueryBuilder
     */
    public static QueryBuilder buildMultiHiPlayUserAction2Query(long timeWithDay) {
        LogicalExpression expression =
            DeviceMessageSchema.timestamp.ge(timeWithDay).lt(timeWithDay + 86400000L);
        ColumnRef fromDeviceTypeColumn = DeviceMessageSchema.fromDeviceType;
        // Both the sending and the receiving device must be a supported type.
        expression = expression
            .and(fromDeviceTypeColumn.eq("00E")
                .or(fromDeviceTypeColumn.eq("011"))
                .or(fromDeviceTypeColumn.in(PengineDataConstants.CODES)));
        ColumnRef toDeviceTypeColumn = DeviceMessageSchema.toDeviceType;
        expression = expression
            .and(toDeviceTypeColumn.eq("00E").or(toDeviceTypeColumn.eq("011"))
                .or(toDeviceTypeColumn.in(PengineDataConstants.CODES)));
        ColumnRef sceneColumn = DeviceMessageSchema.business;
        // The scene values match the business types in buildHiPlayInfoQuery.
        expression = expression
            .and(sceneColumn.eq("DEFAULT").or(sceneColumn.eq("HIPLAY_MUSIC")).or(sceneColumn.eq("HIPLAY_CALL"))
                .or(sceneColumn.eq("HIPLAY_VIDEO")));

        return QueryBuilder.from(MultiHiPlayUserAction2Bean.class).where(expression);
    }

    /**
     * Builds the query for position docking records within a time range, ordered by timestamp.
     *
     * @param latestBeginTime start of the time range
     * @param latestEndTime end of the time range
     * @return the object of QueryBuilder
     */
    public static QueryBuilder buildPositionDockingQuery(long latestBeginTime, long latestEndTime) {
        // data type of position docking records
        LogicalExpression record = RecordSchemaF.dataType.eq(2501L);
        ColumnRef dockingType = RecordSchemaF.column0;
        // Docking type and docked number are compared as strings, so numeric values would not
        // match.
        LogicalExpression subRecord = dockingType.eq("0")
            .or(dockingType.eq("1"))
            .or(dockingType.eq("2"))
            .or(dockingType.eq("3"));
        record = record.and(subRecord);

        ColumnRef dockedNum = RecordSchemaF.column1;
        subRecord = dockedNum.eq("0").or(dockedNum.eq("1"));
        record = record.and(subRecord);

        ColumnRef timestamp = RecordSchemaF.timestamp;
        record = record.and(timestamp.ge(latestBeginTime).lt(latestEndTime));

        // Ascending order gives callers the records in chronological order.
        return QueryBuilder.from(PositionDockingBean.class)
            .where(record).orderBy(timestamp, "ASC");
    }

    /**
     * Maps a timestamp to the hour range of the day it falls in.
     *
     * @param timestamp timestamp
     * @return the hour range, such as "2-10"
     */
    public static String getTimePeriod(long timestamp) {
        // Order matters. The else branch also catches minute 0, which no range accepts, so
        // midnight maps to "18-24" along with everything after 18:00.
        if (isInHourRange(timestamp, "0-2")) {
            return "0-2";
        } else if (isInHourRange(timestamp, "2-10")) {
            return "2-10";
        } else if (isInHourRange(timestamp, "10-18")) {
            return "10-18";
        } else {
            return "18-24";
        }
    }

    /**
     * Inserts the favorite device record, or updates the stored one with the same data type and timestamp.
     *
     * @param midHiPlayFavoriteDeviceBean the record to save
     */
    public static void saveFavoriteDevice(MidHiPlayFavoriteDeviceBean midHiPlayFavoriteDeviceBean) {
        if (midHiPlayFavoriteDeviceBean == null) {
            return;
        }
        // data type of HiPlay favorite device records
        midHiPlayFavoriteDeviceBean.setDataType(20114L);
        LogicalExpression query = ColumnBasicSchema.dataType.eq(midHiPlayFavoriteDeviceBean.getDataType())
            .and(ColumnBasicSchema.timestamp.eq(midHiPlayFavoriteDeviceBean.getTimestamp()));
        MidUserProfiling2 result;
        // try-with-resources closes the result stream even if update or insert throws.
        try (Stream<MidUserProfiling2> records = DataAccess.select(QueryBuilder.from(MidUserProfiling2.class)
            .where(query)).stream()) {
            // If several records match, only the first found supplies the id. Taking over its id
            // makes the update overwrite that row instead of adding a duplicate.
            result = records.findFirst().orElse(null);
            if (result != null) {
                midHiPlayFavoriteDeviceBean.setId(result.getRecordId());
                DataAccess.update(midHiPlayFavoriteDeviceBean);
            } else {
                DataAccess.insert(midHiPlayFavoriteDeviceBean);
            }
        }
    }

    /**
     * Checks whether the minute of day of a timestamp lies in an hour range, start exclusive and end inclusive.
     *
     * @param timestamp timestamp
     * @param period hour range such as "2-10"
     * @return the boolean
     */
    public static boolean isInHourRange(long timestamp, String period) {
        String[] periodSegment = period.split("-");
        // Hours become minutes of day, e.g. "2-10" gives 120 to 600. A part that is not a number
        // throws NumberFormatException, and a period without "-" throws
        // ArrayIndexOutOfBoundsException.
        long startHour = Integer.parseInt(periodSegment[0]) * 60L;
        long endHour = Integer.parseInt(periodSegment[1]) * 60L;
        long time = DateUtils.getMinuteOfDay(timestamp);

        // Start is exclusive and end inclusive, so exactly 02:00 (minute 120) falls in "0-2", not
        // "2-10". Midnight (minute 0) matches no range at all.
        return time > startHour && time <= endHour;
    }

    /**
     * Checks whether the HiPlay user action data is new and not yet used.
     *
     * @param bean bean
     * @return the boolean
     */
    public static boolean isUserAction2Pending(MultiDeviceDataStatusBean bean) {
        // Bit value 1 marks data as new and bit value 2 marks it as used. Status 1 is pending,
        // while 3 or 2 is not.
        int newStatus = bean.getTblHiPlayUserAction2Status() & 1;
        int usedStatus = bean.getTblHiPlayUserAction2Status() & 2;

        return newStatus == 1 && usedStatus == 0;
    }

    /**
     * Merges favorite beans by category, summing time windows and merging periods.
     *
     * @param favoriteBeans favoriteBeans
     * @return the HiPlayFavoriteBean list sorted by category
     */
    public static List<HiPlayFavoriteBean> mergeFavoriteBeans(Collection<HiPlayFavoriteBean> favoriteBeans) {
        // Empty beans are dropped before grouping. Collectors.groupingBy throws
        // NullPointerException if a category is null.
        Map<String, List<HiPlayFavoriteBean>> groupedByCategory = favoriteBeans.stream()
            .filter(bean -> !bean.isEmpty())
            .collect(Collectors.groupingBy(HiPlayFavoriteBean::getCategory));
        List<HiPlayFavoriteBean> mergedFavoriteBeans = new ArrayList<>();
        for (Map.Entry<String, List<HiPlayFavoriteBean>> entry : groupedByCategory.entrySet()) {
            HiPlayFavoriteBean mergedBean = new HiPlayFavoriteBean();
            mergedBean.setCategory(entry.getKey());

            // An int sum; very large windows would wrap around silently.
            int totalTimeWindow = entry.getValue().stream().mapToInt(HiPlayFavoriteBean::getTimeWindow).sum();
            mergedBean.setTimeWindow(totalTimeWindow);

            List<Map<String, SpecificPeriodBean>> multiPeriods = entry.getValue().stream()
                .filter(p -> !p.isEmpty())
                .map(HiPlayFavoriteBean::getMultiPeriods)
                .collect(Collectors.toList());
            Map<String, SpecificPeriodBean> mergedMultiPeriods = mergeMultiPeriods(multiPeriods);
            mergedBean.setMultiPeriods(mergedMultiPeriods);

            mergedFavoriteBeans.add(mergedBean);
        }
        // Grouping yields a HashMap with no stable order, so the result is sorted by category to
        // keep output deterministic.
        mergedFavoriteBeans.sort(Comparator.comparing(HiPlayFavoriteBean::getCategory));
        return mergedFavoriteBeans;
    }

    /**
     * Merges the favorite lists of several favorite device beans into one bean.
     *
     * @param favoriteDeviceBeans favoriteDeviceBeans
     * @return the object of HiPlayFavoriteDeviceBean
     */
    public static HiPlayFavoriteDeviceBean mergeFavoriteDeviceBeans(
        Collection<HiPlayFavoriteDeviceBean> favoriteDeviceBeans) {
        HiPlayFavoriteDeviceBean hiPlayFavoriteDeviceBean = new HiPlayFavoriteDeviceBean();
        // For an empty input, the bean's list is left as the constructor made it.
        if (!favoriteDeviceBeans.isEmpty()) {
            // Favorite lists from all devices are flattened into one stream, so the same category
            // from different devices ends up in one merged bean.
            List<HiPlayFavoriteBean> mergedHiPlayFavoriteBeans = mergeFavoriteBeans(favoriteDeviceBeans.stream()
                .filter(bean -> !bean.isEmpty() && !bean.getHiPlayFavoriteBeanList().isEmpty())
                .map(HiPlayFavoriteDeviceBean::getHiPlayFavoriteBeanList)
                .flatMap(Collection::stream)
                .collect(Collectors.toList()));
            hiPlayFavoriteDeviceBean.setHiPlayFavoriteBeanList(mergedHiPlayFavoriteBeans);
        }

        return hiPlayFavoriteDeviceBean;
    }

    /**
     * Merges period maps by key into a sorted map.
     *
     * @param multiPeriods multiPeriods
     * @return the map of SpecificPeriodBean
     */
    public static Map<String, SpecificPeriodBean> mergeMultiPeriods(Collection<Map<String,
        SpecificPeriodBean>> multiPeriods) {
        Map<String, List<SpecificPeriodBean>> allSpecificPeriodBeans = multiPeriods.stream()
            .map(Map::entrySet)
            .flatMap(Collection::stream)
            .collect(Collectors.groupingBy(Map.Entry::getKey, Collectors.mapping(
                Map.Entry::getValue, Collectors.toList())));

        // A TreeMap keeps period keys in natural order, whatever order the grouping produced.
        Map<String, SpecificPeriodBean> mergedSpecificPeriodBeanMap = new TreeMap<>();
        for (Map.Entry<String, List<SpecificPeriodBean>> entry : allSpecificPeriodBeans.entrySet()) {
            mergedSpecificPeriodBeanMap.put(entry.getKey(), mergePeriodBeans(entry.getValue()));
        }
        return mergedSpecificPeriodBeanMap;
    }

    /**
     * Merges device infos by source and device pair, summing their metrics and keeping the top 25.
     *
     * @param specificLocationBeans specificLocationBeans
     * @return the object of SpecificLocationBean
     */
    public static SpecificLocationBean mergeLocationInfos(Collection<SpecificLocationBean> specificLocationBeans) {
        Map<String, List<HiPlayFavoriteDeviceInfo>> groupedBySource = specificLocationBeans.stream()
            .map(SpecificLocationBean::getHiPlayFavoriteDeviceInfo)
            .flatMap(Collection::stream)
            .filter(bean -> !bean.isEmpty())
            .collect(Collectors.groupingBy(HiPlayFavoriteDeviceInfo::getSource));
        SpecificLocationBean processedLocationBean = new SpecificLocationBean();
        // Infos are grouped first by source, then by unique id combination, so equal device pairs
        // from different sources stay separate entries.
        for (List<HiPlayFavoriteDeviceInfo> infoList : groupedBySource.values()) {
            Map<String, List<HiPlayFavoriteDeviceInfo>> groupedByUniqueIdCombination = infoList.stream()
                .filter(bean -> !bean.isEmpty())
                .collect(Collectors.groupingBy(HiPlayFavoriteDeviceInfo::getUniqueIdCombination));

            for (Map.Entry<String, List<HiPlayFavoriteDeviceInfo>> entry : groupedByUniqueIdCombination.entrySet()) {
                // Groups from groupingBy are never empty, so the fallback bean is never returned.
                HiPlayFavoriteDeviceInfo samplePosition = entry.getValue().stream()
                    .findFirst()
                    .orElse(new HiPlayFavoriteDeviceInfo());

                HiPlayFavoriteDeviceInfo aggregatedInfo = new HiPlayFavoriteDeviceInfo();
                aggregatedInfo.setFromDeviceId(samplePosition.getFromDeviceId());
                aggregatedInfo.setToDeviceId(samplePosition.getToDeviceId());
                aggregatedInfo.setFromDeviceType(samplePosition.getFromDeviceType());
                aggregatedInfo.setToDeviceType(samplePosition.getToDeviceType());
                aggregatedInfo.setSource(samplePosition.getSource());
                // This copied metric is replaced by the group sum below, e.g. metrics 3 and 5 give
                // 8. Confidence is reset to 0.0 rather than combined.
                aggregatedInfo.setMetric(samplePosition.getMetric());
                aggregatedInfo.setConfidence(0.0);

                aggregatedInfo.setMetric(entry.getValue().stream()
                    .mapToLong(HiPlayFavoriteDeviceInfo::getMetric).sum());

                processedLocationBean.addBaseBean(aggregatedInfo);
            }
        }
        // Sorting must come before the limit, so the 25 entries kept are the first ones in sorted
        // order.
        processedLocationBean.sortBaseBeans();
        processedLocationBean.limitBaseBeans(25L);
        return processedLocationBean;
    }

    /**
     * Merges the location maps of several period beans by key.
     *
     * @param specificPeriodBeans specificPeriodBeans 
     * @return the object of SpecificPeriodBean
     */
    public static SpecificPeriodBean mergePeriodBeans(Collection<SpecificPeriodBean> specificPeriodBeans) {
        // Empty period beans are skipped. Location beans sharing a key are merged into one through
        // mergeLocationInfos.
        Map<String, List<SpecificLocationBean>> groupedInfos = specificPeriodBeans.stream()
            .filter(bean -> !bean.isEmpty())
            .map(SpecificPeriodBean::getMultiLocations)
            .map(Map::entrySet)
            .flatMap(Collection::stream)
            .collect(Collectors.groupingBy(
                Map.Entry::getKey, Collectors.mapping(Map.Entry::getValue, Collectors.toList())));
        SpecificPeriodBean aggregatedPeriodBean = new SpecificPeriodBean();
        for (Map.Entry<String, List<SpecificLocationBean>> entry : groupedInfos.entrySet()) {
            aggregatedPeriodBean.addMultiLocations(entry.getKey(), mergeLocationInfos(entry.getValue()));
        }
        return aggregatedPeriodBean;
    }

    /**
     * Parses the favorite device details JSON of a record.
     *
     * @param midHiPlayFavoriteDeviceBean midHiPlayFavoriteDeviceBean
     * @return the object of HiPlayFavoriteDeviceBean, empty when there are no details
     */
    public static HiPlayFavoriteDeviceBean parseFavoriteDevice(MidHiPlayFavoriteDeviceBean
        midHiPlayFavoriteDeviceBean) {
        // A null record, and a null or empty JSON string, both yield a new empty bean instead of
        // null.
        if (midHiPlayFavoriteDeviceBean == null) {
            return new HiPlayFavoriteDeviceBean();
        }

        HiPlayFavoriteDeviceBean result = new HiPlayFavoriteDeviceBean();
        String jsonString = midHiPlayFavoriteDeviceBean.getFavoriteHiPlayDeviceDetails();
        if (jsonString != null && !jsonString.isEmpty()) {
            result = JsonOps.fromJson(jsonString, HiPlayFavoriteDeviceBean.class);
        }

        return result;
    }

    /**
     * Marks new HiPlay user action and app usage data as used and saves the status after each change.
     *
     * @param currentState the data status to update
     */
    public static void updateStatusFlags(MultiDeviceDataStatusBean currentState) {
        if (currentState == null) {
            return;
        }
        // The user action flags use bit values 1 and 2, but app usage below uses 1 and 4. Setting
        // the second bit once the first is present makes this idempotent, so a second call saves
        // nothing.
        int hiplayUserAction2Old =
            currentState.getTblHiPlayUserAction2Status() & 1;
        int hiplayUserAction2New =
            currentState.getTblHiPlayUserAction2Status() & 2;
        if (hiplayUserAction2Old == 1
            && hiplayUserAction2New == 0) {
            currentState.setTblHiPlayUserAction2Status(
                currentState.getTblHiPlayUserAction2Status() | 2);
            // Each change is saved on its own, so one call may save twice. The second save finds
            // the row the first one wrote and updates it. A failed save is only logged, and the
            // flag stays set in memory.
            saveDataStatus(currentState);
        }

        int appUsageStatusOld =
            currentState.getTblCapAppUsageStatus() & 1;
        int appUsageStatusNew =
            currentState.getTblCapAppUsageStatus() & 4;
        if (appUsageStatusOld == 1
            && appUsageStatusNew == 0) {
            currentState.setTblCapAppUsageStatus(
                currentState.getTblCapAppUsageStatus() | 4);
            saveDataStatus(currentState);
        }
    }

    private static void saveDataStatus(MultiDeviceDataStatusBean statusBean) {
        if (statusBean == null) {
            return;
        }
        Assert.assertNotNull(statusBean);
        // A status row is identified by status type, device id and timestamp together. On update
        // the id is taken from the first match, so any further matches are left untouched.
        LogicalExpression queryExpression = DeviceStatusSchema.statusType.eq(statusBean.getStatusType())
                .and(DeviceStatusSchema.devId.eq(statusBean.getDevId()))
                .and(DeviceStatusSchema.timestamp.eq(statusBean.getTimestamp()));
        Logger.getInstance().debug("start insert or update");
        QueryBuilder queryBuilder = QueryBuilder.from(MultiDeviceDataStatusBean.class).where(queryExpression);
        List<MultiDeviceDataStatusBean> results = ServiceLocator.get(RecordRepository.class).queryList(queryBuilder);
        if (results.isEmpty()) {
            long insertRst = ServiceLocator.get(RecordRepository.class).insert(statusBean);
            // Insert reports failure by returning -1 rather than throwing, and here that is only
            // logged.
            if (insertRst == NO_ID) {
                Logger.getInstance().debug("insert failed, error code -1");
            }
        } else {
            MultiDeviceDataStatusBean oldBean = results.get(0);
            statusBean.setId(oldBean.getId());
            if (!ServiceLocator.get(RecordRepository.class).update(statusBean)) {
                Logger.getInstance().debug("update failed");
            }
        }
    }
}
