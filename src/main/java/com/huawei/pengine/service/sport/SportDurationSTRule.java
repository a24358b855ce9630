/*
 * Turns the previous day's valid sport event records into one duration row per mapped sport type
 * plus a total row of type 20065, which SportDurationRule later averages. onEvent first calls
 * deleteDataInRange for the day and stops without writing if that fails. Durations are summed per
 * sport type and right-joined with TYPE_MAPPINGS, so a type with no records still gets a zero row.
 * The total is the sum of those rows.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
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
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@JobInfo(group = "SportDurationRule", name = "SportDurationSTRule", backtrace = MultiTypeSportEventRule.class)
public class SportDurationSTRule implements CommitListener {

    /**
     * Pairs each sport type found in event records with the duration data type stored for it; the
     * array length passed in only sets the initial capacity.
     */
    private static final List<Pair<Long, Long>> TYPE_MAPPINGS =
        new ArrayList<Pair<Long, Long>>(MultiTypeSportEventRule.SPORT_TYPE_IDS.length) {

            private static final long serialVersionUID = -1070023517955348954L;

            {
                add(TupleFactory.pair(257L, 20069L));
                add(TupleFactory.pair(258L, 20066L));
                add(TupleFactory.pair(259L, 20067L));
                add(TupleFactory.pair(262L, 20071L));
                add(TupleFactory.pair(264L, 20068L));
                add(TupleFactory.pair(1001L, 20070L));
            }
        };

    @Override
    public void onEvent(Session2 session, long current) {
        long startTime = DateUtils.startOfDayOf(current, -1);
        // 86,400,000 ms is one day, so [startTime, endTime) spans the whole previous day.
        long endTime = startTime + 86_400_000L;
        // When deletion fails, writing is skipped entirely, so no new rows are inserted next to
        // ones that could not be cleared.
        if (!deleteDataInRange(startTime, endTime)) {
            return;
        }

        /* 按运动类型汇总时长并映射到对应的数据类型，没有记录的类型时长为0 */
        final List<MidSportDurationBean> beans =
            LazyStream.of(AbstractSportEventRule.getValidRecords(session, startTime)).groupBy(SportEventRecordBean::getSportType,
                Collectors.summingLong(SportEventRecordBean::getSportDuration))
                .rightJoin(LazyStream.of(TYPE_MAPPINGS), (y, t) -> t.first.equals(y.first)).map(tpl -> {
                final MidSportDurationBean durationBean = new MidSportDurationBean();
                // A null left side means there were no records of that sport type for the day;
                // writing 0 keeps one row per mapping. For example, two running (258) records of
                // 600 and 900 give a 20066 row of 1500.
                if (tpl.first == null) {
                    durationBean.setSportDuration(0L);
                } else {
                        durationBean.setSportDuration(tpl.first.second);
                }
                // The row takes the mapped data type, not the sport type, and is stamped with the
                // day's start.
                durationBean.setDataType(tpl.second.second);
                durationBean.setTimestamp(startTime);
                return durationBean;
            }).toList();

        /* 保存前一天的各运动时长数据 */
        Optional.of(beans).filter(b -> !b.isEmpty()).ifPresent(DataAccess::insertAll);

        /* 保存前一天的总运动时长 */
        Optional.of(beans).filter(b -> !b.isEmpty()).ifPresent(lst -> {
            // The total row sums the per-type rows just built, for example 1500 + 0 + 300 = 1800,
            // and is stamped with the same day start.
            MidSportDurationBean bean = new MidSportDurationBean();
            bean.setDataType(20065L);
            bean.setTimestamp(startTime);
            bean.setSportDuration(
                LazyStream.of(lst).sumLong(MidSportDurationBean::getSportDuration));
            DataAccess.insert(bean);
        });
    }

    /**
     * @param startTime startTime
     * @param endTime   endTime
     * @return boolean
     */
    public boolean deleteDataInRange(long startTime, long endTime) {
        // Clears the total type first and then each mapped data type for the range. A
        // UtilException from any call ends the loop, logs a trace and returns false, leaving the
        // later types uncleared.
        try {
            BeanDbUtils.deleteUncompletedData(MidSportDurationBean.class, 20065L, startTime, endTime);

            LazyStream.of(TYPE_MAPPINGS).map(tpl -> tpl.second).forEach(dataType ->
                BeanDbUtils.deleteUncompletedData(MidSportDurationBean.class, dataType, startTime, endTime));
            return true;
        } catch (UtilException e) { // NOSONAR
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }
}
