/*
 * Builds the previous day's per-cluster dwell totals as MidLocationBean rows of data type 20005,
 * the type LocationRule reads over its 90-day window. onEvent first clears the window's 20005
 * rows. It then reads cluster enter/exit records whose COLUMN2 falls inside the window, ordered by
 * COLUMN1. Each enter time is clipped to the window start, durations are summed per cluster, and
 * one row is inserted per cluster with a positive total. If the clean-up fails, nothing is read or
 * written.
 */
package com.huawei.pengine.core.location.query;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.column.WindowColumns;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLocationBean;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 停留区域规则
 *
 */
@JobInfo(group = "location", name = "locationSTRule")
public class LocationSTRule implements CommitListener {
    private static final long ONE_DAY_MS = 86400000L;

    private static final int ONE = 1;

    private static final long ZERO = 0L;

    /**
     * 进入时间早于统计开始时间时，赋值统计开始时间并重算停留时长
     *
     * @param tStamp tStamp
     * @param bean locationbean
     * @return locationbean
     */
    private static ClusterEnterExitBean clampEnterTime(long tStamp, ClusterEnterExitBean bean) {
        // Example: with the window starting at T, a record entering at T - 2h and leaving at T +
        // 1h gets enter time T and duration 1h, so time before the day is not counted. The bean is
        // modified in place.
        if (bean.getEnterTime() < tStamp) {
            bean.setEnterTime(tStamp);
            bean.setDuration(bean.getExitTime() - tStamp);
        }
        return bean;
    }

    private static MidLocationBean toMidLocation(long tStamp, Pair<String, Long> p) {
        // Each row is stamped with the window start, so all rows of one run share one timestamp,
        // which LocationRule uses as part of its grouping key.
        MidLocationBean midSceneBean = new MidLocationBean();
        midSceneBean.setClusterId(p.first);
        midSceneBean.setDuration(p.second);
        midSceneBean.setTimestamp(tStamp);
        return midSceneBean;
    }

    /**
     * Returns false when the helper throws UtilException, which makes onEvent stop before reading
     * anything.
     */
    private boolean deleteUncompletedData(long tStamp, long nextTimestamp) {
        try {
            BeanDbUtils.deleteUncompletedData(MidLocationBean.class,
                    20005L, tStamp, nextTimestamp);
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted data failed");
            return false;
        }
        return true;
    }

    private static boolean hasDuration(Pair<String, Long> p) {
        // Clusters whose summed duration is zero or negative produce no row.
        return p.second > ZERO;
    }

    @Override
    public void onEvent(Session2 session2, long timestamp) {
        long tStamp = DateUtils.startOfDayOf(timestamp, -ONE);
        long nextTimestamp = tStamp + ONE_DAY_MS;
        // 任务不完整数据删除
        if (!deleteUncompletedData(tStamp, nextTimestamp)) {
            return;
        }
        ColumnRef<Long> timesColumn = WindowColumns.COLUMN2;
        // The window is closed at both ends here (le), so a record at exactly nextTimestamp is
        // also included.
        LogicalExpression<Boolean> expr = timesColumn.ge(tStamp).and(timesColumn.le(nextTimestamp));
        Stream<ClusterEnterExitBean> sourceStream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(ClusterEnterExitBean.class).where(expr)
                        .orderBy(WindowColumns.COLUMN1, "ASC")));
        Optional<List<MidLocationBean>> mayBe;
        try (sourceStream) {
            var list = LazyStream.wrap(sourceStream)
                    .map(bean -> clampEnterTime(tStamp, bean))
                    .groupBy(ClusterEnterExitBean::getClusterId,
                            Collectors.summingLong(ClusterEnterExitBean::getDuration))
                    .filter(LocationSTRule::hasDuration)
                    .map(p -> toMidLocation(tStamp, p))
                    .toList();
            // An empty result becomes Optional.empty, so insertAll is skipped when no cluster
            // qualified.
            mayBe = list.isEmpty() ? Optional.empty() : Optional.of(list);
        }
        mayBe.ifPresent(DataAccess::insertAll);
    }
}
