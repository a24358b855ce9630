/*
 * Answers each ConfigFlags query from device properties: isEnabled holds on "default" devices,
 * isDebug on tablets, isRecording on cars, and getProfile gives the device UDID or null when none
 * is found.
 */
package com.huawei.pengine.android.util;

import com.huawei.pengine.provider.ConfigFlags;

/**
 * Provides device characteristics and identifiers read from system properties.
 */
public class DeviceInfoProvider implements ConfigFlags {

    @Override
    public boolean isEnabled() {
        return SystemPropertiesUtil.isDefault();
    }

    @Override
    public boolean isDebug() {
        return SystemPropertiesUtil.isTablet();
    }

    @Override
    public boolean isRecording() {
        return SystemPropertiesUtil.isCar();
    }

    @Override
    public String getProfile() {
        return SystemPropertiesUtil.getDeviceUdid().orElse(null);
    }
}
