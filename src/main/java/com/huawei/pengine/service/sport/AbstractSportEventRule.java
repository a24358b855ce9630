/*
 * Holds one day window of sport event records for an analysis job and reports which past days are
 * pending and which records are valid on a given day. createJob must run first: it fills the
 * record list through the subclass's queryRecords and derives the pending day starts from those
 * records. Other rules reach the same records statically through getValidRecords, which finds the
 * rule registered in a session and filters its stored list.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import app.stream.collect.SeqStream;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.analyze.AnalyzeJobStore;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public abstract class AbstractSportEventRule implements AnalyzeJobStore {
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static final int DEFAULT_DAY_OFFSET = 1;

    /**
     * Sorted, duplicate-free day starts set by createJob; null before that call, which
     * listPendingTimes turns into an empty list.
     */
    private List<Long> dayTimestamps;

    private static List<Long> collectDayTimestamps(List<SportEventRecordBean> sportEventRecords, long timestamp) {
        // Records whose start time fails to parse are skipped. The current day start is always
        // appended and later days are dropped, so the list is never empty and its last value is
        // that day start. Example: if two records map to the same day start as timestamp, distinct
        // merges them with the appended value into one entry.
        return SeqStream.ofIterable(sportEventRecords)
            .map(it -> DateUtils.parseDateTime(it.getSportStartTime()).orElse(null))
            .filter(Objects::nonNull)
            .map(it -> DateUtils.startOfDayOf(it.getTime(), DEFAULT_DAY_OFFSET))
            .append(DateUtils.startOfDayOf(timestamp, 0))
            .distinct()
            .filter(it -> it <= DateUtils.startOfDayOf(timestamp, 0))
            .sorted()
            .toList();
    }

    /**
     * Collects the valid sport event records of the given day from the rule registered in the session,
     * latest first and one per sport type and start time.
     * @return A list of sport event records
     */
    public static List<SportEventRecordBean> getValidRecords(Session2 session, long dayOfTimestamp) {
        if (session == null || session.getRegistry() == null) {
            return CollectionUtil.emptyList();
        }
        // Results are empty unless the registry holds an AbstractSportEventRule. A record is kept
        // only if no invalid record (isValid false) has the same sport type and start time and an
        // equal or later timestamp, and its own flag is true or null. Example: A at timestamp 100
        // and invalid B at 200 with the same type and start drops both, since B also matches
        // itself; with B at 50, A stays. Survivors are sorted newest first so distinctBy keeps the
        // latest per type and start time.
        AbstractSportEventRule rule = ClassUtil.castOptional(session.getRegistry(), AbstractSportEventRule.class).orElse(null);
        if (rule == null) {
            return Collections.emptyList();
        }
        //1.Query based on timestamp
        List<SportEventRecordBean> cawRecords = SeqStream.ofIterable(rule.getRecords())
            .map((SportEventRecordBean record) ->
                Tuple.tuple(DateUtils.parseDateTime(record.getSportStartTime()).orElse(null), record))
            .filter((Tuple2<Date, SportEventRecordBean> record) ->
                record.v1 != null && DateUtils.startOfDayOf(record.v1.getTime(), 0) == dayOfTimestamp)
            .map(i -> i.v2)
            .toList();
        //2.Get invalid data
        List<SportEventRecordBean> validPairs = SeqStream.ofIterable(cawRecords)
            .filter(it -> it.getIsValid() != null && !it.getIsValid())
            .toList();
        //3.Drop records invalidated by a later invalid record
        return SeqStream.ofIterable(cawRecords)
            .leftOuterJoin(SeqStream.ofIterable(validPairs), (i, j) -> i.getSportType() == j.getSportType()
                && i.getSportStartTime().equals(j.getSportStartTime())
                && i.getTimestamp() <= j.getTimestamp())
            .filter((Tuple2<SportEventRecordBean, SportEventRecordBean> pairs) -> pairs.v2 == null
                && (pairs.v1.getIsValid() == null || pairs.v1.getIsValid()))
            .map(i -> i.v1)
            .sorted(Comparator.comparing(BaseBean::getTimestamp).reversed())
            .distinctBy(it -> Tuple.tuple(it.getSportType(), it.getSportStartTime()))
            .toList();
    }

    /**
     * Order matters: the pending days are derived from the records just queried, and getRecords
     * returns null until this has run once.
     */
    @Override
    public void createJob(Session2 session2, long timestamp) {
        sportRecords = queryRecords(timestamp);
        dayTimestamps = collectDayTimestamps(sportRecords, timestamp);
    }

    @Override
    public List<Long> listPendingTimes() {
        return Optional.ofNullable(this.dayTimestamps).orElse(CollectionUtil.emptyList());
    }

    /**
     * Records from the last createJob call; getValidRecords reads them from other rules through
     * the session registry.
     */
    private List<SportEventRecordBean> sportRecords;

    public List<SportEventRecordBean> getRecords() {
        return this.sportRecords;
    }

    /**
     * The returned list feeds both the pending-day list and getValidRecords.
     */
    public abstract List<SportEventRecordBean> queryRecords(long timestamp);
}
