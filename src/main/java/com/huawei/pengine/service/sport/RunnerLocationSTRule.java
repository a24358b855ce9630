/*
 * Backfills one day of runner start locations into the intermediate table as rows of data type
 * 20052. onEvent works out the previous day's window, deletes rows of that type in it, then reads
 * valid sport records. It keeps the newest five that have both a start time and a start GPS
 * string, parses them into (start time, longitude, latitude) and inserts the beans. A failed
 * delete ends the run before anything is inserted, and records that fail to parse are dropped, so
 * fewer than five rows may be stored.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunnerLocationBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

@JobInfo(group = "runnerLocation", name = "RunnerLocationSTRule", backtrace = SportEventRecordSource.class)
public class RunnerLocationSTRule implements CommitListener {
    private static final int MAX_RECORDS = 5;
    /**
     * Decimal places kept for each coordinate through NumberUtil.roundTo.
     */
    private static final int GPS_PRECISION = 6;
    /**
     * A GPS string must split into exactly this many comma-separated parts, longitude first.
     */
    private static final int COORD_PARTS = 2;
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Axis 0 selects the longitude part and axis 1 the latitude part; for example, "116.4,39.9"
     * with axis 1 yields 39.9. Any other part count, any other axis or a non-numeric part yields
     * an empty Optional.
     */
    private Optional<Double> parseCoordinate(String gps, int axis) {
        try {
            String[] parts = gps.split(",");
            if (parts.length == COORD_PARTS) {
                if (axis == 0) {
                    return Optional.ofNullable(NumberUtil
                            .roundTo(Double.parseDouble(parts[0]), GPS_PRECISION));
                } else if (axis == 1) {
                    return Optional.ofNullable(NumberUtil
                            .roundTo(Double.parseDouble(parts[1]), GPS_PRECISION));
                }
            }
        } catch (NumberFormatException ex) {
            Logger.getInstance().trace("conversion GPS failed");
        }
        return Optional.empty();
    }

    private Optional<Long> parseDate(String date) {
        try {
            // A new formatter is created on every call, since SimpleDateFormat keeps mutable state
            // and is not thread-safe; parsing uses the default time zone.
            SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);
            return Optional.ofNullable(format.parse(date).getTime());
        } catch (ParseException ex) {
            Logger.getInstance().trace("date to timeStamp failed");
        }
        return Optional.empty();
    }

    /**
     * Returns false when the delete throws UtilException, so that onEvent stops before inserting
     * next to rows it could not remove.
     */
    private boolean deleteUncompletedLocations(long ts1, long ts2) {
        try {
            BeanDbUtils.deleteUncompletedData(MidRunnerLocationBean.class, 20052L, ts1, ts2);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }

    /**
     * A part that fails to parse becomes a null field; toMidLocations filters out any triple with
     * a null field.
     */
    private Triple<Long, Double, Double> toLocationRecord(Pair<String, String> record) {
        return TupleFactory.triple(parseDate(record.first).orElse(null),
                parseCoordinate(record.second, 0).orElse(null),
                parseCoordinate(record.second, 1).orElse(null));
    }

    private void saveLocations(List<MidRunnerLocationBean> midLocations) {
        DataAccess.insertAll(midLocations);
    }

    private List<MidRunnerLocationBean> loadSportLocations(Session2 session, long ts1) {
        List<SportEventRecordBean> records = AbstractSportEventRule.getValidRecords(session, ts1);
        // Records are sorted newest timestamp first and filtered before limit, so up to five
        // records that have both fields are taken, rather than five records of which some are
        // null.
        List<Pair<String, String>> raw = LazyStream.ofIterable(records)
                .sorted(Comparator.comparing(BaseBean::getTimestamp).reversed())
                .filter(from -> from.getSportStartTime() != null)
                .filter(from -> from.getSportStartGps() != null)
                .limit(MAX_RECORDS)
                .map(from -> TupleFactory.pair(from.getSportStartTime(), from.getSportStartGps()))
                .toList();
        return toMidLocations(ts1, raw);
    }

    @Override
    public void onEvent(Session2 session, long ts1) {
        // t is the start of the day before ts1, and ts2 is 86,400,000 ms (24 hours) later, so the
        // delete covers exactly that one day.
        long t = DateUtils.startOfDayOf(ts1, -1);
        long ts2 = t + 86400000L;
        // Skip the insert when the old rows of this window could not be deleted.
        if (!deleteUncompletedLocations(t, ts2)) {
            return;
        }
        // The same day start t feeds the record load and becomes the timestamp of every saved
        // bean.
        saveLocations(loadSportLocations(session, t));
    }

    /**
     * yyyy-MM-dd HH:mm:ss >>> time in milliseconds. If date or GPS format is wrong, the record is dropped.
     * GPS: longitude,latitude
     *
     * @param records [date, GPS info]
     * @return location beans [time in milliseconds, longitude, latitude]
     */
    public List<MidRunnerLocationBean> toMidLocations(long ts, List<Pair<String, String>> records) {
        // Every bean gets the same timestamp ts and type 20052; only runStartTime and the
        // coordinates differ. For example, a pair with a malformed date and GPS "1,2" is dropped
        // because its first field is null.
        return LazyStream.ofIterable(records).map(this::toLocationRecord)
                .filter(r -> r.first != null && r.second != null && r.third != null)
                .map(r -> {
                    MidRunnerLocationBean bean = new MidRunnerLocationBean();
                    bean.setTimestamp(ts);
                    bean.setDataType(20052L);
                    bean.setRunStartTime(r.first);
                    bean.setLongitude(r.second);
                    bean.setLatitude(r.third);
                    return bean;
                }).toList();
    }
}
