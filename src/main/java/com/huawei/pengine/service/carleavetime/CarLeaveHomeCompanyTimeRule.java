/*
 * Turns the per-day leave records into a profile value: the usual weekday time the car leaves home
 * and leaves the company, as HH:mm with a confidence. onEvent loads 90 days of weekday records
 * that have a leave time, splits them by type, keeps the ten newest of each type and passes them
 * to sinkLeaveTime; a type with no records gets an empty profile entry instead. computeLeaveTime
 * weights each leave time by its age with exponential decay, doubles the weights of peaks that
 * line up by minute, and then moves a centroid around the 24-hour clock over six steps of
 * computeCentroid. The resulting minute is stored with the product of a time confidence and a
 * count confidence. The uid field is state shared by onEvent and both save methods.
 */
package com.huawei.pengine.service.carleavetime;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.text.TextSupplier;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarLeaveHomeOrCompanyTimeBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.time.CarLeaveCompanyTimeBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.time.CarLeaveHomeOrCompanyTimeBean;
import com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.time.CarLeaveHomeTimeBean;
import com.huawei.pengine.service.columns.LongColumn1AltSchema;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@JobInfo(group = "carLeaveHomeCompanyTime", name = "carLeaveHomeCompanyTimeRule")
public class CarLeaveHomeCompanyTimeRule implements WriteListener {

    private static final long DEFAULT_LEAVE_TIME = -1L;

    private static final String TYPE = "weekDay";

    private static final int DATA_SOURCE = 3;

    private static final int PERMISSION_LEVEL = 0;

    // 展示的用户画像时间值排序的最大数目
    private static final int SHOW_TIME_COUNT = 10;

    private static final String ZERO = "0";

    private static final String COLON = ":";

    private static final int TEN = 10;

    // 最大历史天数
    private static final int MAX_HISTORY_DAYS = 7;

    private static final double DEFAULT_VALUE = 0.0;

    // 质心迭代次数
    private static final int NON_ALIGN_TIME_COUNT = 6;

    // 聚类半径
    private static final int RADIUS = 300;

    // 周对齐半径
    private static final int ALIGN_RADIUS = 30;

    // 参与聚类最大的时间点数量（取最近4周）
    private static final int CLUSTER_COUNT = 4;

    private static final int DAYS_PER_WEEK = 7;

    private static final long MILLIS_PER_WEEK = 604800000L;

    /**
     * Minute-of-day marker for a missing week. Real minutes run from 0 to 1439, so this value is
     * always at least 31 away from any of them and never falls within ALIGN_RADIUS of a real peak.
     */
    private static final int DEFAULT_POINT = -31;

    // 衰减权重取值范围下界
    private static final double DECAY_MIN_BOUND = 0.0d;

    // 衰减权重取值范围上界
    private static final double DECAY_MAX_BOUND = 1.0d;

    // 指数衰减因子，取值0.8
    private static final double EXPONENTIAL_FACTOR = 0.8d;

    // 一周的毫秒数
    private static final long MILLIS_IN_A_WEEK = 604800000L;

    // 置信度保留的小数位
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Credit given in computeTimeConfidence to samples 31 to 60 minutes from the centroid. Samples
     * within 30 minutes count fully, and samples 61 to 360 minutes away count at COF_FACTOR.
     */
    private static final double HALF_A_DAY_POINT = 0.5d;

    private static final int MINUTE_IN_A_DAY = 1440;

    private static final int MINUTE_IN_AN_HOUR = 60;

    private static final int SIX_HOURS_OF_MINUTE = 360;

    private static final double POINT_ONE = 1.0d;

    /**
     * Base of the reweighting in computeCentroid: each point's new weight is 1.1 raised to the dot
     * product of its clock vector with the centroid vector.
     */
    private static final double WEEK_SPLIT_DEGREES = 1.1d;

    /**
     * computeCentroid treats the summed vector as too close to the origin to give a direction when
     * both of its coordinates are below this value.
     */
    private static final double WEEK_DEGREES = 0.5d;

    private static final double COF_FACTOR = 0.3d;

    private static final int COMPLETED_MID_CLASS_QUERY_RANGE = 60;

    private static final long COMPLETED_MID_CLASS_QUERY_INTERVAL_MILLS = 86400000L;

    private static final String CONFIG_NAME = "homeAndCompanyTimeRule";

