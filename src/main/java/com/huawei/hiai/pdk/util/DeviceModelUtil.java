package com.huawei.hiai.pdk.util;

/**
 * Device model of this device.
 */
public class DeviceModelUtil {
    private DeviceModelUtil() {
    }

    /**
     * The product model (ro.product.model).
     *
     * @return device model
     */
    public static String getDeviceModel() {
        return ProductUtil.getProductModel();
    }
}
