package com.huawei.pengine.service.bean.shorttermprofiling;

import java.util.function.Function;

public final class HistoryScoreListBeanWriter implements Function {

    public static final HistoryScoreListBeanWriter INSTANCE = new HistoryScoreListBeanWriter();

    private HistoryScoreListBeanWriter() {
    }

    /**
     * Runs validate, not normalize, on the same instance and returns it; any other type throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object o) {
        MidFreshSettingUserBean.HistoryScoreListBean input = (MidFreshSettingUserBean.HistoryScoreListBean) o;
        input.validate();
        return input;
    }
}