    // 时间置信度logistic函数参数
    private static final double CONFIDENCE_RATIO_A = ConfigUtil.getDouble(CONFIG_NAME, "confidenceRatioA");

    /**
     * The three CONFIDENCE_RATIO values are read from configuration when the class loads, and
     * logisticScore applies them to the band ratio from computeTimeConfidence.
     */
    private static final double CONFIDENCE_RATIO_B = ConfigUtil.getDouble(CONFIG_NAME, "confidenceRatioB");

    private static final double CONFIDENCE_RATIO_C = ConfigUtil.getDouble(CONFIG_NAME, "confidenceRatioC");

    // 次数置信度logistic函数参数
    private static final double CONFIDENCE_VALID_A = ConfigUtil.getDouble(CONFIG_NAME, "confidenceValidA");

    /**
     * The three CONFIDENCE_VALID values are read from configuration at class load, and
     * logisticScore applies them to the match count from computeCountConfidence.
     */
    private static final double CONFIDENCE_VALID_B = ConfigUtil.getDouble(CONFIG_NAME, "confidenceValidB");

    private static final double CONFIDENCE_VALID_C = ConfigUtil.getDouble(CONFIG_NAME, "confidenceValidC");

    /**
     * Set at the start of each onEvent and written into every profile message by saveLeaveRecord
     * and saveEmptyRecord, so those methods must run only after it is assigned.
     */
    private String uid;
    
    /**
     * Converts a (timestamp, weight) sample to (minute of day, weight). The four methods after
     * this one do the same, and a zero timestamp becomes DEFAULT_POINT through toMinuteOfDay.
     */
    private Tuple2<Integer , Double> toMinuteVectorDay1(Tuple2<Long , Double> bean) {
        return Tuple.tuple(toMinuteOfDay(bean.v1) , bean.v2);
    }
    
    private Tuple2<Integer , Double> toMinuteVectorDay2(Tuple2<Long , Double> bean) {
        return Tuple.tuple(toMinuteOfDay(bean.v1) , bean.v2);
    }
    
    private Tuple2<Integer , Double> toMinuteVectorDay3(Tuple2<Long , Double> bean) {
        return Tuple.tuple(toMinuteOfDay(bean.v1) , bean.v2);
    }
    
    private Tuple2<Integer , Double> toMinuteVectorDay4(Tuple2<Long , Double> bean) {
        return Tuple.tuple(toMinuteOfDay(bean.v1) , bean.v2);
    }
    
    private Tuple2<Integer , Double> toMinuteVectorDay5(Tuple2<Long , Double> bean) {
        return Tuple.tuple(toMinuteOfDay(bean.v1) , bean.v2);
    }
    
    /**
     * Maps the minute to its point on the unit circle and keeps the weight, so computeCentroid can
     * sum weighted direction vectors.
     */
    private Tuple2<Tuple2<Double , Double> , Double> toUnitVectorWeighted(Tuple2<Integer , Double> bean) {
        return Tuple.tuple(minuteToUnitCircle(bean.v1) , bean.v2);
    }
    
    /**
     * Gives the same clock vector but pairs it with the original timestamp instead of the weight,
     * so computeCentroid can rebuild (timestamp, weight) pairs after reweighting.
     */
    private Tuple2<Tuple2<Double , Double> , Long> toDayVector(Tuple2<Long , Double> bean) {
        return Tuple.tuple(minuteToUnitCircle(toMinuteOfDay(bean.v1)) , bean.v1);
    }
    
    
    /**
     * Scans the peaks in order and stops at the first real one that has at least one later peak
     * within ALIGN_RADIUS minutes. It doubles the weight of that peak and of each later peak in
     * range, then returns. Example: minutes [480, -31, 495, 600] select indices 0 and 2, so only
     * those two weights double. With no such group, pairs is returned as it came in.
     */
    private List<Tuple2<Long , Double>> alignPeaks(final List<Integer> originPeaks , final List<Tuple2<Long , Double>> pairs) {
        final int length = originPeaks.size();
        for (int i = 0; i < length; i++) {
            int current = originPeaks.get(i);
            int finalI = i;
            if (current != DEFAULT_POINT) {
                List<Long> toAlign = SeqStream.ofIterable(originPeaks)
                        .zipWithIndex()
                        .filter(e -> e.v2 >= finalI)
                        .filter(e -> Math.abs((current - e.v1)) <= ALIGN_RADIUS)
                        .map(v -> v.v2).toList();
                // 能对齐的至少两个，否则无意义。
                if (toAlign.size() > 1) {
                    // Left outer join on position: a pair whose index appears in toAlign gets a
                    // non-null partner and has its weight doubled, and every other pair passes
                    // through unchanged.
                    return SeqStream.ofIterable(pairs)
                            .zipWithIndex()
                            .leftOuterJoin(SeqStream.ofIterable(toAlign), (e, e1) -> e.v2 == e1)
                            .map(e -> e.v2 != null ? Tuple.tuple(e.v1.v1.v1, e.v1.v1.v2 * 2) : e.v1.v1)
                            .toList();
                }
            }
        }
        return pairs;
    }
    
