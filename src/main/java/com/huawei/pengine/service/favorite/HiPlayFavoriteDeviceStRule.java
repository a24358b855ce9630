/*
 * Builds daily favourite-device statistics for HiPlay: each record of a device sending a business
 * to another device is counted and grouped by business, then time period of day, then location
 * (home, company or other), then device pair, and stored as JSON in a per-day row. onEvent drives
 * everything. It reads pending multi-device status records and position docking events for a
 * 14-day window, turns the docking events into home and company periods, and resolves each
 * record's location from the periods of its own day. Yesterday's local records are saved first.
 * Then, for each date with pending status records, other devices' user actions are merged with the
 * row already stored for that date, and those status records are marked. The build methods nest
 * from business down to device pair, each grouping the list it is given and passing every group
 * one level down.
 */
package com.huawei.pengine.service.favorite;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.ConfigFlags;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.service.bean.multidevice.PositionDockingBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteDeviceInfo;
import com.huawei.pengine.service.bean.userprofiling.multidevice.PositionTimePeriodBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SourceDataBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SpecificLocationBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SpecificPeriodBean;
import com.huawei.pengine.service.columns.ColumnBasicSchema;
import com.huawei.pengine.service.errors.HiPlayInfoProvider;
import com.huawei.pengine.service.errors.RecordRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Commit listener whose only entry point is onEvent; every other member is a private helper, and
 * the class keeps no mutable fields, so each event rebuilds its data from queries.
 */
