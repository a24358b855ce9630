package com.huawei.pengine.service.app.rules;

import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;

import java.util.function.Function;

/**
 * Singleton; the input must be an AppUsageStateOriginBean, which is passed to setNameMap and then
 * returned.
 */
public final class AppUsageStateOriginFunction implements Function {
    public static final AppUsageStateOriginFunction INSTANCE = new AppUsageStateOriginFunction();

    private AppUsageStateOriginFunction() {}

    @Override
    public final Object apply(Object input) {
        AppUsageStateOriginBean appUsageStateOriginBean = (AppUsageStateOriginBean) input;
        AppUsageStateOriginRule.setNameMap(appUsageStateOriginBean);
        return appUsageStateOriginBean;
    }
}
