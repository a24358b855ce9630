/*
 * Turns stored daily body-part counts into a ranked preference with a confidence and saves it as
 * JSON. onEvent queries the count rows of the last LOOKBACK_DAYS days, and parseFrequencies turns
 * each comma-separated count string into an eight-value tuple. buildBodyBuildingPart sums those
 * tuples position by position, labels and sorts them, and reportBodyBuildingPart writes the
 * result. The rows it reads have the data type that BodyBuildingPartStRule writes.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple8;
import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingPartBean;
import com.huawei.pengine.service.bean.userprofiling.health.BodyBuildingPartBean;
import com.huawei.pengine.service.bean.userprofiling.health.BodyBuildingPartBean.BodyBuildingPart;
import com.huawei.pengine.service.bean.userprofiling.health.BodyBuildingPartUpBean;
import com.huawei.pengine.service.columns.RecordSchemaG;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * 部位偏好规则，统计过去一段时间内各健身部位的次数
 */
@JobInfo(group = "bodybuildingPartPreference", name = "BodyBuildingPartRule",
    depends = "healthyAppUsageRule")
public class BodyBuildingPartRule implements WriteListener {
    /**
     * Number of days back from the event timestamp to the day start that opens the query window.
     */
    private static final int LOOKBACK_DAYS = 30;

    private static final double MIN_CONFIDENCE = 0.0;

    /**
     * Used when HealthyAppUsageCheck reports third-party app usage; CONFIDENCE_WITHOUT_FLAG
     * applies otherwise, and MIN_CONFIDENCE when there is no count at all.
     */
    private static final double CONFIDENCE_WITH_FLAG = 0.7;

    private static final double CONFIDENCE_WITHOUT_FLAG = 0.9;

    /**
     * Positions in the comma-separated count string, matching the order in which
     * BodyBuildingPartStRule writes the counts.
     */
    private static final int PART_INDEX_0 = 0;

    private static final int PART_INDEX_1 = 1;

    private static final int PART_INDEX_2 = 2;

    private static final int PART_INDEX_3 = 3;

    private static final int PART_INDEX_4 = 4;

    private static final int PART_INDEX_5 = 5;

    private static final int PART_INDEX_6 = 6;

    private static final int PART_INDEX_7 = 7;

    /**
     * Returns null instead of an empty Optional so the stream in buildBodyBuildingPart can drop
     * unparseable rows with a null filter.
     */
    private Tuple8<Long, Long, Long, Long, Long, Long, Long, Long> toFrequencyTuple(MidBodyBuildingPartBean bean) {
        return parseFrequencies(bean.getFrequency()).orElse(null);
    }