    /**
     * Sums the sample weights in four bands by the distance between each sample's minute of day
     * and leave: up to 30 minutes, 31 to 60, 61 to 360, and beyond that. Placeholder samples with
     * timestamp 0 are left out of every band.
     */
    private double computeTimeConfidence(final List<Tuple2<Long , Double>> full , final long leave) {
        double a = SeqStream.ofIterable(full)
                .filter(x -> x.v1 != 0)
                .map(this::toMinuteVectorDay1)
                .filter(t1 -> Math.abs(leave - t1.v1) <= ALIGN_RADIUS)
                .sumDouble(r -> r.v2);
        double b = SeqStream.ofIterable(full)
                .filter(x -> x.v1 != 0)
                .map(this::toMinuteVectorDay2)
                .filter(t1 -> Math.abs(leave - t1.v1) <= MINUTE_IN_AN_HOUR)
                .filter(t1 -> Math.abs(leave - t1.v1) > ALIGN_RADIUS)
                .sumDouble(r -> r.v2);
        double c = SeqStream.ofIterable(full)
                .filter(x -> x.v1 != 0)
                .map(this::toMinuteVectorDay3)
                .filter(t1 -> Math.abs(leave - t1.v1) <= SIX_HOURS_OF_MINUTE)
                .filter(t1 -> Math.abs(leave - t1.v1) > MINUTE_IN_AN_HOUR)
                .sumDouble(r -> r.v2);
        double d = SeqStream.ofIterable(full)
                .filter(x -> x.v1 != 0)
                .map(this::toMinuteVectorDay4)
                .filter(t1 -> Math.abs(leave - t1.v1) > SIX_HOURS_OF_MINUTE)
                .sumDouble(r -> r.v2);
        int size = full.size();
        final int front0 = (int) SeqStream.range(0, Math.min(full.size(), 4))
                .count(i -> full.get(i).v1 == 0);
        // The weighted share gives full credit to the nearest band, half to the next, 0.3 to the
        // third and none beyond. Example: a=2, b=1, c=0, d=1 gives 2.5 / 4 = 0.625 as the logistic
        // input.
        double sumD = a * POINT_ONE + b * HALF_A_DAY_POINT + c * COF_FACTOR;
        double sum = a + b + c + d;
        // With more than four samples and the first four all placeholders, an extra 1.0 is added
        // to the denominator, which lowers the ratio.
        if (size > 4 && front0 == 4) {
            sum += POINT_ONE;
        }
        // When no weight falls in any band, for example because every sample is a placeholder, the
        // time confidence is 1.0 and no division takes place.
        if (sum == 0.0d) {
            return POINT_ONE;
        }
        return logisticScore(CONFIDENCE_RATIO_A , CONFIDENCE_RATIO_B , CONFIDENCE_RATIO_C , sumD / sum);
    }
    
    /**
     * Counts the leave times within ALIGN_RADIUS minutes of leave and skips zeros. The candidates
     * are every sample timestamp except the first, plus the recent raw leave times; a time present
     * in both lists counts once per list. The count goes into the logistic with the
     * CONFIDENCE_VALID parameters.
     */
    private double computeCountConfidence(final List<Tuple2<Long , Double>> full , final List<Long> latest , final long leave) {
        List<Long> leaves = SeqStream.ofIterable(full)
                .map(it -> it.v1).toList()
                .subList(1 , full.size());
        leaves.addAll(latest);
        long count = SeqStream.ofIterable(leaves)
                .filter(x -> x != 0)
                .map(this::toMinuteOfDay)
                .filter(it -> Math.abs(leave - it) <= ALIGN_RADIUS)
                .count();
        return logisticScore(CONFIDENCE_VALID_A , CONFIDENCE_VALID_B , CONFIDENCE_VALID_C , count);
    }
    
