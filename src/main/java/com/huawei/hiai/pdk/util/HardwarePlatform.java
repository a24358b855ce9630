package com.huawei.hiai.pdk.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Hardware information management class
 */
public class HardwarePlatform {
    /**
     * HI 3751V811
     */
    private static final String HI3751V811_NAME = "Hi3751V811";
    /**
     * Read once in the static block. The value never changes while the process runs.
     */
    private static final String HARDWARE_PROP = "ro.hardware";
    private static final String DEVICE_NAME_PROP = "persist.sys.device.name";
    private static final String KIRIN_970_NAME = "kirin970";
    private static final String KIRIN_980_NAME = "kirin980";
    private static final String KIRIN_990_NAME = "kirin990";
    private static final String KIRIN_990E_NAME = "kirin990E";
    private static final String MTK_PREFIX = "mt";
    private static final String QCOM_PREFIX = "qcom";
    /**
     * Entries are matched with contains, so an entry also matches any longer name that includes
     * it. For example, "kirin9000" matches "kirin9000E".
     */
    private static final List<String> SUPPORTED_CHIPS = Arrays
            .asList("orlando", "kirin810", "kirin720", "kirin820", "kirin985", "denver", "kirin825", "baltimore",
                    "kirin9000", "kirin9000E", "HexaCP");
    /**
     * Checked on its own, apart from platformType, so a chip can be both high-end and SUPPORTED.
     */
    private static final List<String> HIGH_END_CHIPS = Arrays.asList("baltimore", "kirin9000", "kirin9000E");
    private static String deviceName = "";
    /**
     * These codes are only compared for equality inside this class. They just need to be distinct.
     */
    private static final int PLATFORM_UNKNOWN = 0;
    private static final int PLATFORM_KIRIN_970 = 1;
    private static final int PLATFORM_KIRIN_980 = 2;
    private static final int PLATFORM_SUPPORTED = 3;
    private static final int PLATFORM_KIRIN_990 = 4;
    private static final int PLATFORM_MTK = 6;
    private static final int PLATFORM_QCOM = 7;
    private static int platformType = PLATFORM_UNKNOWN;
    private static String sHardwareInfo = "";
    private static boolean sIsHighEndChip = false;

    static {
        // The hardware name must be read before the two steps below, because both classify it. A
        // missing property gives "", which is not high-end and is PLATFORM_UNKNOWN.
        sHardwareInfo = SystemPropUtil.getProperty(HARDWARE_PROP, "");
        sIsHighEndChip = isHighEndChip(sHardwareInfo);
        detectPlatformType(sHardwareInfo);
        deviceName = SystemPropUtil.getProperty(DEVICE_NAME_PROP, "");
    }

    private HardwarePlatform() {
    }

    /**
     * Get Hardware Info
     *
     * @return Hardware info
     */
    public static String getHardwareName() {
        return sHardwareInfo;
    }

    /**
     * Whether device is High-End
     *
     * @return {@code true} if this device is High-End,{@code false} if this device is not High-End.
     */
    public static boolean isHighEnd() {
        return sIsHighEndChip;
    }

