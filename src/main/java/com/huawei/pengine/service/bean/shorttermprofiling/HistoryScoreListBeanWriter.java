/*
 * Singleton Function that casts its argument to MidFreshSettingUserBean.HistoryScoreListBean and
 * returns the same reference; the private constructor leaves INSTANCE as the only instance.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import java.util.function.Function;

public final class HistoryScoreListBeanWriter implements Function {

    public static final HistoryScoreListBeanWriter INSTANCE = new HistoryScoreListBeanWriter();

    private HistoryScoreListBeanWriter() {
    }

    /**
     * Returns the same instance unchanged; any other type throws ClassCastException.
     */
    @Override
    public final Object apply(Object o) {
        // A null argument passes the cast and is returned as null, since casting null never
        // throws.
        MidFreshSettingUserBean.HistoryScoreListBean input = (MidFreshSettingUserBean.HistoryScoreListBean) o;
        return input;
    }
}
