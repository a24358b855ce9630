/*
 * Publishes a weekly-average duration label for each of seven sport data types from the last
 * thirty days of daily duration rows. onEvent reads the rows in that window, groups them by data
 * type, and turns each group's summed value into minutes per week averaged over its row count. It
 * attaches a confidence chosen by whether third-party health app usage was seen. A right join
 * against the label list then yields one save per label, so labels without data are written with a
 * null value rather than skipped.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;
import com.huawei.pengine.service.bean.userprofiling.health.SportDurationBean;
import com.huawei.pengine.service.columns.LongColumn0BasicSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@JobInfo(group = "SportDurationRule", name = "SportDurationRule", depends = "healthyAppUsageRule")
public class SportDurationRule implements WriteListener {

    /**
     * days distance
     */
    private static final int LOOKBACK_DAYS = 30;

    private static final int DAYS_PER_WEEK = 7;

    /**
     * Divisor that turns the summed duration, treated as seconds, into minutes.
     */
    private static final long SECONDS_PER_MINUTE = 60;

    /**
     * 健康应用被使用时的权重
     */
    private static final double WEIGHT_HAS_HEALTH_APP =
        ConfigUtil.getDouble("SportDurationRule", "weightHasHealthApp");

    /**
     * 健康应用未被使用时的权重
     */
    private static final double WEIGHT_NO_HEALTH_APP =
        ConfigUtil.getDouble("SportDurationRule", "weightNoHealthApp");

    /**
     * Data types queried here. The same seven codes are the keys of DURATION_LABELS, and 20065 is
     * the total-duration type that SportDurationSTRule writes alongside the per-sport types.
     */
    private static final Long[] SPORT_DURATION_TYPES = {20069L, 20066L, 20067L, 20071L, 20068L, 20070L, 20065L};

    /**
     * Ordered label list used as the right side of the join; each entry leads to one saveJsonData
     * call keyed by its label name.
     */
    private static final List<Pair<Long, String>> DURATION_LABELS =
        new ArrayList<Pair<Long, String>>(SPORT_DURATION_TYPES.length) {
            private static final long serialVersionUID = -6333538246155505431L;

            {
                add(TupleFactory.pair(20069L, "WalkingDuration"));
                add(TupleFactory.pair(20066L, "RunningDuration"));
                add(TupleFactory.pair(20067L, "RidingDuration"));
                add(TupleFactory.pair(20071L, "IndoorSwimmingDuration"));
                add(TupleFactory.pair(20068L, "IndoorRunningDuration"));
                add(TupleFactory.pair(20070L, "BodyBuildingDuration"));
                add(TupleFactory.pair(20065L, "SportsDuration"));
            }
        };

    @Override
    public void onEvent(Session2 session, long current) {
        // The window starts at the beginning of the day LOOKBACK_DAYS days back; the bound on the
        // next line excludes current itself.
        long startTimestamp = DateUtils.startOfDayOf(current, -LOOKBACK_DAYS);
        ColumnRef ts = LongColumn0BasicSchema.timestamp;
        LogicalExpression filterExp = ts.ge(startTimestamp).and(ts.lt(current))
            .and(LongColumn0BasicSchema.dataType.in(SPORT_DURATION_TYPES));
        // Per group, for example four daily rows summing to 3600 give 3600 / 60 * 7 / 4 = 105.0
        // minutes per week, rounded to two decimals. A group always has at least one row, so the
        // size divisor is never zero. hasThirdPartyAppUsage is checked once per group to pick the
        // weight.
        LazyStream.of(BeanDbUtils.<MidSportDurationBean>queryList(QueryBuilder.from(MidSportDurationBean.class).where(filterExp)))
            .groupBy(BaseBean::getDataType, Collectors.toList())
            .map(enrty -> TupleFactory.triple(enrty.first,
                NumberUtil.roundTo(LazyStream.of(enrty.second).sumDouble(SportDurationExtractor.INSTANCE)
                    / SECONDS_PER_MINUTE * DAYS_PER_WEEK / enrty.second.size(), 2),
                HealthyAppUsageCheck.hasThirdPartyAppUsage() ? WEIGHT_HAS_HEALTH_APP : WEIGHT_NO_HEALTH_APP)) /* 第一个triple<三元>，第二个pair<二元>*/
            .rightJoin(LazyStream.of(DURATION_LABELS), (triple, durLabels) -> durLabels.first.equals(triple.first))
            .forEach(tpl -> {
                // tpl.first is the computed triple, or null when the label's data type had no rows
                // in the window; tpl.second is the label pair.
                SportDurationBean rst = new SportDurationBean();
                rst.setJsonLabel(tpl.second.second);
                SportDurationBean.DurationInfo di = new SportDurationBean.DurationInfo();
                // No rows, or an average of exactly zero, both yield an empty duration with
                // confidence 0.0.
                if (tpl.first != null && tpl.first.second != 0) {
                    di.setDuration(String.valueOf(tpl.first.second));
                    di.setConfidence(tpl.first.third);
                } else {
                    di.setDuration("");
                    di.setConfidence(0.0D);
                }
                rst.getDurationInfoList().add(di);
                // An empty duration saves null under the label instead of the bean's JSON, so
                // every label is still written on each run.
                BeanDbUtils.saveJsonData("3", "health", tpl.second.second, "".equals(di.getDuration()) ? null : rst.toJson());
            });
    }
}
