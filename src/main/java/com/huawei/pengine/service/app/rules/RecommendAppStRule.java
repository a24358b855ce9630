/*
 * Counts, for the day before the event, how many type 1000 state rows each dictionary app has, and
 * stores one type 20043 row per app. onEvent deletes the day's unfinished 20043 rows first and
 * skips counting when that delete fails. aggregateAppUsage reads the dictionary rows with serial
 * number 7 and joins them with the day's state rows on package name. It then groups by package and
 * inserts one count per package.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.beans.bean.dict.RecommendAppDictBean;
import com.huawei.pengine.beans.meta.schema.AppInfoColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRecommendAppBean;
import com.huawei.pengine.service.columns.IntColumnSchema;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 输出用户准备启动应用的预测描述
 */
@JobInfo(group = "recommendApp", name = "recommendAppSTRule")
public class RecommendAppStRule implements CommitListener {
    private static final int VERSION = 1;

    /**
     * 天数毫秒数
     */
    private static final long MILLIS_PER_DAY = 1000L * 60 * 60 * 24;

    /**
     * 统计字典表中的应用在[startTime, endTime)内的使用次数，并存为中间数据
     */
    private void aggregateAppUsage(long startTime, long endTime) {
        // 读取推荐应用字典
        Comparison maxValue = AppInfoColumns.DATA_SERIAL_NUMBER.eq(7L);
        List<RecommendAppDictBean> queryDictSvnData = BeanDbUtils.queryList(
            QueryBuilder.from(RecommendAppDictBean.class).where(maxValue));
        // 时间范围内的应用使用状态记录
        LogicalExpression uploadFreq = IntColumnSchema.timestamp.ge(startTime).lt(endTime)
            .and(IntColumnSchema.dataType.eq(1000L));

        try (Stream<AppUsageStateBean> appUsageStates =
            JobGuard.streamOf(DataAccess.select(QueryBuilder.from(AppUsageStateBean.class).where(uploadFreq)))) {

            // Apps missing from the dictionary, or without state rows that day, produce no row. If
            // the dictionary lists the same package twice, each state row joins twice and the
            // count doubles.
            SeqStream<MidRecommendAppBean> appUsageStream = SeqStream.ofIterable(queryDictSvnData)
                // 将字典表应用和使用记录按包名关联
                .innerJoin(SeqStream.ofStream(appUsageStates), (dictSvn, applist) -> dictSvn.getAppPkgName().equals(applist.getPackageName()))

                // 根据应用名称分组
                .grouped(a -> a.v1.getAppPkgName(), Collectors.toList())

                // 统计每个应用的使用次数
                .map(a -> {
                    MidRecommendAppBean midRecommendAppBean = new MidRecommendAppBean();
                    midRecommendAppBean.setDataType(20043L);
                    // The timestamp is the start of the processed day, from which RecommendAppRule
                    // computes the age in days.
                    midRecommendAppBean.setTimestamp(startTime);

                    // The count equals the number of joined pairs for the package; for example, 3
                    // matching state rows give counts 3.
                    long sumCounts = a.v2.size();
                    midRecommendAppBean.setPackageName(a.v1);
                    midRecommendAppBean.setCounts(sumCounts);

                    return midRecommendAppBean;
                });
            // Runs inside the try block because toList consumes the state stream, which closes
            // when the block exits.
            DataAccess.insertAll(appUsageStream.toList());
        }
    }

    /**
     * 删除未处理完成的数据，失败则返回false，并跳过该次后续算法流程
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @return boolean
     */
    private boolean deleteStaleData(long startTime, long endTime) {
        try {
            // Clears type 20043 rows in [startTime, endTime) before new counts are inserted.
            BeanDbUtils.deleteUncompletedData(MidRecommendAppBean.class, 20043L, startTime, endTime);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            // Returning false makes onEvent skip aggregation for this event.
            return false;
        }
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Logger.getInstance().debug("Start to process CellInfo");
        // Processes the whole previous day: from the day boundary one day back, for 86,400,000 ms.
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        long endTime = startTime + MILLIS_PER_DAY;
        if (deleteStaleData(startTime, endTime)) {
            aggregateAppUsage(startTime, endTime);
        }
    }
}