    private static boolean isHighEndChip(String chipset) {
        // TextUtils.isEmpty also covers null, so a null name is not high-end and does not throw.
        if (TextUtils.isEmpty(chipset)) {
            return false;
        }
        for (String highEndChip : HIGH_END_CHIPS) {
            if (chipset.contains(highEndChip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether current platform is unknown
     *
     * @return {@code true} if current platform is unknown,{@code false} if current platform is known
     */
    public static boolean isUnknownPlatform() {
        return platformType == PLATFORM_UNKNOWN;
    }

    /**
     * Whether platform is Hi 3751V811
     *
     * @return {@code true} if this platform is Hi 3751V811,{@code false} if this platform is not Hi 3751V811
     */
    public static boolean isHi3751V811() {
        // Uses the device-name property, not ro.hardware, and compares exactly and
        // case-sensitively.
        return HI3751V811_NAME.equals(deviceName);
    }

    /**
     * Whether platform is Kirin 970
     *
     * @return {@code true} if this platform is Kirin 970,{@code false} if this platform is not Kirin 970
     */
    public static boolean isKirin970() {
        return platformType == PLATFORM_KIRIN_970;
    }

    /**
     * Whether platform is Kirin 980
     *
     * @return {@code true} if this platform is Kirin 980,{@code false} if this platform is not Kirin 980
     */
    public static boolean isKirin980() {
        return platformType == PLATFORM_KIRIN_980;
    }

    /**
     * Whether platform is Kirin 990 Series
     *
     * @return {@code true} if this platform is Kirin 990 Series,{@code false} if this platform is not Kirin 990 Series
     */
    public static boolean isKirin990Series() {
        return platformType == PLATFORM_KIRIN_990;
    }

    /**
     * Whether local devices are special models
     *
     * @return {@code true}  This device is a special model.
     */
    public static boolean isSpecialModel() {
        // Delegates to ProductUtil, which tests whether its lite property equals "true".
        return ProductUtil.isEmuiLite();
    }

    private static boolean startsWithMtk(String chipset) {
        // Case-sensitive prefix test with no null check. It relies on the caller passing a
        // non-null name.
        return chipset.startsWith(MTK_PREFIX);
    }

    /**
     * Whether platform is mtk Platform
     *
     * @return {@code true} if this platform is mtk,{@code false} if this platform is not
     */
    public static boolean isMtkPlatform() {
        return platformType == PLATFORM_MTK;
    }

    /**
     * Whether platform is Kirin Family
     *
     * @return {@code true} if this platform is Kirin Family,{@code false} if this platform is not Kirin Family
     */
    public static boolean isKirinFamily() {
        // The Kirin family includes every SUPPORTED_CHIPS entry, including names that do not start
        // with "kirin".
        return isKirin970() || isKirin980() || isSupportedPlatform() || isKirin990Series();
    }

    /**
     * Whether current platform is supported
     *
     * @return {@code true} if this platform is supported, {@code false} if this platform is not supported
     */
    public static boolean isSupportedPlatform() {
        return platformType == PLATFORM_SUPPORTED;
    }

    private static boolean containsSupportedChip(String chipset) {
        // Null or empty names never count as supported.
        if (TextUtils.isEmpty(chipset)) {
            return false;
        }
        for (String supportedChip : SUPPORTED_CHIPS) {
            if (chipset.contains(supportedChip)) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWithQcom(String chipset) {
        return chipset.startsWith(QCOM_PREFIX);
    }

    /**
     * Whether platform is qcom Platform
     *
     * @return {@code true} if this platform is qcom,{@code false} if this platform is not
     */
    public static boolean isQcomPlatform() {
        return platformType == PLATFORM_QCOM;
    }

    private static void detectPlatformType(String hardwareName) {
        // The first match wins, so the order matters: exact Kirin names, then the supported-list
        // substrings, then the vendor prefixes. A name that contains a supported chip and also
        // starts with "mt" is classed SUPPORTED, not MTK.
        if (KIRIN_970_NAME.equals(hardwareName)) {
            platformType = PLATFORM_KIRIN_970;
        } else if (KIRIN_980_NAME.equals(hardwareName)) {
            platformType = PLATFORM_KIRIN_980;
        } else if (KIRIN_990_NAME.equals(hardwareName) || KIRIN_990E_NAME.equals(hardwareName)) {
            platformType = PLATFORM_KIRIN_990;
        } else if (containsSupportedChip(hardwareName)) {
            platformType = PLATFORM_SUPPORTED;
        } else if (startsWithMtk(hardwareName)) {
            platformType = PLATFORM_MTK;
        } else if (startsWithQcom(hardwareName)) {
            platformType = PLATFORM_QCOM;
        } else {
            // Empty names and names that match nothing end here.
            platformType = PLATFORM_UNKNOWN;
        }
    }
}
