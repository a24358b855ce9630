/*
 * On each write event, reads 31 days of working-hour (type 20026) and home-hour (type 20028) mid
 * records. From them it builds one WorkDay with an item for each day-of-week key and saves it as
 * JSON under "time". A working-hour record is kept when flagged "true", or when flagged "false"
 * with a timestamp equal to the data time of a day with positive total home duration. Each weekday
 * item takes the majority flag among its kept records as WeekDay or WeekEnd, and the count of
 * those records as its time window. Both lists must be present for anything to be saved.
 */
package com.huawei.pengine.core.dailyavg.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.bean.userprofiling.time.WorkDay;
import com.huawei.pengine.core.bean.userprofiling.time.WorkDayUp;
import com.huawei.pengine.core.column.LongNamedColumns;
import com.huawei.pengine.core.column.LongWideColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Builds the work day model from working-hour and home-hour mid data.
 */
@JobInfo(depends = {"dailyAvgWorkingHourSTRule", "dailyAvgHomeHourSTRule"},
    name = "workDayRule")
public class WorkDayRule implements WriteListener {
    private static final int LOOKBACK_DAYS = 31;
    private static final double CONFIDENCE = 0.88;
    private static final double ZERO_CONFIDENCE = 0.0;
    private static final long ONE_COUNT = 1L;
    private static final long EIGHT_COUNT = 8L;
    private static final String WEEK_DAY = "WeekDay";
    private static final String WEEK_END = "WeekEnd";
    private static final String EMPTY_LABEL = "";

    @Override
    public void onEvent(Session2 sc, long mailTime) {
        Optional<List<MidDailyAverageWorkingHourBean>> workingHourList = queryWorkingHours(mailTime);
        Optional<List<MidDailyAverageHomeHourBean>> homeHourList = queryHomeHours(mailTime);
        // The cast fixes the lambda's type; the WorkDay is built and uploaded only when both
        // queries returned a list.
        workingHourList.flatMap((Function<List<MidDailyAverageWorkingHourBean>, Optional<WorkDay>>)has1 ->
            this.combineWithHome(homeHourList, has1))
            .ifPresent(this::upload);
    }

