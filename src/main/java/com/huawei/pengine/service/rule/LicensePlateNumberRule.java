/*
 * Turns the plate intermediate records of the last 90 days into the user's top licence plates and
 * saves them as user JSON data. On each event it reads data type 20016 records from the start of
 * the day 90 days back up to the event time, newest first. It groups them by plate, counts
 * occurrences, distinct source data types and distinct package names, and ranks the plates on
 * those counts. Up to ten plates are kept and each gets the fixed confidence. When no plate
 * remains, null is saved in place of JSON.
 */
package com.huawei.pengine.service.rule;

import org.jooq.lambda.tuple.Tuple;
import app.stream.collect.SeqStream;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.shorttermprofiling.MidLicensePlateNumberBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.LicensePlateNumber;
import com.huawei.pengine.service.bean.userprofiling.userinfo.LicensePlateNumberUp;
import com.huawei.pengine.core.column.TickColumns;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 计算车牌信息任务
 *
 */
@JobInfo(group = "licensePlateNumber", name = "licensePlateNumberRule")
public class LicensePlateNumberRule implements WriteListener {
    // 选择的时间窗口，最近三个月
    private static final int daysWindow = 90;
    // 车牌的置信度
    private static final double confidence = 0.88;
    // 最多选取的车牌数
    private static final int maxPlates = 10;
    // 排名第一的得分及每降一名扣减的分数
    private static final double baseScore = 0.8;
    /**
     * The score at zero-based rank n is 0.8 - 0.01 * n, so rank 0 scores 0.8 and rank 9 scores
     * 0.71. The score only orders plates and is not written out.
     */
    private static final double decayStep = 0.01;

    // /////////////////上传//////////////////////////

    /**
     * 保存车牌数据，无车牌时写入空值
     */
    private void uploadNumberPlates(LicensePlateNumber data) {
        // Saves under the keys "3", "user" and "LicensePlateNumber". An empty plate list stores
        // null, and otherwise the data is converted by JsonOps.toJson with a LicensePlateNumberUp
        // transform.
        BeanDbUtils.saveJsonData(
                "3",
                "user",
                "LicensePlateNumber",
                data.getNumberPlates().isEmpty() ? null
                        : JsonOps.toJson(data, number -> new LicensePlateNumberUp().transform(number)));
    }

    // //////////////////加载数据///////////////////////////////////////////

    /**
     * 读取最近三个月的车牌数据
     *
     * @param currentTime 任务时刻的时间戳
     */
    private Optional<List<MidLicensePlateNumberBean>> queryRecentPlates(Long currentTime) {
        // The range is [start of day 90 days back, currentTime), half-open at the event time.
        final long beginTime = DateUtils.startOfDayOf(currentTime, -daysWindow);
        final ColumnRef timestamp = TickColumns.TIMESTAMP;
        final LogicalExpression midLicensePlateNumberBeanCond = timestamp.ge(beginTime)
                .and(timestamp.lt(currentTime))
                .and(TickColumns.DATA_TYPE.eq(20016L));
        try (Stream<MidLicensePlateNumberBean> sx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidLicensePlateNumberBean.class)
                        .where(midLicensePlateNumberBeanCond).orderBy(timestamp, "DESC")))) {
            // When the query finds no rows and toList gives an empty list, the result is still
            // present. onEvent then uploads an empty plate list, which is saved as null.
            return Optional.ofNullable(SeqStream.ofStream(sx).toList());
        }
    }

    // //////////////////计算///////////////////////////////////////////

    @Override
    public void onEvent(final Session2 sess, final long timestamp) {
        // Load, rank, then save. The upload runs whenever the query result is present.
        queryRecentPlates(timestamp)
                .map(this::buildLicensePlateNumber)
                .ifPresent(this::uploadNumberPlates);
    }

    /**
     * Can be called directly on any list of intermediate records. It returns a LicensePlateNumber
     * whose plates are ordered from best to worst rank.
     */
    public LicensePlateNumber buildLicensePlateNumber(List<MidLicensePlateNumberBean> data) {
        LicensePlateNumber licensePlateNumber = new LicensePlateNumber();
        // 车牌统计、打分
        licensePlateNumber.setNumberPlates(SeqStream

                .ofIterable(data)
                // 按车牌分组
                .grouped(MidLicensePlateNumberBean::getNumberPlate, Collectors.toList())
                .map((p) -> {
                    // For example, a plate seen 3 times, from two source data types and one
                    // package, becomes (plate, 3, 2, 1).
                    final long frequency = p.v2.size();
                    final long sourceCount = SeqStream.ofIterable(p.v2).countDistinctBy(MidLicensePlateNumberBean::getSrcDataType);
                    final long appCount = SeqStream.ofIterable(p.v2).countDistinctBy(MidLicensePlateNumberBean::getPackageName);
                    return Tuple.tuple(p.v1, frequency, sourceCount, appCount);
                })
                // 按出现次数、来源数、应用数倒序排序，按排名计算得分
                .sortedBy((t4) -> Tuple.tuple(t4.v2, t4.v3, t4.v4), Comparator.reverseOrder())
                .zipWithIndex()
                .map((t2) -> Tuple.tuple(t2.v1.v1, baseScore - decayStep * t2.v2))
                // 按得分倒序排序，取最大maxPlates个
                .sortedBy((t2) -> t2.v2, Comparator.reverseOrder())
                .limit(maxPlates)
                .map((numberPlate) -> {
                    // Every kept plate gets the same 0.88 confidence, whatever its rank.
                    final LicensePlateNumber.NumberPlate n = new LicensePlateNumber.NumberPlate();
                    n.setPlate(numberPlate.v1);
                    // 固定值，不是判定结果
                    n.setConfidence(confidence);
                    return n;
                })
                .toList());
        return licensePlateNumber;
    }
}
