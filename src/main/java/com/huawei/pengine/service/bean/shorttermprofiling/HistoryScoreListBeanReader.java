package com.huawei.pengine.service.bean.shorttermprofiling;

import java.util.function.Function;

public final class HistoryScoreListBeanReader implements Function {

    public static final HistoryScoreListBeanReader INSTANCE = new HistoryScoreListBeanReader();

    private HistoryScoreListBeanReader() {
    }

    /**
     * Runs normalize on the given HistoryScoreListBean in place and returns it; null input throws
     * NullPointerException.
     */
    @Override
    public final Object apply(Object o) {
        MidFreshSettingUserBean.HistoryScoreListBean input = (MidFreshSettingUserBean.HistoryScoreListBean) o;
        input.normalize();
        return input;
    }
}
