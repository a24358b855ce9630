package com.huawei.pengine.service.app.rules;

import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.function.Function;

/**
 * Singleton; the input must be an AppUsageStateOriginBean, whose package name and uid are recorded
 * through PredictionUtils.recordValue; the bean is then returned.
 */
public final class AppUsageStateOriginFunction implements Function {
    public static final AppUsageStateOriginFunction INSTANCE = new AppUsageStateOriginFunction();

    private AppUsageStateOriginFunction() {}

    @Override
    public final Object apply(Object input) {
        AppUsageStateOriginBean appUsageStateOriginBean = (AppUsageStateOriginBean) input;
        PredictionUtils.recordValue(appUsageStateOriginBean.getPackageName(), appUsageStateOriginBean.getAppUid());
        return appUsageStateOriginBean;
    }
}