    /**
     * Logistic curve a / (1 + b * e^(-c*x)). At x = 0 it gives a / (1 + b), and for positive c it
     * approaches a as x grows.
     */
    private double logisticScore(final double a , final double b , final double c , final double x) {
        return a / (1d + (b * Math.exp(-c * x)));
    }
    
    /**
     * Runs one centroid step on the 24-hour circle. It sums the weighted clock vectors, rescales
     * the sum to length index, turns its direction into a minute of day, and returns every point
     * reweighted by closeness to that direction, together with the minute. Each step uses the
     * previous step's weights, so repeated calls from computeLeaveTime pull the weights toward one
     * cluster.
     */
    private Tuple2<List<Tuple2<Long , Double>> , Long> computeCentroid(final List<Tuple2<Long , Double>> data , final int index) {
        // 先把时间戳转成当天的分钟数，再映射到单位圆上按权重求和
        Tuple2<Tuple2<Double , Double> , Double> total = SeqStream.ofIterable(data).map(this::toMinuteVectorDay5)
                .map(this::toUnitVectorWeighted)
                .reduce(Tuple.tuple(Tuple.tuple(0.0d , 0.0d) , POINT_ONE) ,
                        (a1 , b1) -> Tuple.tuple(Tuple.tuple(a1.v1.v1 + b1.v1.v1 * b1.v2 , a1.v1.v2 + b1.v1.v2 * b1.v2) , POINT_ONE));
        // The reduce starts from the origin. Its third slot is a constant 1.0 and is never read
        // afterwards.
        double centerX = total.v1.v1;
        double centerY = total.v1.v2;
        // 合成向量过于接近原点时，取最后一个点的反方向作为质心方向
        if (Math.abs(centerX) < WEEK_DEGREES
                && Math.abs(centerY) < WEEK_DEGREES) {
            // Takes the last element, which is the oldest entry in the newest-first list built by
            // computeLeaveTime. data must be non-empty here.
            Tuple2<Double , Double> clone = minuteToUnitCircle(toMinuteOfDay(data.get(data.size() - 1).v1));
            centerX = -clone.v1;
            centerY = -clone.v2;
        }
        // Dividing by r = length / index scales the centroid to length index, which is RADIUS
        // (300) when called from clusterStep. As a result, a point in the centroid direction gets
        // weight 1.1^300 and a point opposite to it gets 1.1^-300.
        double r = Math.sqrt(centerX * centerX + centerY * centerY) / index;
        double finalCentroidX = centerX / r;
        double finalCentroidY = centerY / r;
        long angle = angleToMinutes(Tuple.tuple(finalCentroidX , finalCentroidY));
        return Tuple.tuple(SeqStream.ofIterable(data)
                // 把每个点映射到单位圆上
                .map(this::toDayVector)
                // 以与质心向量的内积为指数重新计算权重
                .map(e -> Tuple.tuple(e.v2 , Math.pow(WEEK_SPLIT_DEGREES , e.v1.v1 * finalCentroidX + e.v1.v2 * finalCentroidY)))
                .toList() , angle);
    }
    
    /**
     * Converts a direction into a minute on a 24-hour clock. Example: (0, 1) gives acos(0) = pi/2,
     * which is 360 minutes (06:00). (0, -1) lies below the axis, so it gives 3*pi/2, which is 1080
     * minutes (18:00). The final cast truncates.
     */
    private long angleToMinutes(Tuple2<Double , Double> data) {
        double angle = Math.acos(data.v1 / Math.sqrt(data.v1 * data.v1 + data.v2 * data.v2));
        // acos只覆盖 0 - Pi，横轴以下用 2Pi 减去得到对称的角度
        if (data.v2 < DEFAULT_VALUE) {
            angle = 2 * Math.PI - angle;
        }
        return (long) (angle * MINUTE_IN_A_DAY / 2 / Math.PI);
    }
    
    /**
     * 计算置信度：时间置信度与次数置信度之积，保留2位小数
     *
     * @param data   数据
     * @param recent 近期点
     * @param point  时间点
     * @return 置信度
     */
    private double computeConfidence(final List<Tuple2<Long , Double>> data , final List<Long> recent , final long point) {
        double timeConfidence = computeTimeConfidence(data , point);
        double countConfidence = computeCountConfidence(data , recent , point);
        // Example: a time confidence of 0.8 times a count confidence of 0.756 is 0.6048, which is
        // stored as 0.6.
        return roundTo(timeConfidence * countConfidence , DECIMAL_DIGITS);
    }

