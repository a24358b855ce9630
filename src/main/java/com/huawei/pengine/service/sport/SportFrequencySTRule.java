/*
 * Counts the previous day's valid sport event records per mapped sport type. It stores one
 * frequency row per type plus a total row of type 20058, which SportFrequencyRule later averages.
 * onEvent calls deleteUncompletedData for the day first and writes nothing if it fails. Records
 * are grouped by sport type and right-joined with TYPE_MAPPINGS, so each mapped type gets a row
 * even with no records, and the total is the sum of those rows.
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
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportFrequencyBean;
import com.huawei.pengine.service.func.FunctionAdapters;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@JobInfo(group = "sportFrequencyRule", name = "sportFrequencySTRule", backtrace = MultiTypeSportEventRule.class)
public class SportFrequencySTRule implements CommitListener {

    /**
     * Maps event sport types to frequency data types. The order differs from the duration rule's
     * mapping, but the join uses only the pairs.
     */
    private static final List<Pair<Long, Long>> TYPE_MAPPINGS =
        new ArrayList<Pair<Long, Long>>(MultiTypeSportEventRule.SPORT_TYPE_IDS.length) {

            private static final long serialVersionUID = -9198660970658428935L;

            {
                add(TupleFactory.pair(258L, 20059L)); // RunningFrequency
                add(TupleFactory.pair(259L, 20060L)); // RidingFrequency
                add(TupleFactory.pair(264L, 20061L)); // IndoorRunningFrequency
                add(TupleFactory.pair(257L, 20062L)); // WalkingFrequency
                add(TupleFactory.pair(1001L, 20063L)); // BodyBuildingFrequency
                add(TupleFactory.pair(262L, 20064L)); // IndoorSwimmingFrequency
            }
        };

    @Override
    public void onEvent(Session2 session, long current) {
        long startTime = DateUtils.startOfDayOf(current, -1);
        // One day of 86,400,000 ms, giving the window [startTime, endTime) for the previous day.
        long endTime = startTime + 86_400_000L;
        if (!deleteUncompletedData(startTime, endTime)) {
            return;
        }

        final List<MidSportFrequencyBean> beans =
            LazyStream.of(AbstractSportEventRule.getValidRecords(session, startTime))
                .groupBy(SportEventRecordBean::getSportType, Collectors.toList())
                .rightJoin(LazyStream.of(TYPE_MAPPINGS), FunctionAdapters.uncurry(FunctionAdapters.function2Tuple(
                    (sportType, records) -> FunctionAdapters.function2Tuple(
                        (mappedType, dataType) -> sportType.equals(mappedType)))))
                .map(FunctionAdapters.uncurry2(tpl -> FunctionAdapters.function2Tuple((v, k) -> {
                    // Here tpl is the (sportType, records) group or null. The mapping pair unpacks
                    // as v, the sport type, and k, the data type stored on the row.
                    MidSportFrequencyBean frequencyBean = new MidSportFrequencyBean();
                    frequencyBean.setDataType(k);
                    frequencyBean.setTimestamp(startTime);
                    // Frequency is the number of records in the group, or 0 when there are none.
                    // For example, three walking (257) records give a 20062 row of 3.
                    frequencyBean.setSportFrequency(tpl == null ? 0L : tpl.second.size());
                    return frequencyBean;
                })))
                .toList();

        Optional.of(beans).filter(b -> !b.isEmpty()).ifPresent(DataAccess::insertAll);

        // The total row sums the counts just built, for example 3 + 2 + 0 = 5, for the same day
        // start.
        Optional.of(beans).filter(b -> !b.isEmpty()).ifPresent(lst -> {
            MidSportFrequencyBean bean = new MidSportFrequencyBean();
            bean.setDataType(20058L);
            bean.setTimestamp(startTime);
            bean.setSportFrequency(
                LazyStream.of(lst).sumLong(MidSportFrequencyBean::getSportFrequency));
            DataAccess.insert(bean);
        });
    }

    /**
     * @param startTime startTime
     * @param endTime   endTime
     * @return boolean
     */
    public boolean deleteUncompletedData(long startTime, long endTime) {
        // Clears the total type and then each mapped data type. Any UtilException stops the
        // remaining deletions, logs a trace and returns false.
        try {
            BeanDbUtils.deleteUncompletedData(MidSportFrequencyBean.class, 20058L, startTime, endTime);

            LazyStream.of(TYPE_MAPPINGS).map(FunctionAdapters.function2Tuple((sportType, dataType) -> dataType))
                .forEach(dataType -> BeanDbUtils
        .deleteUncompletedData(MidSportFrequencyBean.class, dataType, startTime, endTime));
            return true;
        } catch (UtilException e) { // NOSONAR
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
    }
}
