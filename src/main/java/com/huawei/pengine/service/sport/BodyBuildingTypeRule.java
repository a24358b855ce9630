/*
 * Builds a long-term fitness-type preference from the daily per-type count strings that
 * BodyBuildingTypeStRule stores under data type 20079. onEvent reads those rows for the last
 * LOOKBACK_DAYS days. parseFrequency turns each comma-separated string into a seven-field tuple.
 * buildBodyBuildingType adds the tuples position by position, labels the totals and sorts them,
 * and uploadBodyBuildingType saves the result as JSON. Confidence is lower when
 * HealthyAppUsageCheck finds third-party app usage; it reads the record that the
 * healthyAppUsageRule job, named in depends, writes.
 */
package com.huawei.pengine.service.sport;

import org.jooq.lambda.tuple.Tuple7;
import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingTypeBean;
import com.huawei.pengine.service.bean.userprofiling.health.BodyBuildingTypeBean;
import com.huawei.pengine.service.bean.userprofiling.health.BodyBuildingTypeBean.BodyBuildingType;
import com.huawei.pengine.service.bean.userprofiling.health.BodyBuildingTypeUpBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.util.StringHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * 锻体偏好 - 长期
 *
 */
@JobInfo(name = "BodyBuildingTypeRule",
        group = "bodybuildingTypePreference",
        depends = "healthyAppUsageRule")
public class BodyBuildingTypeRule implements WriteListener {
    /**
     * Counted back from the day of currentTs; onEvent queries from the start of that earlier day
     * up to, but not including, currentTs.
     */
    private static final int LOOKBACK_DAYS = 30;

    private static final double ZERO_CONFIDENCE = 0.0;

    /**
     * Used when third-party health app usage was found, CONFIDENCE_HIGH otherwise, and
     * ZERO_CONFIDENCE when no type has a positive total.
     */
    private static final double CONFIDENCE_LOW = 0.7;

    private static final double CONFIDENCE_HIGH = 0.9;

    /**
     * Positions in the split string follow the order of
     * SportEventRecordBean.getBodyBuildingTypes(), because the mid-term job builds the string by
     * walking that array.
     */
    private static final int INDEX_0 = 0;

    private static final int INDEX_1 = 1;

    private static final int INDEX_2 = 2;

    private static final int INDEX_3 = 3;

    private static final int INDEX_4 = 4;

    private static final int INDEX_5 = 5;

    private static final int INDEX_6 = 6;

    /**
     * Returns null rather than an empty Optional so that the stream in buildBodyBuildingType can
     * drop unparsable rows with its nonNull filter.
     */
    private Tuple7 parseFrequencyBean(MidBodyBuildingTypeBean midBean) {
        return parseFrequency(midBean.getFrequency()).orElse(null);
    }

