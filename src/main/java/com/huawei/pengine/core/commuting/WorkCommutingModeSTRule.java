/*
 * Infers how the user commuted during one past day and stores the result as a commuting-mode
 * record. onEvent first clears unfinished records for that day. It then reads two time values
 * (record types 20025 and 20022) and keeps the activity-recognition records (type 2502) whose own
 * spans overlap the range between those values by at least two minutes. buildCommutingMode takes
 * the lowest motion type among the kept records and checks for commute-app usage and a car
 * Bluetooth device in the same range. resolveCommutingMode and computeConfidence map these signals
 * to a label and a confidence, and a record is inserted only when both are non-empty.
 */
package com.huawei.pengine.core.commuting;

import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BluetoothBean;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.core.bean.cap.AppUsageStateBean;
import com.huawei.pengine.core.bean.cap.SmoothArBean;
import com.huawei.pengine.core.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.core.column.TimeStampColumns;
import com.huawei.pengine.core.data.column.CommuteAppType;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.BluetoothUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * The job is registered in the workCommutingMode group and declares a dependency on
 * homeAndCompanyShortTermRule, the same configuration section that TIME_EXTEND is read from.
 */
@JobInfo(group = "workCommutingMode", name = "workCommutingModeSTRule", depends = "homeAndCompanyShortTermRule")
public class WorkCommutingModeSTRule implements CommitListener {

    /**
     * These levels are the only non-zero values computeConfidence returns. CONFIDENCE_NONE doubles
     * as the no-mode signal in buildCommutingMode, where it is compared with MathUtils.nearlyEqual
     * rather than ==.
     */
    private static final double CONFIDENCE_MEDIUM = 0.7;

    private static final double CONFIDENCE_MEDIUM_HIGH = 0.75;

    private static final double CONFIDENCE_HIGH = 0.8;

    private static final double CONFIDENCE_VERY_HIGH = 0.85;

    private static final double CONFIDENCE_TOP = 0.9;

    private static final double CONFIDENCE_NONE = 0.0;

    private static final String IN_VEHICLE = "in_vehicle";

    private static final String ON_BICYCLE = "on_bicycle";

    private static final String WALKING = "walking";

    /**
     * The mode mapping handles motion types 0 (vehicle), 1 (bicycle), and 2 and 3 (walking). Any
     * other value falls through to the Bluetooth and app checks.
     */
    private static final int WALKING_MOTION_TYPE = 2;

    private static final long ONE_DAY_MILLIS = 86400000;

    /**
     * Minimum overlap, in milliseconds, that isOverlapping requires between a record's span and
     * the range.
     */
    private static final long TWO_MINUTES_MILLIS = 120000;

    /**
     * Used when no activity record overlapped the range. Because -1 lies outside 0 to 3, it
     * reaches the fallback branches of the mode mapping.
     */
    private static final long NO_MOTION_TYPE = -1;

    private static final long TIME_EXTEND = ConfigUtil.getLong("homeAndCompanyShortTermRule", "timeExtend");

