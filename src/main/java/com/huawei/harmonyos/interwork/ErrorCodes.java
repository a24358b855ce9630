/*
 * Holds int constants for results, error codes, a flag, Android API levels and package codes. The
 * private constructor prevents instances. Error codes are grouped by hundreds, and several groups
 * are built by adding offsets to a base. Every constant named ERROR_ plus a number has that number
 * as its value.
 */
package com.huawei.harmonyos.interwork;

/**
 * Result and error code constants.
 */
@SuppressWarnings("WeakerAccess")
public class ErrorCodes {
    public static final int RESULT_SUCCESS = 0;

    /**
     * A bit mask with only the lowest bit set.
     */
    public static final int FLAG_ENABLED = 0x1;

    /**
     * Same value as ERROR_BASE.
     */
    public static final int ERROR_CATEGORY_1000 = 1000;

    // basic errors
    public static final int ERROR_BASE = 1000;
    /**
     * ERROR_BASE + 1 = 1001, and so on to 1004. From 1006 on the values are written as literals,
     * so changing ERROR_BASE moves only these four.
     */
    public static final int ERROR_1001 = (ERROR_BASE + 1);
    public static final int ERROR_1002 = (ERROR_BASE + 2);
    public static final int ERROR_1003 = (ERROR_BASE + 3);
    public static final int ERROR_1004 = (ERROR_BASE + 4);
    public static final int ERROR_1006 = 1006;
    public static final int ERROR_1007 = 1007;
    public static final int ERROR_1008 = 1008;
    public static final int ERROR_1009 = 1009;
    public static final int ERROR_1010 = 1010;
    public static final int ERROR_1011 = 1011;
    public static final int ERROR_1012 = 1012;
    public static final int ERROR_1013 = 1013;
    public static final int ERROR_1014 = 1014;
    public static final int ERROR_1015 = 1015;
    public static final int ERROR_1016 = 1016;
    public static final int ERROR_1017 = 1017;

    // class 1100 relevant errors
    public static final int ERROR_CATEGORY_1100 = 1100;
    /**
     * ERROR_BASE + 100 = 1100, equal to ERROR_CATEGORY_1100, so comparisons cannot tell the two
     * constants apart.
     */
    public static final int ERROR_CATEGORY_1100_ALT = (ERROR_BASE + 100);
    public static final int ERROR_1101 = ERROR_CATEGORY_1100_ALT + 1;

    // class 1200 relevant errors
    public static final int ERROR_CATEGORY_1200_ALT = ERROR_CATEGORY_1100_ALT + 100;
    /**
     * ERROR_CATEGORY_1200_ALT is 1100 + 100 = 1200, so this is 1201. The _ALT bases chain from
     * ERROR_BASE, while the plain ERROR_CATEGORY_ constants are literals.
     */
    public static final int ERROR_1201 = ERROR_CATEGORY_1200_ALT + 1;
    public static final int ERROR_1202 = ERROR_CATEGORY_1200_ALT + 2;
    public static final int ERROR_1203 = ERROR_CATEGORY_1200_ALT + 3;
    public static final int ERROR_1204 = ERROR_CATEGORY_1200_ALT + 4;
    public static final int ERROR_1205 = ERROR_CATEGORY_1200_ALT + 5;

    // class 1300 relevant errors
    public static final int ERROR_CATEGORY_1300_ALT = ERROR_CATEGORY_1200_ALT + 100;

    // class 1400 relevant errors
    public static final int ERROR_CATEGORY_1400_ALT = ERROR_CATEGORY_1300_ALT + 100;
    /**
     * ERROR_CATEGORY_1400_ALT is 1300 + 100 = 1400, giving 1401 through 1408 for the eight codes.
     */
    public static final int ERROR_1401 = ERROR_CATEGORY_1400_ALT + 1;
    public static final int ERROR_1402 = ERROR_CATEGORY_1400_ALT + 2;
    public static final int ERROR_1403 = ERROR_CATEGORY_1400_ALT + 3;
    public static final int ERROR_1404 = ERROR_CATEGORY_1400_ALT + 4;
    public static final int ERROR_1405 = ERROR_CATEGORY_1400_ALT + 5;
    public static final int ERROR_1406 = ERROR_CATEGORY_1400_ALT + 6;
    public static final int ERROR_1407 = ERROR_CATEGORY_1400_ALT + 7;
    public static final int ERROR_1408 = ERROR_CATEGORY_1400_ALT + 8;