    private Optional<List<MidDailyAverageWorkingHourBean>> queryWorkingHours(Long mailTime) {
        // 获取最近31天的有工作行为的数据列表
        long frontRange = TimeWindows.shiftDays(mailTime, -LOOKBACK_DAYS);
        ColumnRef timestampColumn = LongNamedColumns.timestamp;
        LogicalExpression where = ((timestampColumn.ge(frontRange)
            .and(timestampColumn.before(mailTime)))
            .and(
            LongNamedColumns.dataType.equalTo(20026L)));
        // The list is materialised inside the try so the stream is read fully before it is closed.
        try (Stream<MidDailyAverageWorkingHourBean> stream = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidDailyAverageWorkingHourBean.class)
                .where(where).orderBy(timestampColumn, "DESC")))) {
            return Optional.ofNullable(SeqStream.ofStream(stream).toList());
        }
    }

    private Optional<List<MidDailyAverageHomeHourBean>> queryHomeHours(Long mailTime) {
        // 获取最近31天的有居家行为的数据列表
        long frontRange = TimeWindows.shiftDays(mailTime, -LOOKBACK_DAYS);
        ColumnRef timestampColumn = LongWideColumns.timestamp;
        LogicalExpression where = ((timestampColumn.ge(frontRange)
            .and(timestampColumn.before(mailTime)))
            .and(
            LongWideColumns.dataType.equalTo(20028L)));
        try (Stream<MidDailyAverageHomeHourBean> stream = JobGuard.streamOf(
            DataAccess.select(QueryBuilder.from(MidDailyAverageHomeHourBean.class)
                .where(where).orderBy(timestampColumn, "DESC")))) {
            return Optional.ofNullable(SeqStream.ofStream(stream).toList());
        }
    }

    // Holds the working-hour list fixed and maps over the optional home list, giving empty when
    // that list is absent.
    private Optional<WorkDay> combineWithHome(Optional<List<MidDailyAverageHomeHourBean>> homeHourList,
                                              List<MidDailyAverageWorkingHourBean> has1) {
        return homeHourList.map((Function<List<MidDailyAverageHomeHourBean>, WorkDay>) homers -> buildWorkDay(has1,
            homers));
    }

    public WorkDay buildWorkDay(List<MidDailyAverageWorkingHourBean> has1,
                                List<MidDailyAverageHomeHourBean> homers) {
        WorkDay result = new WorkDay();
        // Home records are summed per data time and only times with a positive total are kept;
        // e.g. durations 0 and 300 for one time keep it, while a lone 0 drops it.
        List<Long> homeDays = SeqStream.ofIterable(homers)
            .grouped(
                MidDailyAverageHomeHourBean::getDataTime,
                Collectors.summingLong(MidDailyAverageHomeHourBean::getDuration)
            )
            .filter(WorkDayRule::hasPositiveCount)
            .map(WorkDayRule::keyOfGroup)
            .toList();

        // Uses the same keep rule as the item grouping below, so each count equals the size of
        // that weekday's kept list.
        Map<Long, Long> dayCountMap = SeqStream.ofIterable(has1)
            .filter(w -> matchesHomeDay(homeDays, w))
            .grouped(
                w -> dayOfWeekKey(w),
                Collectors.counting()
            )
            .toMap(Tuple2::v1, Tuple2::v2);

        // Logs the per-weekday counts at error level before the items are built.
        Logger.getInstance().error(dayCountMap.toString() + " workDayItem tp v1 value");
        // Kept records are grouped by weekday and right-joined against SeqStream.rangeLong(1, 8).
        // Each key from that range gets a row even with no records, and keys outside it are
        // dropped; the rows are then sorted by weekday key.
        result.setWorkDayItems(SeqStream.ofIterable(has1)
            .filter(w -> matchesWorkday(homeDays, w))
            .grouped(
                w -> dayOfWeekOf(w),
                Collectors.toList()
            )
            .rightOuterJoin(SeqStream.rangeLong(ONE_COUNT, EIGHT_COUNT), WorkDayRule::keyEquals)
            .map(WorkDayRule::ensureGroup)
            .map(WorkDayRule::decideWeekType)
            .sortedBy(WorkDayRule::keyOf)
            .map(triple -> toWorkDayItem(dayCountMap, triple))
            .toList());
        return result;
    }

    private static boolean hasPositiveCount(Tuple2<Long, Long> tp) {
        return tp.v2 > 0;
    }

    private static Long keyOfGroup(Tuple2<Long, Long> tp) {
        return tp.v1;
    }

    private static boolean matchesHomeDay(List<Long> homeDays, MidDailyAverageWorkingHourBean w) {
        return isWorkdayOrMadeUp(w, homeDays);
    }

    private static Long dayOfWeekKey(MidDailyAverageWorkingHourBean w) {
        return DateUtils.getDayOfWeek(w.getTimestamp());
    }

    // 没有数据的星期几使用空列表
    private static Tuple2<Long, List<MidDailyAverageWorkingHourBean>> ensureGroup(
        Tuple2<Tuple2<Long, List<MidDailyAverageWorkingHourBean>>, Long> tp) {
        // A weekday with no records gets an empty list, which decideWeekType treats as a 0-to-0
        // tie.
        return tp.v1 == null
            ? Tuple.tuple(tp.v2, new ArrayList<>(0))
            : tp.v1;
    }

    // Join predicate: a group matches the range key with the same weekday value.
    private static boolean keyEquals(Tuple2<Long, List<MidDailyAverageWorkingHourBean>> tp, Long y) {
        return tp.v1.equals(y);
    }

    // The sort key is the weekday, so items come out in weekday-key order.
    private static Long keyOf(Tuple3<Long, String, Double> tp) {
        return tp.v1;
    }

    private static boolean isFalseFlag(Tuple2<String, Long> tp) {
        return tp.v1.equals("false");
    }

    private static boolean isTrueFlag(Tuple2<String, Long> tp) {
        return tp.v1.equals("true");
    }

    private static boolean matchesWorkday(List<Long> homeDays, MidDailyAverageWorkingHourBean w) {
        return isWorkdayOrMadeUp(w, homeDays);
    }

    private static Long dayOfWeekOf(MidDailyAverageWorkingHourBean w) {
        return DateUtils.getDayOfWeek(w.getTimestamp());
    }

    private static boolean isWorkdayOrMadeUp(MidDailyAverageWorkingHourBean bean, List<Long> makeUpWorkDayList) {
        // 工作日，或时间戳在列表中的非工作日
        boolean isWorkingDay = bean.getIsWorkingDay().equals("true");
        boolean isMakeUpWorkingDay =
            bean.getIsWorkingDay().equals("false") && makeUpWorkDayList.contains(bean.getTimestamp());
        // 认为是工作日
        return isWorkingDay || isMakeUpWorkingDay;
    }

    /**
     * 统计该星期几的数据中工作日与非工作日的条数，
     * 工作日多则为WeekDay，非工作日多则为WeekEnd，置信度0.88；
     * 两者相等时标签为空，置信度为0
     *
     * @param pairHomeDayCountList (星期几， 当天的数据列表)
     * @return (星期几， WeekDay/WeekEnd/空， 置信度)
     */
    private static Tuple3<Long, String, Double> decideWeekType(
        Tuple2<Long, List<MidDailyAverageWorkingHourBean>> pairHomeDayCountList) {
        // After the keep rule, each list holds only "true" records and "false" records on home
        // days. E.g. 4 true and 1 false give WeekDay at 0.88, 0 and 3 give WeekEnd, and 2 and 2
        // give an empty label with confidence 0.
        List<Tuple2<String, Long>> pairWorkingDayCountList = SeqStream.ofIterable(pairHomeDayCountList.v2)
            .grouped(MidDailyAverageWorkingHourBean::getIsWorkingDay, Collectors.counting())
            .toList();
        long workCountSum =
            SeqStream.ofIterable(pairWorkingDayCountList)
                .filter(WorkDayRule::isTrueFlag)
                .sumLong(WorkDayRule::countOfWeekDay);
        long nonWorkingCountSum =
            SeqStream.ofIterable(pairWorkingDayCountList)
                .filter(WorkDayRule::isFalseFlag)
                .sumLong(WorkDayRule::countOfWeekEnd);

        String flag = EMPTY_LABEL;
        double proportion = ZERO_CONFIDENCE;
        if (workCountSum != nonWorkingCountSum) {
            flag = workCountSum > nonWorkingCountSum ? WEEK_DAY : WEEK_END;
            proportion = CONFIDENCE;
        }

        return Tuple.tuple(pairHomeDayCountList.v1, flag, proportion);
    }

    // Both count helpers read the tally from a (flag, count) pair.
    private static long countOfWeekDay(Tuple2<String, Long> pair) {
        return pair.v2;
    }

    private static long countOfWeekEnd(Tuple2<String, Long> pair) {
        return pair.v2;
    }

    private static WorkDay.WorkDayItem toWorkDayItem(Map<Long, Long> weekCountMap,
                                                     Tuple3<Long, String, Double> tuple) {
        WorkDay.WorkDayItem item = new WorkDay.WorkDayItem();
        item.setValue(tuple.v2);
        item.setConfidence(tuple.v3);
        // Weekdays missing from the count map get a time window of 0.
        item.setTimeWindow(weekCountMap.getOrDefault(tuple.v1, 0L).intValue());
        return item;
    }

    private void upload(WorkDay workDay) {
        // No items means a null payload; otherwise the bean is converted through WorkDayUp before
        // serialising.
        BeanDbUtils.saveJsonData("3",
            "time",
            "WorkDay",
            workDay.getWorkDayItems().isEmpty() ? null : JsonOps.toJson(workDay, WorkDayRule::toUpBean));
    }

    private static WorkDayUp toUpBean(WorkDay workDay) {
        return new WorkDayUp().transform(workDay);
    }
}
