package com.huawei.pengine.service.bean.shorttermprofiling;

import java.util.function.Function;

public final class ChargingInfoBeanNormalizer implements Function {

    public static final ChargingInfoBeanNormalizer INSTANCE = new ChargingInfoBeanNormalizer();

    private ChargingInfoBeanNormalizer() {
    }

    /**
     * Normalizes the bean in place and returns the same instance. Other types throw
     * ClassCastException, and null throws NullPointerException.
     */
    @Override
    public final Object apply(Object o) {
        MidChargingInfoBean input = (MidChargingInfoBean) o;
        input.normalize();
        return input;
    }
}
