/*
 * Singleton Function that casts its argument to MidFreshSettingUserBean.HistoryScoreListBean and
 * returns that same reference, so the object passes through untouched and no copy is made.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import java.util.function.Function;

public final class HistoryScoreListBeanReader implements Function {

    public static final HistoryScoreListBeanReader INSTANCE = new HistoryScoreListBeanReader();

    private HistoryScoreListBeanReader() {
    }

    /**
     * Returns the given HistoryScoreListBean unchanged; other types throw ClassCastException.
     */
    @Override
    public final Object apply(Object o) {
        // Casting null succeeds in Java, so a null argument is returned as null rather than
        // failing.
        MidFreshSettingUserBean.HistoryScoreListBean input = (MidFreshSettingUserBean.HistoryScoreListBean) o;
        return input;
    }
}
