/*
 * Computes the share of stored records flagged overseas and saves it as a JSON UserProfiling entry
 * keyed OverseasRatio under parent "behavioral". The entry also holds the record count as window
 * and a fixed confidence of 0.88. Records are selected by data type 20108, and the ratio is
 * rounded to two places via MathUtils.round.
 */
package com.huawei.pengine.core.profiling.rule;

import com.huawei.pengine.core.bean.shorttermprofiling.MidOverseasRatioBean;
import com.huawei.pengine.core.bean.userprofiling.behavioral.OverseasRatioBean;
import com.huawei.pengine.core.column.ProbeColumns;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.List;
import java.util.Optional;

/**
 * 近期出境比例计算
 */
@JobInfo(name = "overseasRatioRule", group = "overseasRatio")
public class OverseasRatioRule implements WriteListener {
    private static final double OVERSEAS_CONFIDENCE = 0.88;

    private static final String OVERSEAS_FLAG = "1";

    /**
     * 计算近期出境比例
     */
    @Override
    public void onEvent(Session2 conn, long writeVersion) {
        queryLeaveRecords().ifPresent((lrr) -> computeRatio(lrr));
    }

    private void computeRatio(List<MidOverseasRatioBean> lrr) {
        // With no records the window is 0 and nothing is saved, which also avoids dividing by
        // zero.
        int leaveWindow = lrr.size();
        int overseas = countOverseas(lrr);
        if (leaveWindow > 0) {
            // Casting to double before dividing makes 1 of 4 give 0.25 instead of integer 0.
            double ratio = MathUtils.round((double) overseas / leaveWindow, 2);
            persistRatio(ratio, leaveWindow);
        }
    }

    private static void saveRecord(String value) {
        UserProfiling profiling = new UserProfiling();
        profiling.setLevel("3");
        profiling.setParent("behavioral");
        profiling.setUriKey("OverseasRatio");
        profiling.setUriValue(value);
        profiling.setTimestamp(DateUtils.now());
        BeanDbUtils.saveOrUpdateEntity(profiling);
    }

    private void persistRatio(double ratio, int leaveWindow) {
        OverseasRatioBean bean = new OverseasRatioBean();
        bean.setLeaveWindow(leaveWindow);
        bean.setRatio(ratio);
        bean.setOverseasConfidence(OVERSEAS_CONFIDENCE);
        bean.toJson().ifPresent(OverseasRatioRule::saveRecord);
    }

    private Optional<List<MidOverseasRatioBean>> queryLeaveRecords() {
        Comparison cond = ProbeColumns.DATA_TYPE.eq(20108L);
        QueryBuilder<MidOverseasRatioBean> qb = QueryBuilder.from(MidOverseasRatioBean.class).where(cond);
        List<MidOverseasRatioBean> beanList = BeanDbUtils.queryList(qb);
        // The Optional is empty only when queryList returns null; an empty list passes on and is
        // stopped by the window check.
        return beanList != null ? Optional.ofNullable(beanList) : Optional.empty();
    }

    private int countOverseas(List<MidOverseasRatioBean> lrr) {
        int overseas = 0;
        for (MidOverseasRatioBean bean : lrr) {
            // Only the exact string "1" counts as overseas; every other value counts as not
            // overseas.
            if (bean.getIsOverseas().equals(OVERSEAS_FLAG)) {
                overseas++;
            }
        }
        return overseas;
    }
}