    private Optional<Tuple8<Long, Long, Long, Long, Long, Long, Long, Long>> parseFrequencies(String frequency) {
        // String.split drops trailing empty strings, so a value like "1,2,,,,,," yields only two
        // pieces and fails the length check below.
        String[] frequents = frequency.split(",");
        String[] replaceValue;
        if (frequents.length != SportEventRecordBean.getBodyBuildingParts().length) {
            return Optional.empty();
        }
        // Empty pieces in the middle survive the split, and Long.valueOf rejects an empty string,
        // so the pieces go through PredictionUtils.replaceEmptyWithZero first.
        replaceValue = PredictionUtils.replaceEmptyWithZero(frequents);
        Tuple8<Long, Long, Long, Long, Long, Long, Long, Long> result;
        try {
            // Only indices 0 to 7 are read, so the tuple always holds eight counts; a non-numeric
            // piece makes Long.valueOf throw, and the whole row is discarded.
            result = Tuple.tuple(Long.valueOf(replaceValue[PART_INDEX_0]),
                    Long.valueOf(replaceValue[PART_INDEX_1]), Long.valueOf(replaceValue[PART_INDEX_2]),
                    Long.valueOf(replaceValue[PART_INDEX_3]), Long.valueOf(replaceValue[PART_INDEX_4]),
                    Long.valueOf(replaceValue[PART_INDEX_5]), Long.valueOf(replaceValue[PART_INDEX_6]),
                    Long.valueOf(replaceValue[PART_INDEX_7]));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
        return Optional.ofNullable(result);
    }

    private void reportBodyBuildingPart(BodyBuildingPartBean result) {
        // A null bean, or a bean with no sorted list as built for MIN_CONFIDENCE, saves null
        // instead of a converted JSON payload.
        BeanDbUtils.saveJsonData("3", "health", "BodyBuildingPartPreference",
            result == null || result.getSortedBodyBuildingPartList() == null ? null :
            JsonOps.toJson(result, r -> new BodyBuildingPartUpBean().transform(r)));
    }

    private List<MidBodyBuildingPartBean> queryMidRecords(long startTime, long endTime) {
        // The window includes startTime and excludes endTime, and it only matches count rows of
        // data type 20080L.
        LogicalExpression queryFilter = RecordSchemaG.timestamp.ge(startTime)
            .and(RecordSchemaG.timestamp.lt(endTime))
            .and(RecordSchemaG.dataType.eq(20080L));
        QueryBuilder<MidBodyBuildingPartBean> query = QueryBuilder.from(MidBodyBuildingPartBean.class).where(queryFilter);
        return BeanDbUtils.queryList(query);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The lower bound is a day start, so the window spans LOOKBACK_DAYS whole days plus the
        // current day up to timestamp.
        long startTime = DateUtils.startOfDayOf(timestamp, - LOOKBACK_DAYS);
        boolean isThirdPartyUsed = HealthyAppUsageCheck.hasThirdPartyAppUsage();
        List<MidBodyBuildingPartBean> records = queryMidRecords(startTime, timestamp);
        BodyBuildingPartBean result = buildBodyBuildingPart(records, isThirdPartyUsed);
        reportBodyBuildingPart(result);
    }

    public BodyBuildingPartBean buildBodyBuildingPart(List<MidBodyBuildingPartBean> preferences,
        boolean isThirdPartyUsed) {
        // Parsed rows are summed position by position. Example: "1,0,2,0,0,0,0,0" and
        // "0,3,1,0,0,0,0,0" give (1,3,3,0,0,0,0,0). With no parseable row, reduce yields nothing
        // and this list stays empty.
        List<BodyBuildingPart> bodyBuildingPartList = new ArrayList<>(SportEventRecordBean.getBodyBuildingParts().length);
        SeqStream.ofIterable(preferences)
            .filter(it -> it != null && it.getFrequency() != null)
            .map(it -> toFrequencyTuple(it))
            .filter(Objects::nonNull)
            .reduce((Tuple8<Long, Long, Long, Long, Long, Long, Long, Long> i,
                Tuple8<Long, Long, Long, Long, Long, Long, Long, Long> j) ->
                Tuple.tuple(i.v1 + j.v1, i.v2 + j.v2, i.v3 + j.v3, i.v4 + j.v4,
                    i.v5 + j.v5, i.v6 + j.v6, i.v7 + j.v7, i.v8 + j.v8))
            .ifPresent(v -> {
                // Labels follow tuple order, so the first label gets position 0 of the summed
                // counts and the last one gets position 7.
                bodyBuildingPartList.add(new BodyBuildingPart("\u5168\u8eab", v.v1));
                bodyBuildingPartList.add(new BodyBuildingPart("\u80f8\u90e8", v.v2));
                bodyBuildingPartList.add(new BodyBuildingPart("\u80cc\u90e8", v.v3));
                bodyBuildingPartList.add(new BodyBuildingPart("\u817f\u90e8", v.v4));
                bodyBuildingPartList.add(new BodyBuildingPart("\u80a9\u90e8", v.v5));
                bodyBuildingPartList.add(new BodyBuildingPart("\u8170\u8179", v.v6));
                bodyBuildingPartList.add(new BodyBuildingPart("\u81c0\u90e8", v.v7));
                bodyBuildingPartList.add(new BodyBuildingPart("\u624b\u81c2", v.v8));
            // Highest count first; List.sort is stable, so parts with equal counts keep the label
            // order above.
            bodyBuildingPartList.sort(Comparator.comparingLong(BodyBuildingPart::getFrequency).reversed());
        });

        long sumFrequency = SeqStream.ofIterable(bodyBuildingPartList).sumLong(BodyBuildingPart::getFrequency);
        BodyBuildingPartBean bodyBuildingPartBean = new BodyBuildingPartBean();
        // An empty list or all-zero sums give MIN_CONFIDENCE. Otherwise third-party usage lowers
        // the confidence from CONFIDENCE_WITHOUT_FLAG to CONFIDENCE_WITH_FLAG.
        double confidence = bodyBuildingPartList.isEmpty() || sumFrequency == 0
            ? MIN_CONFIDENCE : (isThirdPartyUsed ? CONFIDENCE_WITH_FLAG : CONFIDENCE_WITHOUT_FLAG);
        bodyBuildingPartBean.setConfidence(confidence);
        // The list is attached only with a nonzero confidence, so reportBodyBuildingPart saves
        // null when there are no counts.
        if (confidence != MIN_CONFIDENCE) {
            bodyBuildingPartBean.setSortedBodyBuildingPartList(bodyBuildingPartList);
        }
        return bodyBuildingPartBean;
    }
}
