package com.huawei.hiai.pdk.util;

import android.text.TextUtils;

/**
 * server product info
 *
 */
public class ProductUtil {
    /**
     * default device type
     */
    public static final String DEVICE_TYPE_DEFAULT = "default";
    /**
     * tablet device type
     */
    public static final String DEVICE_TYPE_TABLET = "tablet";
    /**
     * tv device type
     */
    public static final String DEVICE_TYPE_TV = "tv";
    /**
     * car device type
     */
    public static final String DEVICE_TYPE_CAR = "car";
    /**
     * watch device type
     */
    public static final String DEVICE_TYPE_WATCH = "watch";
    /**
     * Log tag for this class; LogUtil prepends "HiAI_".
     */
    private static final String TAG = "l";
    private static final String TRUE_VALUE = "true";
    private static final String EMPTY = "";
    private static final String PROP_CHARACTERISTICS = "ro.build.characteristics";
    private static final String PROP_PRODUCT_MODEL = "ro.product.model";
    private static final String PROP_BOARD_PLATFORM = "ro.board.platform";
    private static final String PROP_EMUI_LITE = "ro.build.hw_emui_lite.enable";
    private static final String EMULATOR_PLATFORM = "hmos_emulator";
    private static final String SMF_MODEL = "SMF-20";

    /**
     * Replaced in the static block. Field initializers and static blocks run in textual order at
     * class load.
     */
    private static String productModel = EMPTY;
    /**
     * These properties are read once at class load. Later property changes are not seen.
     */
    private static String deviceType = SystemPropUtil.getProperty(PROP_CHARACTERISTICS, EMPTY);
    private static String boardPlatform = SystemPropUtil.getProperty(PROP_BOARD_PLATFORM, EMPTY);
    private static String emuiLite = SystemPropUtil.getProperty(PROP_EMUI_LITE, EMPTY);

    static {
        productModel = SystemPropUtil.getProperty(PROP_PRODUCT_MODEL, EMPTY);
    }

    private ProductUtil() {
    }

    /**
     * Identify model
     *
     * @return product model
     */
    public static String getProductModel() {
        return productModel;
    }

    /**
     * Identify product type
     *
     * @return product type
     */
    public static String getDeviceType() {
        return deviceType;
    }

    /**
     * Get Device Type Code
     * i.e: <table border="1">
     * <thead><tr><td>number</td><td>content</td></tr></thead>
     * <tbody><tr><td>1</td><td>default</td></tr>
     * <tr><td>2</td><td>tablet</td></tr>
     * <tr><td>3</td><td>tv</td></tr></tbody></table>
     *
     * @return Device Type Code , -1 is result is invalid or error happens
     */
    public static int getDeviceTypeCode() {
        // A missing or empty characteristics property gives -1.
        if (TextUtils.isEmpty(deviceType)) {
            LogUtil.warn(TAG, "sProductType is empty");
            return -1;
        }
        // Any other non-empty value maps to 1, including "car" and "watch". The switch compares
        // the whole string, so "tablet,foo" also maps to 1.
        int result = 1;
        switch (deviceType) {
            case DEVICE_TYPE_TABLET:
                result = 2;
                break;
            case DEVICE_TYPE_TV:
                result = 3;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Is car system
     *
     * @return {@code true}  on the car system ,{@code false} (not on the car system)
     */
    public static boolean isCar() {
        return DEVICE_TYPE_CAR.equals(deviceType);
    }

    /**
     * Whether is wearable or car
     *
     * @return {@code true} is wearable or car,{@code false} is not
     */
    public static boolean isWearableOrCar() {
        // This model counts as wearable or car whatever its characteristics say.
        if (SMF_MODEL.equals(getProductModel())) {
            return true;
        }
        String type = getDeviceType();
        if (DEVICE_TYPE_CAR.equals(type)) {
            return true;
        }
        if (DEVICE_TYPE_WATCH.equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Whether current system is emulator
     *
     * @return {@code true}： current system is emulator，{@code false} not
     */
    public static boolean isEmulator() {
        // Exact, case-sensitive match on the board platform property.
        return EMULATOR_PLATFORM.equals(boardPlatform);
    }

    /**
     * Determine whether or not the product type is tv
     *
     * @return {@code true} is tv,{@code false} is not tv
     */
    public static boolean isTv() {
        // Logs the device type on every call.
        LogUtil.info(TAG, "product type is:" + deviceType);
        return DEVICE_TYPE_TV.equals(deviceType);
    }

    /**
     * check current system is emuiLite or not
     *
     * @return {@code true}  is emuiLite，{@code false} not.
     */
    public static boolean isEmuiLite() {
        LogUtil.debug(TAG, "device model is:" + emuiLite);
        // Only the exact lowercase "true" counts. "1" or "TRUE" read as false.
        return TRUE_VALUE.equals(emuiLite);
    }
}