@JobInfo(group = "HiPlayFavoriteDevice", name = "HiPlayFavoriteDeviceStRule")
public class HiPlayFavoriteDeviceStRule implements CommitListener {
    /**
     * Cap passed to limitBaseBeans, so each location inside one time period keeps at most 25
     * device-pair entries after sorting.
     */
    private static final long MAX_LOCATIONS_PER_PERIOD = 25L;
    /**
     * Location given when a timestamp's minute of day lies in neither a home nor a company period,
     * which includes every record when position periods are empty because the ConfigFlags check is
     * off.
     */
    private static final String DEFAULT_LOCATION = "other";
    private static final String HOME_LOCATION = "home";
    private static final String COMPANY_LOCATION = "company";
    // 家时段开始事件
    private static final String DOCKING_OFF = "0";
    // 家时段结束事件
    private static final String DOCKING_ON = "1";
    // 公司时段开始事件
    private static final String DOCKING_GPS = "2";
    // 公司时段结束事件
    private static final String DOCKING_WIFI = "3";
    /**
     * Stamped into every SourceDataBean, and carried into each HiPlayFavoriteDeviceInfo from the
     * first record of its group.
     */
    private static final String SOURCE_TYPE = "hiplaySource";
    /**
     * Each record counts once; buildFavoriteDeviceInfo sums these, so a pair's metric equals its
     * number of records, e.g. three sends give 3.
     */
    private static final long INITIAL_METRIC = 1L;
    /**
     * Window size written onto every saved HiPlayFavoriteDeviceBean, both for the local day and
     * for merged days.
     */
    private static final int TIME_WINDOW = 1;
    // 当天内的最大时间点（分钟）
    private static final long END_TIME = 1440L;
    // 当天内的最小时间点（分钟）
    private static final long START_TIME = 0L;
    // 取前一天
    private static final int RECEIVE_BOX_DAY = -1;
    // 往前取14天
    private static final int BEFORE_TIME = -14;
    // 14天毫秒数
    private static final long PERIODS = 1209600000L;
    /**
     * Device type used for the local sender when the ConfigFlags check in getDeviceType is off.
     */
    private static final String DEVICE_NULL_TYPE = "UNKNOWN";
    /**
     * Returns true when the timestamp lies in any period, with both bounds inclusive; a null list
     * matches nothing. resolveLocation passes minutes of day here, so the periods must already be
     * in minutes, as produced by filterPositionForDay, not the millisecond periods from
     * queryPositionPeriods.
     */
    private boolean isTimeInPeriods(long timestamp, List<PositionTimePeriodBean.BasePeriodBean> periods) {
        if (periods == null) {
            return false;
        }
        for (int i = 0, size = periods.size(); i < size; i++) {
            long start = periods.get(i).getStartTime();
            long end = periods.get(i).getEndTime();
            if (timestamp >= start && timestamp <= end) {
                return true;
            }
        }
        return false;
    }
    // 从当天开始到第一个结束事件的时段
    private void addPeriodFromDayStart(PositionDockingBean docking, List<PositionTimePeriodBean.BasePeriodBean> homePeriods,
            List<PositionTimePeriodBean.BasePeriodBean> companyPeriods) {
        // Only an ending event (DOCKING_ON for home, DOCKING_WIFI for company) adds a period from
        // the day start; a starting event in first place adds nothing here and is handled as the
        // start of a pair instead.
        String eventType = docking.getEventType();
        long timestamp = docking.getTimestamp();
        if (eventType.equals(DOCKING_ON)) {
            // The period runs from the start of the first event's day up to the event itself, e.g.
            // a DOCKING_ON at 08:00 gives home from 00:00 to 08:00.
            long dayStart = DateUtils.startOfDayOf(timestamp, 0);
            homePeriods.add(new PositionTimePeriodBean.BasePeriodBean(dayStart, timestamp));
        }
        if (eventType.equals(DOCKING_WIFI)) {
            long dayStart = DateUtils.startOfDayOf(timestamp, 0);
            companyPeriods.add(new PositionTimePeriodBean.BasePeriodBean(dayStart, timestamp));
        }
    }
    // 从最后一个开始事件到当天结束的时段
    private void addPeriodToDayEnd(PositionDockingBean docking, List<PositionTimePeriodBean.BasePeriodBean> homePeriods,
            List<PositionTimePeriodBean.BasePeriodBean> companyPeriods) {
        // Mirror of addPeriodFromDayStart for the last event: only a starting event (DOCKING_OFF
        // or DOCKING_GPS) extends to the bound returned by startOfDayOf with offset 1, which
        // serves here as the day's end.
        String eventType = docking.getEventType();
        long timestamp = docking.getTimestamp();
        if (eventType.equals(DOCKING_OFF)) {
            long dayEnd = DateUtils.startOfDayOf(timestamp, 1);
            homePeriods.add(new PositionTimePeriodBean.BasePeriodBean(timestamp, dayEnd));
        }
        if (eventType.equals(DOCKING_GPS)) {
            long dayEnd = DateUtils.startOfDayOf(timestamp, 1);
            companyPeriods.add(new PositionTimePeriodBean.BasePeriodBean(timestamp, dayEnd));
        }
    }
    // 两个相邻事件之间的时段，跨天时按天拆分
    private void addPeriodBetweenDocking(PositionDockingBean start, PositionDockingBean end,
            List<PositionTimePeriodBean.BasePeriodBean> homePeriods, List<PositionTimePeriodBean.BasePeriodBean> companyPeriods) {
        // Only a matching start and end pair produces a period; mixed pairs, such as DOCKING_OFF
        // followed by DOCKING_WIFI or two starts in a row, add nothing.
        long startTime = start.getTimestamp();
        long endTime = end.getTimestamp();
        String startType = start.getEventType();
        String endType = end.getEventType();
        if (isSameDay(startTime, endTime)) {
            if (startType.equals(DOCKING_OFF) && endType.equals(DOCKING_ON)) {
                homePeriods.add(new PositionTimePeriodBean.BasePeriodBean(startTime, endTime));
            }
            if (startType.equals(DOCKING_GPS) && endType.equals(DOCKING_WIFI)) {
                companyPeriods.add(new PositionTimePeriodBean.BasePeriodBean(startTime, endTime));
            }
        } else {
            // When the pair spans days, two pieces are recorded: from the start to the bound after
            // the start's day, and from the start of the end's day to the end. Whole days lying
            // between them get no period.
            if (startType.equals(DOCKING_OFF) && endType.equals(DOCKING_ON)) {
                long startNextDay = DateUtils.startOfDayOf(startTime, 1);
                long endCurrentDay = DateUtils.startOfDayOf(endTime, 0);
                homePeriods.add(new PositionTimePeriodBean.BasePeriodBean(startTime, startNextDay));
                homePeriods.add(new PositionTimePeriodBean.BasePeriodBean(endCurrentDay, endTime));
            }
            if (startType.equals(DOCKING_GPS) && endType.equals(DOCKING_WIFI)) {
                long startNextDay = DateUtils.startOfDayOf(startTime, 1);
                long endCurrentDay = DateUtils.startOfDayOf(endTime, 0);
                companyPeriods.add(new PositionTimePeriodBean.BasePeriodBean(startTime, startNextDay));
                companyPeriods.add(new PositionTimePeriodBean.BasePeriodBean(endCurrentDay, endTime));
            }
        }
    }
    /**
     * Reads data-status records in [startTime, endTime], keeps those that HiPlayQueryHelper
     * reports as pending, and groups them by getDateTime. onEvent treats each key as the start of
     * a day and processes one day per entry.
     */
    private Map<Long, List<MultiDeviceDataStatusBean>> groupDataStatusByDate(long startTime, long endTime) {
        Logger.getInstance().debug("start query data status");
        List<MultiDeviceDataStatusBean> multiDeviceDataStatusBeanList = ServiceLocator.get(RecordRepository.class).queryList(HiPlayQueryHelper.buildRecvCalcQuery(startTime, endTime));
        Logger.getInstance().debug("end query data status, size is " + multiDeviceDataStatusBeanList.size());
        return multiDeviceDataStatusBeanList.stream().filter(HiPlayQueryHelper::isUserAction2Pending)
                .collect(Collectors.groupingBy(MultiDeviceDataStatusBean::getDateTime));
    }
    private MidHiPlayFavoriteDeviceBean queryMidFavoriteDevice(long dateTime) {
        // Looks up the stored per-day row for dateTime under a fixed data type. The result goes
        // straight to HiPlayQueryHelper.parseFavoriteDevice for merging, so it is whatever
        // selectOne returns, including when no row exists.
        LogicalExpression condition = ColumnBasicSchema.timestamp.eq(dateTime)
                .and(ColumnBasicSchema.dataType.eq(20114L));
        return DataAccess
                .selectOne(QueryBuilder.from(MidHiPlayFavoriteDeviceBean.class).where(condition));
    }
    /**
     * For local records the sender is this device (deviceId and deviceType come from the caller)
     * and the receiver comes from the HiPlay record; the time period and the location both derive
     * from the record's own timestamp.
     */
    private SourceDataBean buildSourceDataFromHiPlay(HiPlayInfoBean bean, PositionTimePeriodBean positions, String deviceId, String deviceType) {
        SourceDataBean sourceData = new SourceDataBean();
        sourceData.setFromDeviceId(deviceId);
        sourceData.setToDeviceId(bean.getDeviceId());
        sourceData.setBusiness(bean.getBusiness());
        sourceData.setFromDeviceType(deviceType);
        sourceData.setToDeviceType(bean.getDeviceType());
        sourceData.setTimePeriod(HiPlayQueryHelper.getTimePeriod(bean.getTimestamp()));
        sourceData.setLocation(resolveLocation(bean.getTimestamp(), positions));
        sourceData.setMetric(INITIAL_METRIC);
        sourceData.setSource(SOURCE_TYPE);
        return sourceData;
    }
    /**
     * For other devices both ends come from the user action itself; the remaining fields are
     * filled as in buildSourceDataFromHiPlay, so both kinds of record group the same way.
     */
    private SourceDataBean buildSourceDataFromUserAction(MultiHiPlayUserAction2Bean userAction, PositionTimePeriodBean positions) {
        SourceDataBean sourceData = new SourceDataBean();
        sourceData.setFromDeviceId(userAction.getFromDeviceId());
        sourceData.setToDeviceId(userAction.getToDeviceId());
        sourceData.setBusiness(userAction.getBusiness());
        sourceData.setFromDeviceType(userAction.getFromDeviceType());
        sourceData.setToDeviceType(userAction.getToDeviceType());
        sourceData.setTimePeriod(HiPlayQueryHelper.getTimePeriod(userAction.getTimestamp()));
        sourceData.setLocation(resolveLocation(userAction.getTimestamp(), positions));
        sourceData.setMetric(INITIAL_METRIC);
        sourceData.setSource(SOURCE_TYPE);
        return sourceData;
    }

