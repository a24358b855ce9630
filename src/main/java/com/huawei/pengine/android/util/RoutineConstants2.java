/*
 * Holds shared keys and limits for routine data: string keys used in maps and results, integer
 * state and interval codes, count and time thresholds, coordinate bounds and a key separator.
 */
package com.huawei.pengine.android.util;

/**
 * 常量类
 *
 */
public abstract class RoutineConstants2 {
    public static final String FIRST_TIME_KEY = "firstTime";

    public static final String LAST_TIME_KEY = "lastTime";

    /**
     * 经度
     */
    public static final String LONGITUDE_KEY = "longitude";

    /**
     * 纬度
     */
    public static final String LATITUDE_KEY = "latitude";

    /**
     * 包名
     */
    public static final String PACKAGE_NAME_KEY = "packageName";

    public static final String SUPPORT_KEY = "support";

    /**
     * STATE_INIT is 0; each of the other state codes carries its value in its name.
     */
    public static final int STATE_INIT = 0;

    public static final int STATE_101 = 101;

    public static final int STATE_200 = 200;

    public static final int STATE_201 = 201;

    public static final int INTERVAL_600 = 600;

    public static final int INTERVAL_601 = 601;

    public static final int DURATION_MINUTES = 60;

    public static final int MIN_COUNT = 5;

    public static final int ZERO_OFFSET = 0;

    public static final int WINDOW_SECONDS = 30;

    /**
     * 最大的经度位置
     */
    public static final double MAX_LONGITUDE = 180D;

    /**
     * 最大的纬度位置
     */
    public static final double MAX_LATITUDE = 90D;

    /**
     * 返回值结果码
     */
    public static final String RESULT_CODE_KEY = "resultCode";

    /**
     * 数据中的推荐结果
     */
    public static final String RECOMMENDATION_KEY = "recommendation";

    /**
     * Has the same text, "AppRoutine", as DbTableConstants.APP_ROUTINE_TABLE, but the two
     * constants are separate, so changing one does not change the other.
     */
    public static final String APP_ROUTINE_KEY = "AppRoutine";

    public static final String ROUTINE_POI_INFO_KEY = "RoutinePoiInfo";
    
    /**
     * key分割符
     */
    public static final String KEY_SEPARATOR = ":";
}