    @Override
    public void onEvent(Session2 session, long queryTime) {
        // startOfDayOf with an offset of -2 gives the start of the analyzed day, and the range
        // covers one day from there.
        final long beginTimeQue = DateUtils.startOfDayOf(queryTime, -2);
        final long endTimeQue = beginTimeQue + ONE_DAY_MILLIS;
        // If the delete fails, nothing else is read or written in this run.
        boolean resultTemp = deleteUncompletedData(beginTimeQue, endTimeQue);
        if (!resultTemp) {
            return;
        }
        long timeWork = queryMidWorkTime(beginTimeQue, endTimeQue);
        long timeWorkSec = queryMidWorkTimeSecondary(beginTimeQue, endTimeQue);
        // Each time value comes from a single record in the range. A missing record yields 0, and
        // either value being 0 ends the run before any activity data is read.
        if (timeWork == 0 || timeWorkSec == 0) {
            return;
        }
        // Activity records are selected by record timestamp, inclusive at both ends, unlike the
        // half-open range used by the two time queries. Each record's own start and end are
        // checked later against the two time values.
        LogicalExpression smoothArSelection = TimeStampColumns.dataType.eq(2502L).and(
            TimeStampColumns.timestamp.ge(beginTimeQue).le(endTimeQue));
        try (Stream<SmoothArBean> smoothArBeans = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(SmoothArBean.class).where(smoothArSelection)))) {
            // addIfInWindow fills beanListInTime with only the records whose start-to-end span
            // overlaps timeWork to timeWorkSec by two minutes or more.
            List<SmoothArBean> beanListInTime = CollectionUtil.<SmoothArBean>emptyList();
            SeqStream.ofStream(smoothArBeans).forEach(bean -> addIfInWindow(timeWork, timeWorkSec, beanListInTime, bean));
            // Sorting by motion type in ascending order puts the lowest type first, and
            // buildCommutingMode reads that type as the day's motion. For example, records of
            // types 2, 0 and 2 give 0, so the mode is in_vehicle even though walking records are
            // present.
            List<SmoothArBean> beansByMotionType = SeqStream.ofIterable(beanListInTime).sortedBy(SmoothArBean::getMotionType).toList();
            // timeWork and timeWorkSec become the start and end of the app-usage and Bluetooth
            // searches. beginTimeQue becomes the record's timestamp.
            buildCommutingMode(beansByMotionType, beginTimeQue, timeWork, timeWorkSec).ifPresent(DataAccess::insert);
        }
    }

    void addIfInWindow(long timeWork, long timeWorkSec, List<SmoothArBean> beanListInTime, SmoothArBean bean) {
        if (isOverlapping(timeWork, timeWorkSec, bean.getStartTime(), bean.getEndTime())) {
            beanListInTime.add(bean);
        }
    }

    /**
     * True when both intervals overlap by at least two minutes.
     */
    public boolean isOverlapping(long timeWork, long timeWorkSec, long startTime, long endTime) {
        // The strict comparisons reject spans that miss the range entirely and spans that only
        // touch it at an endpoint.
        if (!((timeWork < endTime) && (timeWorkSec > startTime))) {
            return false;
        }
        // Overlap is the earlier end minus the later start. Example: range 1,000 to 500,000 and
        // span 400,000 to 700,000 give 500,000 − 400,000 = 100,000 ms, which is below 120,000, so
        // the result is false. A span starting at 300,000 gives 200,000 and returns true.
        long overlap = (timeWorkSec > endTime ? endTime : timeWorkSec)
            - (timeWork < startTime ? startTime : timeWork);
        return overlap >= TWO_MINUTES_MILLIS;
    }

    /**
     * Returns the time field of the type 20025 record whose timestamp lies in [startTime,
     * endTime), or 0 when there is none. onEvent uses this value as the start of the range.
     */
    private long queryMidWorkTime(long startTime, long endTime) {
        LogicalExpression midWorkTime = TimeStampColumns.dataType.eq(20025L)
            .and(TimeStampColumns.timestamp.ge(startTime).lt(endTime));
        QueryBuilder<MidWorkTimeBean> query = QueryBuilder.from(MidWorkTimeBean.class).where(midWorkTime);
        MidWorkTimeBean result = DataAccess.selectOne(query);
        if (result == null) {
            return 0;
        }
        return result.getTime();
    }

    /**
     * Same lookup for record type 20022. onEvent uses this value as the end of the range.
     */
    private long queryMidWorkTimeSecondary(long startTime, long endTime) {
        LogicalExpression midWorkTime = TimeStampColumns.dataType.eq(20022L)
            .and(TimeStampColumns.timestamp.ge(startTime).lt(endTime));
        QueryBuilder<MidWorkTimeBean> query = QueryBuilder.from(MidWorkTimeBean.class).where(midWorkTime);
        MidWorkTimeBean result = DataAccess.selectOne(query);
        if (result == null) {
            return 0;
        }
        return result.getTime();
    }

    /**
     * Expects smoothArBeans sorted by ascending motion type, because only the first element
     * decides the motion type.
     */
    private Optional<MidWorkCommutingModeBean> buildCommutingMode(List<SmoothArBean> smoothArBeans, long timestamp,
        long startTime, long endTime) {
        // All four signals are looked up over the range between the two time values, not over the
        // whole day. Each app check runs its own dictionary query and usage query.
        boolean commuteAppUsageType3 = hasCommuteAppUsageType3(startTime, endTime);
        boolean commuteAppUsageType4 = hasCommuteAppUsageType4(startTime, endTime);
        boolean commuteAppUsageType5 = hasCommuteAppUsageType5(startTime, endTime);
        boolean bluetoothCommuteDevice = hasBluetoothCommuteDevice(startTime, endTime);
        long motionType;
        // With no overlapping records, only a car Bluetooth device (in_vehicle, 0.8) or type-4 app
        // usage (on_bicycle, 0.8) can still produce a mode.
        if (smoothArBeans == null || smoothArBeans.size() == 0) {
            motionType = NO_MOTION_TYPE;
        } else {
            motionType = smoothArBeans.get(0).getMotionType();
        }
        String commutingMode = resolveCommutingMode(commuteAppUsageType4, bluetoothCommuteDevice, motionType);
        double confidence = computeConfidence(commuteAppUsageType3, commuteAppUsageType4, commuteAppUsageType5,
            bluetoothCommuteDevice, motionType);
        // Duration adds the full start-to-end span of every record with the chosen motion type,
        // not just the part inside the range. Example: type 0 records spanning 0–600,000 and
        // 900,000–1,200,000 give 900,000 ms. With NO_MOTION_TYPE nothing matches, and the sum
        // falls back to 0.
        long durationInMode = SeqStream.ofIterable(smoothArBeans)
            .filter(motionRecord -> matchesMotionType(motionType, motionRecord))
            .map(motionRecord -> getDuration(motionRecord)).sum().orElse(0L);
        // resolveCommutingMode returns an empty label exactly when computeConfidence returns
        // CONFIDENCE_NONE, because both follow the same branch order. Keep the two methods in step
        // when changing either.
        if (StringUtils.isNullOrBlank(commutingMode) || MathUtils.nearlyEqual(confidence, CONFIDENCE_NONE)) {
            return Optional.empty();
        }
        // The weekday is taken from the start of the analyzed day, not from the time the job runs.
        final long calendar = DateUtils.getDayOfWeek(timestamp);
        final MidWorkCommutingModeBean midWorkCommutingModeBean = new MidWorkCommutingModeBean();
        midWorkCommutingModeBean.setTimestamp(timestamp);
        midWorkCommutingModeBean.setCommutingMode(commutingMode);
        midWorkCommutingModeBean.setConfidence(confidence);
        midWorkCommutingModeBean.setWeekDay((int) calendar);
        midWorkCommutingModeBean.setDuration(durationInMode);
        return Optional.<MidWorkCommutingModeBean>of(midWorkCommutingModeBean);
    }

    private static Long getDuration(SmoothArBean motionRecord) {
        return motionRecord.getEndTime() - motionRecord.getStartTime();
    }

    private static boolean matchesMotionType(long motionType, SmoothArBean motionRecord) {
        return motionRecord.getMotionType() == motionType;
    }

    private boolean hasCommuteAppUsageType3(long startTime, long endTime) {
        return hasCommuteAppUsage(3, startTime, endTime);
    }

    private boolean hasCommuteAppUsageType4(long startTime, long endTime) {
        return hasCommuteAppUsage(4, startTime, endTime);
    }

    private boolean hasCommuteAppUsageType5(long startTime, long endTime) {
        return hasCommuteAppUsage(5, startTime, endTime);
    }

    /**
     * Reads the package names listed under the given serial number, then the app-usage records
     * (type 1000) with timestamps in [startTime, endTime] inclusive. Returns true when any usage
     * record's package name equals one of those names. An empty dictionary or no usage in the
     * range gives false.
     */
    private boolean hasCommuteAppUsage(long commutingType, long startTime, long endTime) {
        Comparison appTypeQuery = CommuteAppType.serialNumber.eq(commutingType);
        QueryBuilder machnedAppQuery = QueryBuilder.from(CommuteAppTypeDicBean.class).where(appTypeQuery);
        List<CommuteAppTypeDicBean> machnedPackageList = BeanDbUtils.queryList(machnedAppQuery);
        LogicalExpression appUsageTimeQuery = TimeStampColumns.dataType.eq(1000L).and(TimeStampColumns.timestamp.ge(startTime))
            .and(TimeStampColumns.timestamp.le(endTime));
        QueryBuilder appUsageQuery = QueryBuilder.from(AppUsageStateBean.class).where(appUsageTimeQuery);
        List<AppUsageStateBean> userUsageList = BeanDbUtils.queryList(appUsageQuery);
        List<AppUsageStateBean> userUsageFor = SeqStream.ofIterable(userUsageList)
            .innerJoin(SeqStream.ofIterable(machnedPackageList).map(CommuteAppTypeDicBean::getPackageName),
                (usage, packageName) -> matchesPackageName(usage, packageName))
            .map(entry -> extractAppUsageState(entry))
            .toList();
        if (userUsageFor == null || userUsageFor.size() == 0) {
            return false;
        }
        return true;
    }

    private static boolean matchesPackageName(AppUsageStateBean usage, String packageName) {
        return usage.getPackageName().equals(packageName);
    }

    private static AppUsageStateBean extractAppUsageState(Tuple2<AppUsageStateBean, String> entry) {
        return entry.v1;
    }

    /**
     * Returns true at the first Bluetooth record in the range that BluetoothUtil classifies as a
     * car device against the white and black lists. Returns false when there are no records.
     */
    private boolean hasBluetoothCommuteDevice(long startTime, long endTime) {
        List<BluetoothBean> bluetoothBeans = BluetoothUtil.queryBluetoothByTime(startTime, endTime);
        List<BluetoothDicBean> blacklist = BluetoothUtil.queryBlacklist();
        List<BluetoothDicBean> whitelist = BluetoothUtil.queryWhitelist();
        for (BluetoothBean bluetooth : bluetoothBeans) {
            if (BluetoothUtil.isCarBluetooth(bluetooth, whitelist, blacklist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Branches are checked in order, so motion type takes precedence. Bluetooth affects the result
     * only for type 0 or for types outside 0 to 3. Examples: type 0 with a car device and type-3
     * usage gives 0.9, type 1 without type-4 usage gives 0.8, and type 5 with only type-4 usage
     * gives 0.8.
     */
    private double computeConfidence(boolean workAppUsageType3, boolean workAppUsageType4, boolean workAppUsageType5,
        boolean bluetoothCommuteDevice, long motionType) {
        if (motionType == 0) {
            if (bluetoothCommuteDevice) {
                return CONFIDENCE_TOP;
            }
            if (workAppUsageType3 || workAppUsageType5) {
                return CONFIDENCE_VERY_HIGH;
            }
            return CONFIDENCE_MEDIUM_HIGH;
        }
        if (motionType == 1 && workAppUsageType4) {
            return CONFIDENCE_VERY_HIGH;
        }
        if (motionType == 1) {
            return CONFIDENCE_HIGH;
        }
        if (motionType == WALKING_MOTION_TYPE || motionType == 3) {
            return CONFIDENCE_MEDIUM;
        }
        if (bluetoothCommuteDevice) {
            return CONFIDENCE_HIGH;
        }
        if (workAppUsageType4) {
            return CONFIDENCE_HIGH;
        }
        return CONFIDENCE_NONE;
    }

    /**
     * Matches computeConfidence branch for branch. Both motion-type-1 branches return on_bicycle,
     * so type-4 app usage changes only the confidence in that case.
     */
    private String resolveCommutingMode(boolean workAppUsageType4, boolean bluetoothCommuteDevice, long motionType) {
        if (motionType == 0) {
            return IN_VEHICLE;
        }
        if (motionType == 1 && workAppUsageType4) {
            return ON_BICYCLE;
        }
        if (motionType == 1) {
            return ON_BICYCLE;
        }
        if (motionType == WALKING_MOTION_TYPE || motionType == 3) {
            return WALKING;
        }
        if (bluetoothCommuteDevice) {
            return IN_VEHICLE;
        }
        if (workAppUsageType4) {
            return ON_BICYCLE;
        }
        return "";
    }

    /**
     * Returns false instead of throwing when BeanDbUtils raises a UtilException, after a trace
     * log. onEvent then stops before any read.
     */
    private boolean deleteUncompletedData(long startTime, long endTime) {
        try {
            BeanDbUtils.deleteUncompletedData(MidWorkCommutingModeBean.class, 20042L, startTime, endTime);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }
}
