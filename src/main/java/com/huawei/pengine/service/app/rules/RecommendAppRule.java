/*
 * Ranks apps by decayed launch counts over the last seven days and stores the top ten under the
 * "MusicApps" label. onEvent fixes a seven-day window, and buildRecommendation reads the daily
 * type 20043 counts within it. Each day's count is weighted by 0.9 raised to its age in days, and
 * the weighted counts are summed per package. Apps are sorted by that score and saved as JSON,
 * each carrying its raw summed count rather than its score.
 */
package com.huawei.pengine.service.app.rules;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRecommendAppBean;
import com.huawei.pengine.service.bean.userprofiling.app.RecommendAppBean;
import com.huawei.pengine.service.columns.LongColumnBSchema;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 输出用户准备启动应用的预测
 */
@JobInfo(group = "recommendApp", name = "recommendAppRule")
public class RecommendAppRule implements WriteListener {
    /**
     * 每次处理的窗口数据天数
     */
    private static final int WINDOW_DAYS = 7;

    /**
     * 天数毫秒数
     */
    private static final long MILLIS_PER_DAY = 1000L * 60 * 60 * 24;

    /**
     * 推荐程度衰减因子
     */
    private static final double DECAY_FACTOR = 0.9;

    /**
     * 推荐数量上限
     */
    private static final int MAX_APPS = 10;

    /**
     * 可信度
     */
    private static final double CONFIDENCE = 0.88;

    /**
     * 在[startTime, endTime)范围内从数据库中获取数据并进行处理，得到推荐应用信息存入长期画像
     *
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    private void buildRecommendation(long startTime, long endTime) {
        // Reads type 20043 rows in [startTime, endTime), newest first; the later sort by score
        // decides the final order.
        LogicalExpression condition = LongColumnBSchema.dataType.eq(20043L).and(LongColumnBSchema.timestamp.ge(startTime).lt(endTime));
        List<Tuple3<String, Long, Double>> appList = SeqStream.ofIterable(BeanDbUtils.<MidRecommendAppBean>queryList(QueryBuilder.from(MidRecommendAppBean.class).where(condition).orderBy(LongColumnBSchema.timestamp, "DESC"))).map(recommendAppBean -> {
                // The age in days comes from DateUtils.daysBetween, measured up to endTime, and is
                // used as the decay exponent.
                double half = DateUtils.daysBetween(recommendAppBean.getTimestamp(), endTime);
                return Tuple.tuple(recommendAppBean.getPackageName(), recommendAppBean.getCounts(), half);
            })
            .grouped(x -> x.v1, Collectors.toList())
            .map(e -> {
                long sum = SeqStream.ofIterable(e.v2).sumLong(x -> x.v2);
                // The score is the sum of counts × 0.9^age. Example: 10 launches at age 6 score 10
                // × 0.531441 ≈ 5.31, while 6 launches at age 1 score 5.4, so the second app ranks
                // first despite fewer launches.
                double decreaseHalf = SeqStream.ofIterable(e.v2).sumDouble(a -> a.v2 * Math.pow(DECAY_FACTOR, a.v3));
                return Tuple.tuple(e.v1, sum, decreaseHalf);
            })
            .sortedBy(x -> x.v3, Comparator.reverseOrder()).toList();

        RecommendAppBean recommendAppBean = new RecommendAppBean();
        recommendAppBean.setJsonLabel("MusicApps");
        RecommendAppBean.Apps apps = recommendAppBean.genApps();
        // Initial capacity is min(size, 10).
        apps.setAppList(new ArrayList<>(appList.size() > MAX_APPS ? MAX_APPS : appList.size()));
        // Copies at most MAX_APPS entries, in score order.
        for (int i = 0; i < MAX_APPS && i < appList.size(); i++) {
            RecommendAppBean.AppInfo appInfo = new RecommendAppBean.AppInfo();
            appInfo.setPkgName(appList.get(i).v1);
            appInfo.setCounts(appList.get(i).v2);
            apps.getAppList().add(appInfo);
        }
        // Confidence is 0.88 even when the list is empty.
        apps.setConfidence(CONFIDENCE);
        recommendAppBean.getAppsList().add(apps);
        BeanDbUtils.saveJsonData("3", "app", "MusicApps", recommendAppBean.toJson());
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The window starts at the day boundary seven days back and spans 7 × 86,400,000 ms.
        long startTime = DateUtils.startOfDayOf(timestamp, -1 * WINDOW_DAYS);
        long endTime = startTime + WINDOW_DAYS * MILLIS_PER_DAY;
        buildRecommendation(startTime, endTime);
    }
}
