/*
 * On each commit, rebuilds the one-day mid calling-minute record that DailyAvgCallingMinuteRule
 * later averages. The window starts at shiftDays(mailTime, -1) and lasts 86,400,000 ms. Existing
 * type-20029 rows in that window are deleted first. Then the durations of make-call (type 2551)
 * and pick-call (type 2552) records in the same window are summed into one bean, which is
 * inserted. Because the delete must succeed before the insert, rerunning for the same day replaces
 * the row instead of adding a second one.
 */
package com.huawei.pengine.core.dailyavg.rules;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.core.bean.cap.PickCallInfoBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCallingMinuteBean;
import com.huawei.pengine.core.column.ExtendedTableColumns;
import com.huawei.pengine.core.column.MixedTableColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * 汇总前一天的通话时长
 */
@JobInfo(
    group = "dailyAvgCallingMinute",
    name = "dailyAvgCallingMinuteSTRule",
    resumeDays = 14,
    resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class DailyAvgCallingMinuteSTRule implements CommitListener {
    private static final int SHORT_DAYS = 1;
    private static final long DAY_MILLIS = 86_400_000L;
    private static final long SECOND_MILLIS = 1_000L;

    @Override
    public void onEvent(Session2 sc, long mailTime) {
        // 短期时间范围
        long sinceMail = TimeWindows.shiftDays(mailTime, -SHORT_DAYS);
        long endRange = sinceMail + DAY_MILLIS;
        // If the deletion failed, nothing is loaded or inserted for this window.
        if (deleteStale(sinceMail, endRange)) {
            List<MidDailyAverageCallingMinuteBean> mids = loadCallRecords(sinceMail, endRange);
            saveBeans(mids);
        }
    }

    private List<MidDailyAverageCallingMinuteBean> loadCallRecords(long cutoff, long end) {
        ColumnRef makeTimestamp = ExtendedTableColumns.timestamp;
        LogicalExpression makeWhere = ((makeTimestamp.ge(cutoff)
            .and(makeTimestamp.before(end)))
            .and(
            ExtendedTableColumns.dataType.equalTo(2551L)));
        QueryBuilder makeQuery = QueryBuilder.from(MakeCallInfoBean.class)
            .where(makeWhere).orderBy(makeTimestamp, "DESC");
        ColumnRef pickTimestamp = MixedTableColumns.timestamp;
        LogicalExpression pickWhere = ((pickTimestamp.ge(cutoff)
            .and(pickTimestamp.before(end)))
            .and(
            MixedTableColumns.dataType.equalTo(2552L)));
        QueryBuilder pickQuery = QueryBuilder.from(PickCallInfoBean.class)
            .where(pickWhere).orderBy(pickTimestamp, "DESC");
        // Both result streams share one try and are closed only after toMinuteBeans has consumed
        // the appended sequence.
        try (Stream<MakeCallInfoBean> makeStream = JobGuard.streamOf(DataAccess.select(makeQuery));
            Stream<PickCallInfoBean> pickStream = JobGuard.streamOf(DataAccess.select(pickQuery))) {
            SeqStream<Long> makeDuration = SeqStream.ofStream(makeStream).map(MakeCallInfoBean::getDuration);
            SeqStream<Long> pickDuration = SeqStream.ofStream(pickStream).map(PickCallInfoBean::getDuration);
            return toMinuteBeans(cutoff, makeDuration.appendStream(pickDuration));
        }
    }

    private List<MidDailyAverageCallingMinuteBean> toMinuteBeans(long cutoff, SeqStream<Long> durationStream) {
        // Durations are summed as seconds. With no calls the sum is 0 and a zero-duration bean is
        // still inserted; DailyAvgCallingMinuteRule then leaves that bean out of its average.
        long durationSum = durationStream.sumLong(DailyAvgCallingMinuteSTRule::toLong);
        MidDailyAverageCallingMinuteBean minuteBean = new MidDailyAverageCallingMinuteBean();
        // Converts seconds to milliseconds; e.g. calls of 60, 120 and 30 s give 210,000 ms.
        minuteBean.setDuration(durationSum * SECOND_MILLIS);
        // The bean is stamped with the window start, the same lower bound used for the delete.
        minuteBean.setTimestamp(cutoff);
        return Collections.singletonList(minuteBean);
    }

    private void saveBeans(List<MidDailyAverageCallingMinuteBean> mids) {
        DataAccess.insertAll(mids);
    }

    /**
     * Only UtilException is caught and traced, which returns false; any other exception propagates
     * out of onEvent.
     */
    private boolean deleteStale(long cutoff, long end) {
        try {
            BeanDbUtils.deleteUncompletedData(MidDailyAverageCallingMinuteBean.class,
                20029L, cutoff, end);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
        }
        return false;
    }

    /**
     * Unboxes each duration; a null element would throw NullPointerException.
     */
    private static long toLong(Long durationInSeconds) {
        return durationInSeconds;
    }
}
