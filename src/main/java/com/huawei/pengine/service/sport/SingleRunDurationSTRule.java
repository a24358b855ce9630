/*
 * Backfills one day of sport durations into the intermediate table as a single row of data type
 * 20049. onEvent deletes the previous day's rows of that type and stops if the delete fails.
 * Otherwise it reads the valid sport records, counts their durations in five ranges and inserts
 * one bean whose value is the five counts joined by commas. SingleRunDurationRule later sums these
 * rows.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSingleRunDurationBean;

import java.util.Collections;
import java.util.List;

/**
 * 回溯运动记录 将回溯的数据存入中间表
 */
@JobInfo(group = "singleRunDuration", name = "SingleRunDurationSTRule", backtrace = SportEventRecordSource.class)
public class SingleRunDurationSTRule implements CommitListener {
    /**
     * Range bounds 1800, 3600, 5400 and 7200, compared with getSportDuration values: (0, 1800),
     * [1800, 3600), [3600, 5400), [5400, 7200), and 7200 or more.
     */
    private static final long BUCKET_1 = 30 * 60L;
    private static final long BUCKET_2 = 60 * 60L;
    private static final long BUCKET_3 = 90 * 60L;
    private static final long BUCKET_4 = 120 * 60L;

    private boolean deleteUncompletedDurations(long ts1, long ts2) {
        try {
            BeanDbUtils.deleteUncompletedData(MidSingleRunDurationBean.class, 20049L, ts1, ts2);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }

    /**
     * The first count is written without a leading comma; each later one is appended after a
     * comma.
     */
    private String appendBucketCount(String res, long cnt) {
        if ("".equals(res)) {
            return String.valueOf(cnt);
        } else {
            return res + "," + String.valueOf(cnt);
        }
    }

    private void saveDurations(List<MidSingleRunDurationBean> list) {
        DataAccess.insertAll(list);
    }

    private List<MidSingleRunDurationBean> loadSportDurations(Session2 session, long t) {
        List<SportEventRecordBean> records = AbstractSportEventRule.getValidRecords(session, t);
        List<Long> raw = LazyStream.ofIterable(records).map(SportEventRecordBean::getSportDuration).toList();
        return toMidDurations(t, raw);
    }

    @Override
    public void onEvent(Session2 session, long ts1) {
        // ts is the start of the day before ts1, and ts2 is 24 hours later; the same ts is used
        // for the record load and as the bean timestamp.
        long ts = DateUtils.startOfDayOf(ts1, -1);
        long ts2 = ts + 86400000L;
        // A failed delete ends the run, so no new row is inserted beside rows that could not be
        // removed.
        if (!deleteUncompletedDurations(ts, ts2)) {
            return;
        }
        saveDurations(loadSportDurations(session, ts));
    }

    /**
     * 按时长区间统计一天内的运动次数
     *
     * @param ts 时间戳
     * @param raw 一天内的sport_time
     * @return midbean
     */
    public List<MidSingleRunDurationBean> toMidDurations(long ts, List<Long> raw) {
        // No records produce no row, so a day without runs leaves nothing in the table.
        if (raw == null || raw.isEmpty()) {
            return Collections.emptyList();
        }
        // Durations of zero or less fall into no range and are not counted.
        long c1 = LazyStream.ofIterable(raw).filter(s -> 0 < s && s < BUCKET_1).count();
        long c2 = LazyStream.ofIterable(raw).filter(s -> s >= BUCKET_1 && s < BUCKET_2).count();
        long c3 = LazyStream.ofIterable(raw).filter(s -> s >= BUCKET_2 && s < BUCKET_3).count();
        long c4 = LazyStream.ofIterable(raw).filter(s -> s >= BUCKET_3 && s < BUCKET_4).count();
        long c5 = LazyStream.ofIterable(raw).filter(s -> s >= BUCKET_4).count();
        // Counts are always written, zeros included; for example, durations [600, 2000, 2500,
        // 8000] give "1,2,0,0,1".
        String res = "";
        res = appendBucketCount(res, c1);
        res = appendBucketCount(res, c2);
        res = appendBucketCount(res, c3);
        res = appendBucketCount(res, c4);
        res = appendBucketCount(res, c5);
        if (res.isEmpty()) {
            return Collections.emptyList();
        }
        MidSingleRunDurationBean bean = new MidSingleRunDurationBean();
        bean.setDataType(20049L);
        bean.setTimestamp(ts);
        bean.setSingleRunDuration(res);
        return Collections.singletonList(bean);
    }
}