    // result flag
    public static final int ENUM_0 = 0;
    /**
     * Consecutive values 0 to 9. ENUM_0 has the same value as RESULT_SUCCESS.
     */
    public static final int ENUM_1 = 1;
    public static final int ENUM_2 = 2;
    public static final int ENUM_3 = 3;
    public static final int ENUM_4 = 4;
    public static final int ENUM_5 = 5;
    public static final int ENUM_6 = 6;
    public static final int ENUM_7 = 7;
    public static final int ENUM_8 = 8;
    public static final int ENUM_9 = 9;

    // class 1500 relevant errors
    public static final int ERROR_CATEGORY_1500 = 1500;

    // API levels
    public static final int API_LEVEL_14 = 14;
    /**
     * Same numbers as the Android SDK API levels 14, 16 and 21.
     */
    public static final int API_LEVEL_16 = 16;
    public static final int API_LEVEL_21 = 21;

    public static final int PACKAGE_CODE_A = 0x1c10000;
    /**
     * B, C and D are A plus 1, 2 and 3, so the four form a consecutive run.
     */
    public static final int PACKAGE_CODE_B = (PACKAGE_CODE_A + 1);
    public static final int PACKAGE_CODE_C = (PACKAGE_CODE_A + 2);
    public static final int PACKAGE_CODE_D = (PACKAGE_CODE_A + 3);

    /**
     * Same value as ERROR_CATEGORY_1300_ALT, which is derived as 1200 + 100.
     */
    public static final int ERROR_CATEGORY_1300 = 1300;
    /**
     * Offsets 1 to 22 give 1301 through 1322.
     */
    public static final int ERROR_1301 = (ERROR_CATEGORY_1300 + 1);
    public static final int ERROR_1302 = (ERROR_CATEGORY_1300 + 2);
    public static final int ERROR_1303 = (ERROR_CATEGORY_1300 + 3);
    public static final int ERROR_1304 = (ERROR_CATEGORY_1300 + 4);
    public static final int ERROR_1305 = (ERROR_CATEGORY_1300 + 5);
    public static final int ERROR_1306 = (ERROR_CATEGORY_1300 + 6);
    public static final int ERROR_1307 = (ERROR_CATEGORY_1300 + 7);
    public static final int ERROR_1308 = (ERROR_CATEGORY_1300 + 8);
    public static final int ERROR_1309 = (ERROR_CATEGORY_1300 + 9);
    public static final int ERROR_1310 = (ERROR_CATEGORY_1300 + 10);
    public static final int ERROR_1311 = (ERROR_CATEGORY_1300 + 11);
    public static final int ERROR_1312 = (ERROR_CATEGORY_1300 + 12);
    public static final int ERROR_1313 = (ERROR_CATEGORY_1300 + 13);
    public static final int ERROR_1314 = (ERROR_CATEGORY_1300 + 14);
    public static final int ERROR_1315 = (ERROR_CATEGORY_1300 + 15);
    public static final int ERROR_1316 = (ERROR_CATEGORY_1300 + 16);
    public static final int ERROR_1317 = (ERROR_CATEGORY_1300 + 17);
    public static final int ERROR_1318 = (ERROR_CATEGORY_1300 + 18);
    public static final int ERROR_1319 = (ERROR_CATEGORY_1300 + 19);
    public static final int ERROR_1320 = (ERROR_CATEGORY_1300 + 20);
    public static final int ERROR_1321 = (ERROR_CATEGORY_1300 + 21);
    public static final int ERROR_1322 = (ERROR_CATEGORY_1300 + 22);

    /**
     * Equal to ERROR_CATEGORY_1200_ALT.
     */
    public static final int ERROR_CATEGORY_1200 = 1200;

    /**
     * Equal to ERROR_CATEGORY_1400_ALT.
     */
    public static final int ERROR_CATEGORY_1400 = 1400;

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private ErrorCodes() {
        throw new UnsupportedOperationException("this class can not be instantiated");
    }
}