    // 解析以逗号分隔的7个频次
    private Optional<Tuple7<Long, Long, Long, Long, Long, Long, Long>> parseFrequency(String frequency) {
        // A string whose field count differs from the number of known types is rejected as a
        // whole; for example, "3,0,1" never yields partial counts.
        String[] frequencys = frequency.split(",");

        if (frequencys.length != SportEventRecordBean.getBodyBuildingTypes().length) {
            return Optional.empty();
        }

        String[] frequencyList = StringHelper.normalize(frequencys);

        Tuple7 temp;
        // Any field that is not a valid long makes the whole row empty instead of failing the job.
        try {
            temp = Tuple.tuple(Long.valueOf(frequencyList[INDEX_0]),
                        Long.valueOf(frequencyList[INDEX_1]),
                        Long.valueOf(frequencyList[INDEX_2]),
                        Long.valueOf(frequencyList[INDEX_3]),
                        Long.valueOf(frequencyList[INDEX_4]),
                        Long.valueOf(frequencyList[INDEX_5]),
                        Long.valueOf(frequencyList[INDEX_6]));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
        return Optional.ofNullable(temp);
    }


    /**
     * Passes null JSON when the bean or its sorted list is null. buildBodyBuildingType leaves the
     * list unset at zero confidence, so such results still reach saveJsonData, with a null
     * payload.
     */
    private void uploadBodyBuildingType(BodyBuildingTypeBean typeBean) {
        String json = null;
        if (typeBean != null && typeBean.getSortedBodyBuildingTypeList() != null) {
            json = JsonOps.toJson(typeBean, serimpl -> new BodyBuildingTypeUpBean().transform(serimpl));
        }
        BeanDbUtils.saveJsonData("3",
                "health",
                "BodyBuildingTypePreference",
                json);
    }

    // [start, end)
    private List<MidBodyBuildingTypeBean> queryMidBodyBuildingTypes(long start, long end) {
        // Half-open range [start, end) on the timestamp column, limited to the data type that
        // BodyBuildingTypeStRule.buildMidBodyBuildingType writes.
        ColumnRef bodyBuildingTypeKey = TimestampTriSchema.timestamp;
        LogicalExpression selection = bodyBuildingTypeKey.ge(start)
                .and(bodyBuildingTypeKey.lt(end))
                .and(TimestampTriSchema.dataType.eq(20079L));
        return BeanDbUtils.queryList(QueryBuilder.from(MidBodyBuildingTypeBean.class).where(selection));
    }

    /**
     * The app-usage result only changes the confidence, not the counts.
     */
    @Override
    public void onEvent(Session2 scheduleSession, long currentTs) {
        long tsStart = DateUtils.startOfDayOf(currentTs, -LOOKBACK_DAYS);
        boolean hasAppUserage = HealthyAppUsageCheck.hasThirdPartyAppUsage(); // 判断健康类应用使用状况
        List<MidBodyBuildingTypeBean> midBodyTypeBeans = queryMidBodyBuildingTypes(tsStart, currentTs);
        BodyBuildingTypeBean bean = buildBodyBuildingType(midBodyTypeBeans, hasAppUserage);
        uploadBodyBuildingType(bean);
    }

    /**
     * 运动锻体偏好
     *
     * @param midBodys 中期组合数据
     * @param hasAppUserage 是否需要降低权重
     */
    public BodyBuildingTypeBean buildBodyBuildingType(List<MidBodyBuildingTypeBean> midBodys,
                            boolean hasAppUserage) {
        // Stays empty when no row survives parsing, because the labels are added only inside
        // ifPresent.
        List<BodyBuildingType> bodyBuildingTypes = new ArrayList<>(SportEventRecordBean.getBodyBuildingTypes().length);
        // Rows with a null bean or null frequency are skipped. For example, "1,0,2,0,0,0,0" and
        // "0,3,1,0,0,0,0" reduce to (1,3,3,0,0,0,0).
        SeqStream.ofIterable(midBodys)
                .filter(bean -> bean != null && bean.getFrequency() != null)
                .map(this::parseFrequencyBean)
                .filter(Objects::nonNull)
                .reduce((o1, o2) -> Tuple.tuple(
                        (Long) o1.v1 + (Long) o2.v1,
                        (Long) o1.v2 + (Long) o2.v2,
                        (Long) o1.v3 + (Long) o2.v3,
                        (Long) o1.v4 + (Long) o2.v4,
                        (Long) o1.v5 + (Long) o2.v5,
                        (Long) o1.v6 + (Long) o2.v6,
                        (Long) o1.v7 + (Long) o2.v7
                ))
                .ifPresent(pair -> {
                    // The label order must match the position order of the frequency string, or
                    // counts would be attributed to the wrong type.
                    bodyBuildingTypes.add(new BodyBuildingType("减脂", (Long) pair.v1));
                    bodyBuildingTypes.add(new BodyBuildingType("塑型", (Long) pair.v2));
                    bodyBuildingTypes.add(new BodyBuildingType("热身", (Long) pair.v3));
                    bodyBuildingTypes.add(new BodyBuildingType("拉伸", (Long) pair.v4));
                    bodyBuildingTypes.add(new BodyBuildingType("心肺", (Long) pair.v5));
                    bodyBuildingTypes.add(new BodyBuildingType("小器械", (Long) pair.v6));
                    bodyBuildingTypes.add(new BodyBuildingType("女生专项", (Long) pair.v7));
                    // Sorts by total in descending order. List.sort is stable, so equal totals
                    // keep the label order above; (1,3,3,0,...) becomes second label, third label,
                    // first label, then the zeros.
                    bodyBuildingTypes.sort(Comparator.comparingLong(BodyBuildingType::getFrequency).reversed());
                });

        final long sumSport = SeqStream.ofIterable(bodyBuildingTypes)
                .sumLong(BodyBuildingType::getFrequency);

        BodyBuildingTypeBean typeBean = new BodyBuildingTypeBean();
        double conf;
        if (bodyBuildingTypes.isEmpty() || sumSport == 0) {
            conf = ZERO_CONFIDENCE;
        } else {
            conf = hasAppUserage ? CONFIDENCE_LOW : CONFIDENCE_HIGH;
        }
        typeBean.setConfidence(conf);
        // With zero confidence the list stays null, so uploadBodyBuildingType writes no JSON, but
        // the confidence is still set on the returned bean.
        if (conf != ZERO_CONFIDENCE) { // 只有当置信度不为零的时候才落库这条数据
            typeBean.setSortedBodyBuildingTypeList(bodyBuildingTypes);
        }
        return typeBean;
    }
}