    /**
     * 基于指数衰减函数的权重计算
     *
     * @param firstWeekStart 这一周的第一天起始点的毫秒数
     * @param data           离开时间的毫秒时间戳
     * @return 时间戳与权重
     */
    private Tuple2<Long , Double> weightAtTime(long firstWeekStart , Long data) {
        // Decay is measured against firstWeekStart: a sample on that same day gets 1.0, and one
        // two weeks earlier gets 0.64.
        return decayedSample(data , firstWeekStart);
    }

    /**
     * 两个时间戳所在日0点之间相差的天数
     *
     * @param recent 最近的时间戳
     * @param write  写入的毫秒时间戳
     * @return 间隔天数
     */
    public static int daysBetween(long recent , long write) {
        return DateUtils.daysBetween(recent, write);
    }

    /**
     * 计算指定时间的0点毫秒时间戳
     *
     * @param timestamp 指定时间戳
     * @param offset    离0点的天数，以0点为基准，可减可加
     * @return 某天0点毫秒时间戳
     */
    public static long startOfDay(long timestamp, int offset) {
        return DateUtils.startOfDayOf(timestamp, offset);
    }

    /**
     * 按指定的小数位数四舍五入
     */
    private double roundTo(double value, int digits) {
        // new BigDecimal(double) keeps the exact binary value, so ties are judged on that value,
        // which can differ from the printed decimal.
        return new BigDecimal(value).setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 从写入时间所在日的0点起按周递增，取不晚于recent的最后一个周起点
     *
     * @param recent 参考时间戳
     * @param write  写入时间
     * @return 这周的第一天的0点毫秒时间戳
     */
    public static long firstWeekStart(long recent, long write) {
        // Example: if write falls on a Monday and recent is 00:00 ten days later, the loop passes
        // that Monday and the next one, stops at the Monday after, and returns the middle Monday.
        // If recent is earlier than the start of write's day, the loop never runs and the result
        // is one week before write's day.
        long weekStart = startOfDay(write, 0);
        while (weekStart <= recent) {
            weekStart += MILLIS_IN_A_WEEK;
        }
        return weekStart - MILLIS_IN_A_WEEK;
    }

    /**
     * 取最近的至多7条数据
     *
     * @param source 原数据
     * @return 历史数据
     */
    private List<MidCarLeaveHomeOrCompanyTimeBean> limitHistory(final List<MidCarLeaveHomeOrCompanyTimeBean> source) {
        // The source is already newest first from filterByDataType, so this keeps the seven most
        // recent records.
        return SeqStream.ofIterable(source)
                .limit(MAX_HISTORY_DAYS)
                .collect(Collectors.toList());
    }

    private void sinkLeaveTime(final long now, final List<MidCarLeaveHomeOrCompanyTimeBean> data,
            final List<MidCarLeaveHomeOrCompanyTimeBean> latest, long midType) {
        List<Long> leaveDatas = SeqStream.ofIterable(data)
                .map(MidCarLeaveHomeOrCompanyTimeBean::getLeaveTime)
                .sorted()
                .toList();
        List<Long> latestLeaveDatas = SeqStream.ofIterable(latest)
                .map(MidCarLeaveHomeOrCompanyTimeBean::getLeaveTime)
                .toList();
        // The reference time is 00:00 of the day before now, the same day the intermediate rule
        // processes. latest supplies the recent raw times for the count confidence.
        Tuple2<String , Double> result = computeLeaveTime(leaveDatas , NON_ALIGN_TIME_COUNT , RADIUS , DateUtils.startOfDayOf(now, -1) ,
                latestLeaveDatas);
        // The stored time window is the number of records used, which is at most ten.
        saveLeaveRecord(data == null ? 0 : data.size() , result.v1 , result.v2 , midType);
    }

    private List<MidCarLeaveHomeOrCompanyTimeBean> filterByDataType(final List<MidCarLeaveHomeOrCompanyTimeBean> data, final long type) {
        // Keeps one type, orders it newest first by the record's day timestamp, and keeps at most
        // SHOW_TIME_COUNT (10) records. An empty result makes onEvent write an empty profile
        // entry.
        return SeqStream.ofIterable(data)
                .filter(it -> it.getDataType() == type)
                .sorted(Comparator.comparing(BaseBean::getTimestamp).reversed())
                .limit(SHOW_TIME_COUNT)
                .toList();
    }

    private List<MidCarLeaveHomeOrCompanyTimeBean> queryLeaveRecords(final long start, final long end, String uid) {
        LogicalExpression expression = LongColumn1AltSchema.dataType.eq(40004L)
                .or(LongColumn1AltSchema.dataType.eq(40003L))
                .and(LongColumn1AltSchema.timestamp.ge(start))
                .and(LongColumn1AltSchema.timestamp.lt(end))
                .and(LongColumn1AltSchema.column0.eq(uid));
        try (Stream<MidCarLeaveHomeOrCompanyTimeBean> result = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidCarLeaveHomeOrCompanyTimeBean.class).where(expression)))) {
            // The try-with-resources block closes the stream after collecting. Only weekday
            // records with a leave time above zero remain, so days saved without a leave time
            // never reach the clustering.
            return SeqStream.ofStream(result)
                    .filter(Objects::nonNull)
                    .filter(MidCarLeaveHomeOrCompanyTimeBean::getIsWeekDay)
                    .filter(it -> it.getLeaveTime() > 0)
                    .collect(Collectors.toList());
        }

    }

    private List<Tuple2<Long , Double>> buildWeightedSamples(final long now ,
            final long write , List<Long> points) {
        // weekStart is the last weekly step, counted from the newest leave day, that is not after
        // now. startTimeStamp lies three weeks before it, and weekStarts lists the grid from
        // weekStart back to that point.
        long weekStart = firstWeekStart(now , write);
        long startTimeStamp = DateUtils.startOfDayOf(weekStart, -3 * DAYS_PER_WEEK);
        // total is the daysBetween result for the oldest leave time and weekStart, divided by 7,
        // plus one, and capped at CLUSTER_COUNT. Example: 10 days gives 10 / 7 + 1 = 2 weeks.
        List<Integer> minutePoints = new ArrayList<>(CLUSTER_COUNT);
        // 最多取最近4周
        int total = Math.min(daysBetween(points.get(points.size() - 1) , weekStart) / DAYS_PER_WEEK
                + 1 , CLUSTER_COUNT);
        // 最近4周每周的起点，从最近一周开始倒序
        List<Long> weekStarts = SeqStream.rangeStep(startTimeStamp , MILLIS_PER_WEEK + weekStart , MILLIS_PER_WEEK)
                .reverse()
                .toList();
        // For each grid week, the sample at the same position counts only if it falls on that
        // week's start day. Otherwise a -31 marker is recorded and a 0 timestamp is inserted into
        // points at that position, which shifts later samples back one slot. points is the
        // caller's list and is changed in place.
        for (int i = 0 ; i < total ; i++) {
            long week = weekStarts.get(i);
            long une = points.get(i);
            if (week == startOfDay(une, 0)) {
                minutePoints.add(toMinuteOfDay(une));
            } else {
                minutePoints.add(DEFAULT_POINT);
                // 缺失的周补0占位
                points.add(i , 0L);
            }
        }
        // Every entry of points, including the inserted zeros, becomes a (timestamp, weight) pair;
        // zeros get weight 0.
        List<Tuple2<Long , Double>> decayed = SeqStream.ofIterable(points)
                .map(x -> weightAtTime(weekStart , x))
                .toList();
        logSamples(decayed , false);
        // Alignment needs at least two grid weeks.
        if (minutePoints.size() > 1) {
            decayed = alignPeaks(minutePoints , decayed);
            logSamples(decayed , true);
        }
        return decayed;
    }

    private void logSamples(List<Tuple2<Long , Double>> decayed , boolean flag) {
        if (Logger.isDebugEnabled()) {
            SeqStream.ofIterable(decayed)
                    .map(e -> Tuple.tuple(startOfDay(e.v1, 0) , e.v2))
                    .toList();
        }
    }

    /**
     * The weight is 0.8 raised to the fractional number of weeks from the sample's day start to
     * recent, and zero timestamps get 0. Example: a sample 14 days before recent gets 0.8^2 =
     * 0.64.
     */
    private Tuple2<Long , Double> decayedSample(final Long data , final long recent) {
        return Tuple.tuple(data ,
                data == 0 ? 0.0 : Math.pow(EXPONENTIAL_FACTOR , (recent - startOfDay(data, 0)) / (double) MILLIS_IN_A_WEEK)
                        * POINT_ONE);
    }

    /**
     * Builds a profile message that holds one weekday time value, its confidence and the record
     * count. The value is serialized as JSON under CarLeaveCompanyTime for 40004 or
     * CarLeaveHomeTime for 40003. For any other type the key and value stay unset, but the message
     * is still saved.
     */
    private void saveLeaveRecord(int totalCount , String time , double confidence , long dataType) {
        UserProfiling message = new UserProfiling();
        message.setParent("carHomeCompany");
        message.setLevel("3");
        message.setTimestamp(System.currentTimeMillis());
        message.setHwid(uid);
        message.setSource(DATA_SOURCE);
        message.setPrivacyLevel(PERMISSION_LEVEL);
        List<CarLeaveHomeOrCompanyTimeBean.CarWorkDayBean> times = CollectionUtil.emptyList();
        CarLeaveHomeOrCompanyTimeBean.CarWorkDayBean major = new CarLeaveHomeOrCompanyTimeBean.CarWorkDayBean();
        major.setTime(time);
        major.setDayType(TYPE);
        times.add(major);
        CarLeaveHomeOrCompanyTimeBean carLeaveTime = new CarLeaveHomeOrCompanyTimeBean();
        carLeaveTime.setValues(times);
        carLeaveTime.setConfidence(confidence);
        carLeaveTime.setTimeWindow(totalCount);
        List<CarLeaveHomeOrCompanyTimeBean> carLeaves = CollectionUtil.emptyList();
        carLeaves.add(carLeaveTime);
        if (dataType == 40004L) {
            CarLeaveCompanyTimeBean carLeaveCompanyTimeBean = new CarLeaveCompanyTimeBean();
            carLeaveCompanyTimeBean.setLeaveCompanyTimes(carLeaves);
            message.setUriKey("CarLeaveCompanyTime");
            message.setUriValue(JsonOps.toJson(carLeaveCompanyTimeBean));
        } else if (dataType == 40003L) {
            CarLeaveHomeTimeBean carLeaveHomeTimeBean = new CarLeaveHomeTimeBean();
            carLeaveHomeTimeBean.setLeaveHomeTimes(carLeaves);
            message.setUriKey("CarLeaveHomeTime");
            message.setUriValue(JsonOps.toJson(carLeaveHomeTimeBean));
        } else {
            Logger.getInstance().warn("sink unknown midDataType");
        }
        BeanDbUtils.saveOrUpdateEntityByKey(message);
    }

    /**
     * Uses the same header as saveLeaveRecord with no value, saved through the same keyed call, so
     * a type with no records still gets an entry without a time.
     */
    private void saveEmptyRecord(long dataType) {
        UserProfiling message = new UserProfiling();
        message.setParent("carHomeCompany");
        message.setLevel("3");
        message.setTimestamp(System.currentTimeMillis());
        message.setHwid(uid);
        message.setSource(DATA_SOURCE);
        message.setPrivacyLevel(PERMISSION_LEVEL);
        if (dataType == 40004L) {
            message.setUriKey("CarLeaveCompanyTime");
        } else if (dataType == 40003L) {
            message.setUriKey("CarLeaveHomeTime");
        } else {
            Logger.getInstance().warn("sinkNull unknown midDataType");
        }
        BeanDbUtils.saveOrUpdateEntityByKey(message);
    }

    /**
     * 聚类一步
     *
     * @param radius 质心向量的长度
     * @param seed   当前质心结果
     * @param i      当前的第几项
     * @return 新的质心结果
     */
    private Tuple2<List<Tuple2<Long , Double>> , Long> clusterStep(int radius , Tuple2<List<Tuple2<Long , Double>> , Long> seed , Integer i) {
        // The index i is not used; each step depends only on the previous result. radius becomes
        // the centroid length in computeCentroid.
        return computeCentroid(seed.v1 , radius);
    }

    /**
     * 分钟数格式化
     *
     * @param todayMinutes 点的总分钟数
     * @return HH:mm
     */
    private String formatMinutes(final long todayMinutes) {
        // Example: 545 gives hour 9 and minute 5, written as 09:05, and 1080 gives 18:00.
        // angleToMinutes produces values from 0 to 1439.
        StringBuilder sb = CollectionUtil.newStringBuilder();
        long hour = todayMinutes / MINUTE_IN_AN_HOUR;
        if (hour < TEN) {
            sb.append(ZERO).append(hour).append(COLON);
        } else {
            sb.append(hour).append(COLON);
        }
        long minute = todayMinutes % MINUTE_IN_AN_HOUR;
        if (minute < TEN) {
            sb.append(ZERO).append(minute);
        } else {
            sb.append(minute);
        }
        return sb.toString();
    }

    /**
     * Zero maps to DEFAULT_POINT. Other timestamps are read through Calendar in the JVM default
     * time zone, so 08:30 local time becomes 510.
     */
    private int toMinuteOfDay(final long writeTime) {
        if (writeTime == 0) {
            return  DEFAULT_POINT;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(writeTime);
        return MINUTE_IN_AN_HOUR * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
    }
    
    /**
     * Minute 0 maps to (1, 0), 360 (06:00) maps to (0, 1), and 480 (08:00) maps to about (-0.5,
     * 0.866).
     */
    private Tuple2<Double , Double> minuteToUnitCircle(final Integer minute) {
        double degree = 2 * Math.PI * minute / MINUTE_IN_A_DAY;
        return Tuple.tuple(Math.cos(degree) , Math.sin(degree));
    }

    @Override
    public void onEvent(Session2 session, long commitTime) {
        uid = ServiceLocator.get(TextSupplier.class).getText();
        if (StringUtils.isNullOrBlank(uid)) {
            Logger.getInstance().warn("CarLeaveHomeCompanyTimeRule uid is null return");
            return;
        }
        // 查询区间：90天前的0点到今天0点
        long workDayStart = DateUtils.startOfDayOf(commitTime, -90);
        long workDayEnd = DateUtils.startOfDayOf(commitTime, 0);
        List<MidCarLeaveHomeOrCompanyTimeBean> leaveDatas = queryLeaveRecords(workDayStart , workDayEnd, uid);
        List<MidCarLeaveHomeOrCompanyTimeBean> originHomeDatas = filterByDataType(leaveDatas , 40003L);
        List<MidCarLeaveHomeOrCompanyTimeBean> homeData = limitHistory(originHomeDatas);
        // originHomeDatas drives both the clustering and the time window. homeData, its seven
        // newest entries, feeds only the count confidence.
        if (originHomeDatas == null || originHomeDatas.size() == 0) {
            saveEmptyRecord(40003L);
        } else {
            sinkLeaveTime(commitTime , originHomeDatas , homeData , 40003L);
        }
        List<MidCarLeaveHomeOrCompanyTimeBean> originCompanyDatas = filterByDataType(leaveDatas , 40004L);
        List<MidCarLeaveHomeOrCompanyTimeBean> companyData = limitHistory(originCompanyDatas);
        if (originCompanyDatas == null || originCompanyDatas.size() == 0) {
            saveEmptyRecord(40004L);
        } else {
            sinkLeaveTime(commitTime , originCompanyDatas , companyData , 40004L);
        }
    }
    
    /**
     * Sorts the points newest first and builds the weighted weekly samples. It then folds alignDay
     * centroid steps, starting from a seed minute of -1 that the first step replaces. The
     * confidence uses the weights from before the fold, because each step builds a new list and
     * timeDataPoints stays unchanged.
     */
    public Tuple2<String , Double> computeLeaveTime(final List<Long> points , final int alignDay ,
            final int radius , final long commitTime , final List<Long> today) {
        Assert.assertNotNull2(points , today);
        List<Long> pointsList = SeqStream.ofIterable(points)
                .filter(Objects::nonNull)
                .sorted(Comparator.reverseOrder())
                .toList();
        // 没有数据时返回空结果
        if (pointsList.size() == 0) {
            // When no non-null point remains, the result is an empty time with confidence 0.
            return Tuple.tuple("" , 0.0);
        }
        // 1. 生成带衰减权重的样本
        List<Tuple2<Long , Double>> timeDataPoints = buildWeightedSamples(commitTime , pointsList.get(0) , pointsList);
        // 2. 迭代计算质心
        long finalCentroidX =
                SeqStream.range(0 , alignDay)
                .foldLeft(Tuple.tuple(timeDataPoints , -1L) , (p , i) -> clusterStep(radius , p , i))
                .v2;
        // 3. 计算置信度并格式化为 HH:mm
        double confidence = computeConfidence(timeDataPoints , today , finalCentroidX);
        // finalCentroidX holds the minute of day from the last centroid step; for example, 510 is
        // formatted as 08:30.
        String time = formatMinutes(finalCentroidX);
        return Tuple.tuple(time , confidence);
    }
    
}
