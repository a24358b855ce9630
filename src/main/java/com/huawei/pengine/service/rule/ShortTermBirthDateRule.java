/*
 * Collects birth dates seen during the previous day in hotel, air-ticket and train-ticket notices
 * and in individual info records, then writes per-date totals as one JSON row. Each collect method
 * streams one record type, removes duplicates by its own key, and feeds each remaining record's
 * dates into two shared maps. One map sums a weight per date string and the other counts its
 * occurrences. onEvent must run every collector before saveBirthDateInfo, which serialises the
 * maps into a row of type 20017 for the day's start.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.LazyStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBirthDateBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/* 短期得到 生日 */
@JobInfo(group = "birthday", name = "birthDateSTRule", resumeDays = 14, resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class ShortTermBirthDateRule implements CommitListener {

    /**
     * Read from configuration under birthDateSTRule / trustWeight when the instance is built;
     * every source adds this same weight per date occurrence.
     */
    private final float trustWeight = ConfigUtil.getFloat("birthDateSTRule", "trustWeight");

    /**
     * Both maps get the same keys because accumulateBirthDates merges into them together;
     * appendBirthDateEntry relies on this to pair each weight with its count.
     */
    private Map<String, Float> birthDateWeights = CollectionUtil.emptyMap();

    private Map<String, Integer> birthDateCounts = CollectionUtil.emptyMap();

    /**
     * 累计split后的多个时间的信任权重和数量
     */
    private void accumulateBirthDates(String birthDates, float weight) {
        // A value may hold several comma-separated dates. Each trimmed, non-empty token adds the
        // weight once and adds 1 to its count. Example: "x, y,,x" with weight w gives x → 2w with
        // count 2 and y → w with count 1; the empty token is skipped.
        if (birthDates == null) {
            return;
        }

        //split
        String[] tokens = birthDates.split(",");

        for (String token : tokens) {
            String birthDate = token.trim();
            if (!"".equals(birthDate)) {
                birthDateWeights.merge(birthDate, weight, Float::sum);
                birthDateCounts.merge(birthDate, 1, Integer::sum);
            }
        }
    }

    private void accumulateAirTicketBirthDate(AirTicketNoticeBean b) {
        accumulateBirthDates(b.getBirthDate(), trustWeight);
    }

    private void accumulateHotelBirthDate(HotelNoticeBean b) {
        accumulateBirthDates(b.getBirthDate(), trustWeight);
    }

    private void accumulateIndividualBirthDate(IndividualInfoBean b) {
        accumulateBirthDates(b.getBirthday(), trustWeight);
    }

    private void accumulateTrainTicketBirthDate(TrainTicketNoticeBean b) {
        accumulateBirthDates(b.getBirthDate(), trustWeight);
    }

    private void appendBirthDateEntry(JsonArray array, String birthDate, Float weight) {
        int count = birthDateCounts.getOrDefault(birthDate, 0);
        JsonObject o = new JsonObject();
        o.addProperty("birthDate", birthDate);
        o.addProperty("weight", weight);
        o.addProperty("count", count);
        array.add(o);
    }

    private void collectAirTicketNotices(long begin, long end) {
        // Covers air-ticket notices of data types 2053 and 4000 within [begin, end). A notice
        // repeating both the flight number and the birth-date string of an earlier one is counted
        // once.
        LogicalExpression e = TimestampTriSchema.dataType.in(new Long[]{2053L, 4000L})
                .and(TimestampTriSchema.timestamp.ge(begin).lt(end));
        try (Stream<AirTicketNoticeBean> stream =
                     JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AirTicketNoticeBean.class).where(e)))) {

            LazyStream.wrap(stream)
                    .distinctBy(b -> b.getFlightNo() + "," + b.getBirthDate())
                    .forEach(this::accumulateAirTicketBirthDate);
        }
    }

    private void collectHotelNotices(long begin, long end) {
        LogicalExpression e = TimestampTriSchema.dataType.in(new Long[]{2056L, 4003L})
                .and(TimestampTriSchema.timestamp.ge(begin).lt(end));
        try (Stream<HotelNoticeBean> stream =
                     JobGuard.streamOf(DataAccess.select(QueryBuilder.from(HotelNoticeBean.class).where(e)))) {

            // Hotel notices are deduplicated by birth date alone, with null mapped to the empty
            // key, so repeated notices carrying the same date add weight only once per run.
            LazyStream.wrap(stream)
                    .distinctBy(b -> Optional.ofNullable(b.getBirthDate()).orElse(""))
                    .forEach(this::accumulateHotelBirthDate);
        }
    }

    private void collectIndividualInfos(long begin, long end) {
        LogicalExpression e = TimestampTriSchema.dataType.eq(4008L)
                .and(TimestampTriSchema.timestamp.ge(begin).lt(end));
        try (Stream<IndividualInfoBean> stream =
                     JobGuard.streamOf(DataAccess.select(QueryBuilder.from(IndividualInfoBean.class).where(e)))) {

            LazyStream.wrap(stream)
                    .distinctBy(b -> b.getPackageName() + "," + b.getBirthday())
                    .forEach(this::accumulateIndividualBirthDate);
        }
    }

    private void collectTrainTicketNotices(long begin, long end) {
        LogicalExpression e = TimestampTriSchema.dataType.in(new Long[]{2055L, 4001L})
                .and(TimestampTriSchema.timestamp.ge(begin).lt(end));
        try (Stream<TrainTicketNoticeBean> stream =
                     JobGuard.streamOf(DataAccess.select(QueryBuilder.from(TrainTicketNoticeBean.class).where(e)))) {

            LazyStream.wrap(stream)
                    .distinctBy(b -> b.getTrainNo() + "," + b.getBirthDate())
                    .forEach(this::accumulateTrainTicketBirthDate);
        }
    }

    private void saveBirthDateInfo(long begin) {
        // With nothing collected, no row is written for this day.
        if (birthDateWeights.isEmpty()) {
            Logger.getInstance().debug("no birth date info found");
            return;
        }

        JsonArray array = new JsonArray();
        birthDateWeights.forEach((birthDate, weight) -> appendBirthDateEntry(array, birthDate, weight));
        MidBirthDateBean result = new MidBirthDateBean();
        result.setDataType(20017L);
        result.setTimestamp(begin);
        result.setBirthDateInfo(array.toString());
        Logger.getInstance().debug("array.size() = " + array.size());
        BeanDbUtils.insertOrUpdateByTimestamp(result);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Logger.getInstance().debug("begin to analyze birth date in short term");
        long end = DateUtils.startOfDayOf(timestamp, 0);
        // begin and end bound the single previous day: [start of yesterday, start of today).
        long begin = DateUtils.startOfDayOf(timestamp, -1);
        collectHotelNotices(begin, end);

        // 从机票机旅解析的航班信息
        collectAirTicketNotices(begin, end);

        // 从火车票消息解析的信息
        collectTrainTicketNotices(begin, end);

        // 从身份信息中解析的 生日
        collectIndividualInfos(begin, end);
        saveBirthDateInfo(begin);
    }

}
