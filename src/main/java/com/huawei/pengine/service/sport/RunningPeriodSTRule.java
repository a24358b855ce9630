/*
 * Backfills one day of sport start times into the intermediate table as per-frame counts of data
 * type 20051. onEvent clears the day's old rows and parses each valid record's start time, keeping
 * those inside the window. It assigns each time to one of four hour-of-day frames and groups by
 * frame and day. Each group becomes one bean holding a frame label such as "4-10" and its run
 * count as a string, which RunningPeriodRule later sums. A failed delete is only logged, and the
 * new rows are still inserted.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Single;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunningPeriodBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * 回溯运动记录 将回溯的数据存入中间表
 */
@JobInfo(group = "runningPeriod", name = "RunningPeriodSTRule", backtrace = SportEventRecordSource.class)
public class RunningPeriodSTRule implements CommitListener {
    /**
     * Marker for a start time that could not be parsed; loadSportTimes drops any time equal to it.
     */
    private static final long ZERO_TIME = 0;
    private static final long HOURS_PER_DAY = 24;
    private static final int START_HOUR = 0;
    private static final int START_HOUR_ALT = 0;
    private static final int MORNING_START = 4;
    private static final int NOON_START = 10;
    private static final int EVENING_START = 16;
    private static final int NIGHT_START = 19;
    /**
     * End hour that identifies the frame wrapping past midnight, [19, 4).
     */
    private static final int DAY_START_HOUR = 4;

    /**
     * Four frames of [start, end) hours: 4-10, 10-16, 16-19 and 19-4. Together they cover every
     * hour from 0 to 23 exactly once, so each start time falls into exactly one frame.
     */
    private final List<Pair<Integer, Integer>> TIME_FRAMES = new ArrayList<Pair<Integer, Integer>>(4) {
        private static final long serialVersionUID = -5550586252830172659L;

        {
            add(TupleFactory.pair(MORNING_START, NOON_START));
            add(TupleFactory.pair(NOON_START, EVENING_START));
            add(TupleFactory.pair(EVENING_START, NIGHT_START));
            add(TupleFactory.pair(NIGHT_START, MORNING_START));
        }
    };

    private void deleteUncompletedPeriods(long t1, long t2) {
        try {
            BeanDbUtils.deleteUncompletedData(MidRunningPeriodBean.class, 20051L, t1, t2);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data has error");
        }
    }

    private boolean inTimeFrame(Single<Long> item, Pair<Integer, Integer> tf) {
        long t1 = tf.first;
        long t2 = tf.second;
        // Hour of day of the run start, as given by DateUtils.getHourOfDay.
        long ts = DateUtils.getHourOfDay(item.value);
        // Only the 19-4 frame ends at hour 4, and it needs the wrap check: hour 22 and hour 2 both
        // match it, while hour 4 does not.
        if (t2 == DAY_START_HOUR) {
            return isHourInFrame(t1, t2, ts);
        }
        return ts >= t1 && ts < t2;
    }

    private void savePeriods(List<MidRunningPeriodBean> list) {
        DataAccess.insertAll(list);
    }

    private List<Single<Long>> loadSportTimes(Session2 session, long t1, long t2) {
        List<SportEventRecordBean> list = AbstractSportEventRule.getValidRecords(session, t1);
        // Start times are parsed as yyyy-MM-dd HH:mm:ss with a fresh formatter for each record. A
        // parse failure becomes ZERO_TIME and is filtered out, as is any time outside [t1, t2).
        return LazyStream.ofIterable(list).map(r -> {
            long t;
            try {
                t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(r.getSportStartTime())
                        .getTime();
            } catch (ParseException e) {
                t = ZERO_TIME;
                Logger.getInstance().trace("time transform has encountered an exception");
            }
            return TupleFactory.single(t);
        })
                .filter(r -> r.value != ZERO_TIME && r.value >= t1 && r.value < t2)
                .toList();
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        // t is the START_HOUR (0) hour boundary one day back, as computed by
        // DateUtils.startOfHourOf, and ts1 is 24 hours later.
        long t = DateUtils.startOfHourOf(ts, -1, START_HOUR);
        long ts1 = t + 86400000L;
        // Old rows in the window are removed first, so a rerun for the same day replaces its
        // counts instead of adding to them.
        deleteUncompletedPeriods(t, ts1);
        List<Single<Long>> times = loadSportTimes(session, t, ts1);
        List<MidRunningPeriodBean> periods = buildPeriods(times, t);
        savePeriods(periods);
    }

    public List<MidRunningPeriodBean> buildPeriods(List<Single<Long>> times, long ts) {
        // crossWith pairs each start time with each frame for which inTimeFrame holds, then the
        // pairs are grouped by frame and the run's day start. For example, starts at 06:30 and
        // 08:00 on the same day give one bean with frame "4-10" and count "2".
        return LazyStream.ofIterable(times)
                .crossWith(LazyStream.ofIterable(TIME_FRAMES), this::inTimeFrame)
                .groupingBy(p -> TupleFactory.pair(p.second, DateUtils.startOfDayOf(p.first.value, START_HOUR)),
                        Collectors.mapping(p -> p.first, Collectors.toList()))
                .map(p -> {
                    String period = p.first.first.first + "-" + p.first.first.second;
                    MidRunningPeriodBean bean = new MidRunningPeriodBean();
                    bean.setTimeFrame(period);
                    bean.setPkgDetailsList(String.valueOf(p.second.size()));
                    // dataTime is the day bucket of the group, while timestamp is the window start
                    // t shared by every bean of the run.
                    bean.setDataTime(p.first.second);
                    bean.setTimestamp(ts);
                    return bean;
                }).toList();
    }

    // 跨零点的时间段：[t1, 24) 或 [0, t2)
    private boolean isHourInFrame(long t1, long t2, long hour) {
        // [t1, 24) covers the evening part of the wrapping frame.
        if (hour >= t1 && hour < HOURS_PER_DAY) {
            return true;
        }
        // [0, t2) covers the early-morning part after midnight.
        return hour >= 0 && hour < t2;
    }
}
