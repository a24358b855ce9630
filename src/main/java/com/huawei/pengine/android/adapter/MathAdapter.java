package com.huawei.pengine.android.adapter;

import com.huawei.pengine.android.util.LocationUtil;
import com.huawei.pengine.provider.BatchWriter;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.util2.Assert;

/**
 * get distance from location tools
 *
 */
public class MathAdapter implements DistanceCalculator {
    /**
     * Arguments are source longitude and latitude, then destination longitude and latitude, as
     * DistanceCalculator declares them. The unit is whatever LocationUtil.getDistance returns.
     */
    @Override
    public float calculateDistance(double sLati, double sLong, double dLati, double dLong) {
        return LocationUtil.getDistance(sLati, sLong, dLati, dLong);
    }

    /**
     * Key and closure go through Assert.assertNotNull2 before reaching LocationUtil.
     */
    @Override
    public void register(String key, BatchWriter closure) {
        Assert.assertNotNull2(key, closure);
        LocationUtil.register(key, closure);
    }
}