    // 起点1440分钟记为0，终点0分钟记为1440
    private PositionTimePeriodBean.BasePeriodBean createBasePeriod(long start, long end) {
        // Clipped bounds come from getMinuteOfDay, so a period ending at the next midnight reads
        // as end 0. Mapping that end to 1440 keeps the period covering the tail of the day: a home
        // period from 19:00 to midnight becomes 1140 to 1440 rather than 1140 to 0, which
        // isTimeInPeriods could never match.
        long normalizedStart = start == END_TIME ? START_TIME : start;
        long normalizedEnd = end == START_TIME ? END_TIME : end;
        return new PositionTimePeriodBean.BasePeriodBean(normalizedStart, normalizedEnd);
    }
    private HiPlayFavoriteDeviceInfo buildFavoriteDeviceInfo(List<SourceDataBean> sourceData) {
        // An empty group yields a blank info; buildSpecificLocation only passes groups made by
        // groupingBy, and those are never empty.
        if (sourceData.isEmpty()) {
            return new HiPlayFavoriteDeviceInfo();
        }
        // Identity fields (ids, types, source) are taken from the first record of a group keyed by
        // getUniqueIdCombination; confidence starts at 0.
        SourceDataBean firstSource = sourceData.stream().findFirst().get();
        HiPlayFavoriteDeviceInfo baseBean = new HiPlayFavoriteDeviceInfo();
        baseBean.setFromDeviceId(firstSource.getFromDeviceId());
        baseBean.setToDeviceId(firstSource.getToDeviceId());
        baseBean.setFromDeviceType(firstSource.getFromDeviceType());
        baseBean.setToDeviceType(firstSource.getToDeviceType());
        baseBean.setSource(firstSource.getSource());
        baseBean.setMetric(firstSource.getMetric());
        baseBean.setConfidence(0D);
        // The final metric is the sum over the group and replaces the first record's value set
        // above; since every record carries INITIAL_METRIC, this equals the record count.
        long totalMetrics = sourceData.stream().mapToLong(SourceDataBean::getMetric).sum();
        baseBean.setMetric(totalMetrics);
        return baseBean;
    }
    private HiPlayFavoriteBean buildFavoriteBean(List<SourceDataBean> sourceDataBeans, String business) {
        // Null or empty input gives a blank bean with no category.
        if (sourceDataBeans == null || sourceDataBeans.isEmpty()) {
            return new HiPlayFavoriteBean();
        }
        HiPlayFavoriteBean favoriteBean = new HiPlayFavoriteBean();
        favoriteBean.setCategory(business);
        favoriteBean.setMultiPeriods(buildMultiPeriods(sourceDataBeans));
        return favoriteBean;
    }
    private HiPlayFavoriteDeviceBean buildFavoriteDeviceBean(List<SourceDataBean> sourceDataList) {
        if (sourceDataList == null || sourceDataList.isEmpty()) {
            return new HiPlayFavoriteDeviceBean();
        }
        // Top level of the hierarchy: one HiPlayFavoriteBean per business, each built from that
        // business's records, then put in order by sortHiPlayFavoriteBeans.
        Map<String, List<SourceDataBean>> businessMap = sourceDataList.stream().collect(Collectors.groupingBy(SourceDataBean::getBusiness));
        HiPlayFavoriteDeviceBean deviceBean = new HiPlayFavoriteDeviceBean();
        for (Map.Entry<String, List<SourceDataBean>> entry : businessMap.entrySet()) {
            HiPlayFavoriteBean favoriteBean = buildFavoriteBean(entry.getValue(), entry.getKey());
            deviceBean.addHiPlayFavoriteBean(favoriteBean);
        }
        deviceBean.sortHiPlayFavoriteBeans();
        return deviceBean;
    }
    private TreeMap<String, SpecificPeriodBean> buildMultiPeriods(List<SourceDataBean> sourceData) {
        // Groups by time-period label; the TreeMap keeps the labels in key order, and a period
        // whose SpecificPeriodBean reports empty is left out.
        Map<String, List<SourceDataBean>> periodMap = sourceData.stream().collect(Collectors.groupingBy(SourceDataBean::getTimePeriod));
        TreeMap<String, SpecificPeriodBean> multiPeriodTreeMap = new TreeMap<>();
        for (Map.Entry<String, List<SourceDataBean>> entry : periodMap.entrySet()) {
            SpecificPeriodBean periods = buildSpecificPeriod(entry.getValue());
            if (periods.isEmpty()) {
                continue;
            }
            multiPeriodTreeMap.put(entry.getKey(), periods);
        }
        return multiPeriodTreeMap.values().isEmpty() ? new TreeMap<>() : multiPeriodTreeMap;
    }
    private SpecificLocationBean buildSpecificLocation(List<SourceDataBean> sourceData) {
        SpecificLocationBean locationBean = new SpecificLocationBean();
        // Records with the same getUniqueIdCombination key are merged into one info; the infos are
        // sorted and then cut to MAX_LOCATIONS_PER_PERIOD.
        Map<String, List<SourceDataBean>> idGroups = sourceData.stream().collect(Collectors.groupingBy(SourceDataBean::getUniqueIdCombination));
        for (Map.Entry<String, List<SourceDataBean>> entry : idGroups.entrySet()) {
            HiPlayFavoriteDeviceInfo baseBean = buildFavoriteDeviceInfo(entry.getValue());
            locationBean.addBaseBean(baseBean);
        }
        locationBean.sortBaseBeans();
        locationBean.limitBaseBeans(MAX_LOCATIONS_PER_PERIOD);
        return locationBean;
    }
    private SpecificPeriodBean buildSpecificPeriod(List<SourceDataBean> sourceData) {
        // Splits one time period's records by their resolved location label and builds one
        // SpecificLocationBean per label.
        Map<String, List<SourceDataBean>> locationMap = sourceData.stream().collect(Collectors.groupingBy(SourceDataBean::getLocation));
        SpecificPeriodBean specificPeriodBean = new SpecificPeriodBean();
        for (Map.Entry<String, List<SourceDataBean>> entry : locationMap.entrySet()) {
            SpecificLocationBean locationBean = buildSpecificLocation(entry.getValue());
            specificPeriodBean.addMultiLocations(entry.getKey(), locationBean);
        }
        return specificPeriodBean;
    }
    private PositionTimePeriodBean filterPositionForDay(long dayStart, PositionTimePeriodBean positionPeriods) {
        // Empty input returns a new empty bean, which is what arrives for every day when
        // getPositionPeriods skipped the query.
        if (positionPeriods.isEmpty()) {
            return new PositionTimePeriodBean();
        }
        // Adds one day in milliseconds (86,400,000) to dayStart, so the window covers exactly the
        // day that dayStart begins.
        long dayEnd = 86400000L + dayStart;
        // Keeps only periods lying wholly inside [dayStart, dayEnd] and converts their bounds to
        // minutes of day, the form resolveLocation needs; home and company lists go through the
        // same steps.
        List<PositionTimePeriodBean.BasePeriodBean> homePeriods = positionPeriods.getHomePeriod().stream()
                .filter(period -> dayStart <= period.getStartTime() && dayEnd >= period.getEndTime())
                .map(period -> clipHomePeriod(dayStart, dayEnd, period)).collect(Collectors.toList());
        List<PositionTimePeriodBean.BasePeriodBean> companyPeriods = positionPeriods.getCompanyPeriod().stream()
                .filter(period -> dayStart <= period.getStartTime() && dayEnd >= period.getEndTime())
                .map(period -> clipCompanyPeriod(dayStart, dayEnd, period)).collect(Collectors.toList());
        PositionTimePeriodBean filteredPeriods = new PositionTimePeriodBean();
        filteredPeriods.setCompanyPeriod(companyPeriods);
        filteredPeriods.setHomePeriod(homePeriods);
        return filteredPeriods;
    }
    private String getDeviceType() {
        // Reports the local device's type as a fixed code when the flag is enabled, otherwise as
        // DEVICE_NULL_TYPE.
        return ServiceLocator.get(ConfigFlags.class).isEnabled() ? "00E" : DEVICE_NULL_TYPE;
    }
    private List<SourceDataBean> loadLocalSourceData(long timestamp, PositionTimePeriodBean postiontions) {
        Logger.getInstance().debug("start query local hiPlay");
        // Local HiPlay records for the day starting at timestamp; an empty result returns before
        // the device id lookup.
        List<HiPlayInfoBean> hiPlayInfoBeans = ServiceLocator.get(HiPlayInfoProvider.class).queryHiPlayInfo(HiPlayQueryHelper.buildHiPlayInfoQuery(timestamp));
        if (hiPlayInfoBeans.isEmpty()) {
            return Collections.emptyList();
        }
        // Sorting by timestamp fixes the order in which records are mapped and returned.
        hiPlayInfoBeans.sort(Comparator.comparing(HiPlayInfoBean::getTimestamp));
        Logger.getInstance().debug("end query local hiPlay, size is " + hiPlayInfoBeans.size());
        // Local device id used as the sender of every local record; when it is null, no local data
        // is produced and onEvent saves nothing for yesterday.
        String deviceId = ServiceLocator.get(ConfigFlags.class).getProfile();
        if (deviceId == null) {
            Logger.getInstance().warn("failed get UDID, is null");
            return Collections.emptyList();
        }
        String deviceType = getDeviceType();
        return hiPlayInfoBeans.stream().map(bean -> toSourceData(postiontions, deviceId, deviceType, bean))
                .collect(Collectors.toList());
    }
    private String resolveLocation(long timestamp, PositionTimePeriodBean periods) {
        // Home is checked before company, so a minute covered by both counts as home; a minute in
        // neither becomes DEFAULT_LOCATION.
        if (isTimeInPeriods(DateUtils.getMinuteOfDay(timestamp), periods.getHomePeriod())) {
            return HOME_LOCATION;
        }
        if (isTimeInPeriods(DateUtils.getMinuteOfDay(timestamp), periods.getCompanyPeriod())) {
            return COMPANY_LOCATION;
        }
        return DEFAULT_LOCATION;
    }
    private List<SourceDataBean> loadOtherDeviceSourceData(long startOfDay, List<MultiDeviceDataStatusBean> records,
            PositionTimePeriodBean positions) {
        if (records.isEmpty()) {
            return Collections.emptyList();
        }
        // Filters for pending status again, on the one day's list this method is given; only
        // devices with a pending record contribute.
        List<MultiDeviceDataStatusBean> pendingRecords = records.stream()
                .filter(HiPlayQueryHelper::isUserAction2Pending).collect(Collectors.toList());
        Logger.getInstance().debug("start query other device hiPlay data");
        // Fetches all user actions for startOfDay, then keeps those whose sender id matches a
        // pending record's device id; for example, with actions from devices A, B and C and only A
        // pending, just A's actions remain.
        List<MultiHiPlayUserAction2Bean> userActions = ServiceLocator.get(RecordRepository.class).queryList(HiPlayQueryHelper.buildMultiHiPlayUserAction2Query(startOfDay));
        Logger.getInstance().debug("end query other device hiPlay,size is " + userActions.size());
        Set<String> deviceIds = pendingRecords.stream().map(MultiDeviceDataStatusBean::getDevId).collect(Collectors.toSet());
        return userActions.stream()
                .filter(action -> deviceIds.contains(action.getFromDeviceId()))
                .map(action -> toSourceDataFromAction(positions, action))
                .collect(Collectors.toList());
    }
    private PositionTimePeriodBean queryPositionPeriods(long start, long end) {
        Logger.getInstance().debug("start query position info");
        // The docking stream is opened in try-with-resources, so it is closed on every return
        // path, including the early empty returns.
        try (Stream<PositionDockingBean> wifiDockingStream = JobGuard.streamOf(DataAccess.select(HiPlayQueryHelper.buildPositionDockingQuery(start, end)))) {
            List<PositionDockingBean> wifiDockingAndGpsDockingBeans = wifiDockingStream.collect(Collectors.toList());
            Logger.getInstance().debug("end query position info, size is " + wifiDockingAndGpsDockingBeans.size());
            // Events with source "0" are used if any exist, and only when there are none does the
            // code fall back to source "1", so the two sources are never mixed.
            List<PositionDockingBean> wifiDockingBeans = wifiDockingAndGpsDockingBeans.stream().filter(bean -> bean.getEventSource().equals("0")).collect(Collectors.toList());
            if (wifiDockingBeans.isEmpty()) {
                wifiDockingBeans = wifiDockingAndGpsDockingBeans.stream().filter(bean -> bean.getEventSource().equals("1")).collect(Collectors.toList());
            }
            if (wifiDockingBeans.isEmpty()) {
                return new PositionTimePeriodBean();
            }
            // Periods are built from consecutive pairs, so the events must be in time order first.
            wifiDockingBeans.sort(Comparator.comparing(BaseBean::getTimestamp));
            List<PositionTimePeriodBean.BasePeriodBean> homePeriods = new ArrayList<>();
            List<PositionTimePeriodBean.BasePeriodBean> companyPeriods = new ArrayList<>();
            // Walks the sorted events as a sliding pair: before the first pair, the first event
            // may add a day-start period; each adjacent pair may close a period; the last event
            // may run to the day end. Example: ON 08:00, GPS 09:00, WIFI 18:00, OFF 19:00 gives
            // home 00:00–08:00, company 09:00–18:00 and home from 19:00 to day end. With a single
            // event the loop body never runs, so only addPeriodToDayEnd applies.
            boolean first = true;
            Iterator<PositionDockingBean> iterator = wifiDockingBeans.iterator();
            PositionDockingBean start0 = iterator.next();
            while (iterator.hasNext()) {
                if (first) {
                    first = false;
                    addPeriodFromDayStart(start0, homePeriods, companyPeriods);
                }
                PositionDockingBean end0 = iterator.next();
                addPeriodBetweenDocking(start0, end0, homePeriods, companyPeriods);
                start0 = end0;
            }
            addPeriodToDayEnd(start0, homePeriods, companyPeriods);
            PositionTimePeriodBean positionTimePeriodBean = new PositionTimePeriodBean();
            positionTimePeriodBean.setCompanyPeriod(companyPeriods);
            positionTimePeriodBean.setHomePeriod(homePeriods);
            return positionTimePeriodBean;
        }
    }
    private PositionTimePeriodBean getPositionPeriods(long startTime, long endTime) {
        PositionTimePeriodBean periods = new PositionTimePeriodBean();
        // With the flag off, no docking events are queried, and every record resolves to
        // DEFAULT_LOCATION.
        if (!ServiceLocator.get(ConfigFlags.class).isEnabled()) {
            return periods;
        }
        return queryPositionPeriods(startTime, endTime);
    }
    private static boolean isSameDay(long startTime, long endTime) {
        // Compares the epoch day of each timestamp, so two timestamps a minute apart across
        // midnight count as different days and addPeriodBetweenDocking splits their period.
        return DateUtils.toEpochDay(startTime) == DateUtils.toEpochDay(endTime);
    }
    private PositionTimePeriodBean.BasePeriodBean clipHomePeriod(long dayStart, long dayEnd,
            PositionTimePeriodBean.BasePeriodBean period) {
        // Bounds are held within [dayStart, dayEnd], expressed as minutes of day, and then
        // normalised by createBasePeriod.
        return createBasePeriod(DateUtils.getMinuteOfDay(Math.max(dayStart, period.getStartTime())),
                DateUtils.getMinuteOfDay(Math.min(dayEnd, period.getEndTime())));
    }
    private PositionTimePeriodBean.BasePeriodBean clipCompanyPeriod(long dayStart, long dayEnd,
            PositionTimePeriodBean.BasePeriodBean period) {
        return createBasePeriod(DateUtils.getMinuteOfDay(Math.max(dayStart, period.getStartTime())),
                DateUtils.getMinuteOfDay(Math.min(dayEnd, period.getEndTime())));
    }
    private SourceDataBean toSourceData(PositionTimePeriodBean postiontions, String deviceId, String deviceType, HiPlayInfoBean bean) {
        // Adapter that lets the stream lambda in loadLocalSourceData pass its arguments in its own
        // order.
        return buildSourceDataFromHiPlay(bean, postiontions, deviceId, deviceType);
    }
    private SourceDataBean toSourceDataFromAction(PositionTimePeriodBean positions, MultiHiPlayUserAction2Bean bean) {
        return buildSourceDataFromUserAction(bean, positions);
    }
    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The window starts at the day 14 days back (BEFORE_TIME) and spans PERIODS, 14 ×
        // 86,400,000 = 1,209,600,000 ms. Status records and position periods are each read once
        // for the whole window and then cut per day.
        long dayStart = DateUtils.startOfDayOf(timestamp, BEFORE_TIME);
        long endTime = dayStart + PERIODS;
        Map<Long, List<MultiDeviceDataStatusBean>> statusRecords = groupDataStatusByDate(dayStart, endTime);
        final PositionTimePeriodBean positionsForDays = getPositionPeriods(dayStart, endTime);
        // Yesterday's local data uses only the position periods that fall within yesterday.
        long yesterdayStart = DateUtils.startOfDayOf(timestamp, RECEIVE_BOX_DAY);
        PositionTimePeriodBean positionForDay = filterPositionForDay(yesterdayStart, positionsForDays);
        List<SourceDataBean> sourceDataBeanList = loadLocalSourceData(yesterdayStart, positionForDay);
        // Local data is saved as a fresh row for yesterday, with no merge against a stored row
        // here. This happens before the loop, which reads the stored row for each date through
        // queryMidFavoriteDevice.
        if (!sourceDataBeanList.isEmpty()) {
            HiPlayFavoriteDeviceBean localBean = buildFavoriteDeviceBean(sourceDataBeanList);
            localBean.setTimeWindow(TIME_WINDOW);
            MidHiPlayFavoriteDeviceBean savingBean = new MidHiPlayFavoriteDeviceBean();
            savingBean.setFavoriteHiPlayDeviceDetails(JsonOps.toJson(localBean));
            // The row is stamped with yesterday's day start, the same kind of key that
            // queryMidFavoriteDevice matches on.
            savingBean.setTimestamp(yesterdayStart);
            HiPlayQueryHelper.saveFavoriteDevice(savingBean);
        }
        for (Map.Entry<Long, List<MultiDeviceDataStatusBean>> entry : statusRecords.entrySet()) {
            long dateTime = entry.getKey();
            List<MultiDeviceDataStatusBean> records = entry.getValue();
            // Each date is handled on its own: its positions are cut from the shared window, and
            // its other-device records are built against them.
            PositionTimePeriodBean positionsInDay = filterPositionForDay(dateTime, positionsForDays);
            List<SourceDataBean> sourcesInDay = loadOtherDeviceSourceData(dateTime, records, positionsInDay);
            if (!sourcesInDay.isEmpty()) {
                // The stored row for the date is parsed and passed with the new bean to
                // mergeFavoriteDeviceBeans, so the saved row combines the two rather than
                // replacing the stored data.
                MidHiPlayFavoriteDeviceBean deviceBean = queryMidFavoriteDevice(dateTime);
                HiPlayFavoriteDeviceBean existingBean = HiPlayQueryHelper.parseFavoriteDevice(deviceBean);
                HiPlayFavoriteDeviceBean mergeBean = buildFavoriteDeviceBean(sourcesInDay);
                HiPlayFavoriteDeviceBean result = HiPlayQueryHelper.mergeFavoriteDeviceBeans(Arrays.asList(existingBean, mergeBean));
                result.setTimeWindow(TIME_WINDOW);
                MidHiPlayFavoriteDeviceBean savingBean = new MidHiPlayFavoriteDeviceBean();
                savingBean.setFavoriteHiPlayDeviceDetails(JsonOps.toJson(result));
                savingBean.setTimestamp(dateTime);
                HiPlayQueryHelper.saveFavoriteDevice(savingBean);
            }
            // Every status record of the date gets its flags updated, even when no source data was
            // built for that date.
            for (MultiDeviceDataStatusBean database : records) {
                HiPlayQueryHelper.updateStatusFlags(database);
            }
        }
    }
}
