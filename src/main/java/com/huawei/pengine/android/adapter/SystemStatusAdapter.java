/*
 * Implements Timestamped from device status. isExpired returns the charging state, and
 * getTimestamp returns the screen-off timestamp from AppUtils.
 */
package com.huawei.pengine.android.adapter;

import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.provider.Timestamped;

/**
 * timestamp tools
 */
public class SystemStatusAdapter implements Timestamped {
    @Override
    public boolean isExpired() {
        return AppUtils.isCharging();
    }

    @Override
    public long getTimestamp() {
        return AppUtils.getScreenOffTimestamp();
    }
}
