/*
 * Singleton Function that casts its argument to MidChargingInfoBean and returns the same
 * reference, so no copy is made and a null argument comes back as null.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import java.util.function.Function;

public final class ChargingInfoBeanNormalizer implements Function {

    public static final ChargingInfoBeanNormalizer INSTANCE = new ChargingInfoBeanNormalizer();

    private ChargingInfoBeanNormalizer() {
    }

    /**
     * Returns the same instance unchanged. Other types throw ClassCastException.
     */
    @Override
    public final Object apply(Object o) {
        MidChargingInfoBean input = (MidChargingInfoBean) o;
        return input;
    }
}
