package com.huawei.pengine.coordination.util;

/**
 * the constants class for all coordination packages
 */
public class CoordinationConstants {
    /**
     * profile type HIPlayUserAction
     */
    public static final String HI_PLAY_ACTION2_TABLE = "hiPlayUserAction2Records";
    /**
     * profile type userProfiling
     */
    public static final String USER_PROFILING_TABLE = "userProfilingRecords";
    /**
     * phone device type
     */
    public static final String DEV_TYPE_PHONE = "00E";
    /**
     * tablet device Type
     */
    public static final String DEV_TYPE_TABLET = "011";
    /**
     * unknown device type
     */
    public static final String UNKNOWN_DEV_TYPE = "UNKNOW_DEV_TYPE";
    /**
     * get recent records day
     */
    public static final int DAYS_FOR_HISTORY = 6;
    /**
     * means day millis
     */
    public static final long DAY_MILLIS = 24 * 3600 * 1000L;
    /**
     * means records min threshold
     */
    public static final int MIN_RECORD_COUNT = 1;
    /**
     * means two weeks day
     */
    public static final int TWO_WEEKS_DAYS = 14;
    /**
     * means thirty days
     */
    public static final int THIRTY_DAYS = 30;
    /**
     * means ninety days
     */
    public static final int NINETY_DAYS = 90;

    /**
     * Private so the class is never instantiated; it only holds constants. The two table names are
     * also matched by the switch statements in DataStatusUtil, so changing a value changes which
     * data types those methods accept.
     */
    private CoordinationConstants() {
    }
}
