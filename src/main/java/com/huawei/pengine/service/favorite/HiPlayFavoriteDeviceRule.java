/*
 * Builds the HiPlay favorite device profile from the 14-day window of records with data type 20114
 * that starts at the day start DateUtils.startOfDayOf returns for offset -14. onEvent queries
 * those records, parses each with HiPlayQueryHelper, merges them into one
 * HiPlayFavoriteDeviceBean, rescales confidences inside every period and location, and stores the
 * result as JSON in a UserProfiling entry. An empty query result or an empty merged bean ends the
 * run before anything is written.
 */
package com.huawei.pengine.service.favorite;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.HiPlayFavoriteDeviceInfo;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SpecificLocationBean;
import com.huawei.pengine.service.bean.userprofiling.multidevice.SpecificPeriodBean;
import com.huawei.pengine.service.columns.ColumnBasicSchema;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 常听设备生成规则
 */
@JobInfo(name = "HiPlayFavoriteDeviceRule", group = "HiPlayFavoriteDevice")
public class HiPlayFavoriteDeviceRule implements WriteListener {
    private static final int defaultDeviceLimit = 2;

    /**
     * Sorts each location's device list by metric, highest first, then normalizes confidences
     * separately for each source device id; groupingBy keeps that sorted order inside each group.
     */
    private void normalizeLocationConfidence(SpecificPeriodBean specificPeriodBean) {
        for (Map.Entry<String, SpecificLocationBean> entry : specificPeriodBean.getMultiLocations().entrySet()) {
            List<HiPlayFavoriteDeviceInfo> times = entry.getValue().getHiPlayFavoriteDeviceInfo();
            times.sort(Comparator.comparing(HiPlayFavoriteDeviceInfo::getMetric, Comparator.reverseOrder()));
            Map<String, List<HiPlayFavoriteDeviceInfo>> fromDeviceToTimesMap = times.stream().collect(
                Collectors.groupingBy(HiPlayFavoriteDeviceInfo::getFromDeviceId));
            for (Map.Entry<String, List<HiPlayFavoriteDeviceInfo>> entry1 : fromDeviceToTimesMap.entrySet()) {
                normalizeConfidence(entry1.getValue());
            }
        }
    }

    /**
     * Sets each item's confidence to its share of the group's metric total, rounded half-up to two
     * decimals; e.g. metrics 3 and 1 give 0.75 and 0.25, while three metrics of 1 give 0.33 each,
     * so the rounded values need not sum to 1.
     */
    private void normalizeConfidence(List<HiPlayFavoriteDeviceInfo> info) {
        long metric = info.stream().mapToLong(HiPlayFavoriteDeviceInfo::getMetric).sum();
        // A zero total would mean dividing by zero, so such a group keeps whatever confidence
        // values it already had.
        if (metric == 0) {
            return;
        }
        for (HiPlayFavoriteDeviceInfo item: info) {
            double confidence = (double) item.getMetric() / metric;
            // A BigDecimal built from a double rounds the double's exact binary value, not its
            // shortest decimal text.
            confidence = new BigDecimal(confidence).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            item.setConfidence(confidence);
        }
    }

    /**
     * Each period of each favorite bean is handled independently, and within a period each
     * location is handled independently.
     */
    private void normalizePeriods(HiPlayFavoriteDeviceBean bean) {
        for (HiPlayFavoriteBean item : bean.getHiPlayFavoriteBeanList()) {
            for (Map.Entry<String, SpecificPeriodBean> entry : item.getMultiPeriods().entrySet()) {
                normalizeLocationConfidence(entry.getValue());
            }
        }
    }

    /**
     * Returns records whose timestamp lies in [startTs, endTs) and whose data type is 20114; a
     * record stamped exactly endTs is excluded.
     */
    private List<MidHiPlayFavoriteDeviceBean> queryFavoriteDevices(long startTs, long endTs) {
        LogicalExpression expr = ColumnBasicSchema.timestamp.ge(startTs).lt(endTs)
            .and(ColumnBasicSchema.dataType.eq(20114L));
        return BeanDbUtils.queryList(QueryBuilder.from(MidHiPlayFavoriteDeviceBean.class).where(expr));
    }

    /**
     * Writes the JSON as a UserProfiling row with parent device, key HiPlayFavoriteDevice and
     * level 3, stamped with the current wall-clock time rather than the event timestamp.
     */
    private void saveFavoriteResult(String jsonResult) {
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("device");
        userProfiling.setUriKey("HiPlayFavoriteDevice");
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(jsonResult);
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    @Override
    public void onEvent(Session2 session, long timeStamp) {
        // 获取前14天的播放数据
        long startTs = DateUtils.startOfDayOf(timeStamp, -14);
        // 1209600000 ms is 14 × 86400000, so the window spans 14 whole days from startTs,
        // excluding its end.
        List<MidHiPlayFavoriteDeviceBean> records = queryFavoriteDevices(startTs, startTs + 1209600000L);
        if (records.isEmpty()) {
            return;
        }

        // 将不同的设备数据合并
        HiPlayFavoriteDeviceBean result = HiPlayQueryHelper.mergeFavoriteDeviceBeans(
            records.stream().map(HiPlayQueryHelper::parseFavoriteDevice).collect(Collectors.toSet()));
        // Parsed beans pass through a Set before merging, so equal parsed results count once; the
        // merged bean can still be empty, which skips normalization and the write.
        if (result.isEmpty()) {
            return;
        }

        // 考虑地点和时间段之后时间比例需要重新进行归一化处理
        normalizePeriods(result);

        saveFavoriteResult(JsonOps.toJson(result));
    }
}
