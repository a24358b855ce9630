/*
 * Shared string and numeric constants: source identifiers, place labels, four range labels, a
 * separator, a source key, a query limit and timeout, and minutes per day.
 */
package com.huawei.pengine.service.errors;

/**
 * hiplay常量
 */
public final class HiplayConstants {
    /** 视频来源 */
    public static final String VIDEO_SOURCE = "HIPLAY_VIDEO";

    /** 音乐来源 */
    public static final String MUSIC_SOURCE = "HIPLAY_MUSIC";

    /** 通话来源 */
    public static final String CALL_SOURCE = "HIPLAY_CALL";

    /** 其他 */
    public static final String DEFAULT_SOURCE = "DEFAULT";

    /**
     * Place labels, with `OTHER` for anything else.
     */
    public static final String COMPANY = "company";

    public static final String HOME = "home";

    public static final String OTHER = "other";

    /**
     * The four labels cover 0 to 24 in contiguous spans, each written with the same "-" as
     * `SEPARATOR`.
     */
    public static final String RANGE_0_2 = "0-2";

    public static final String RANGE_2_10 = "2-10";

    public static final String RANGE_10_18 = "10-18";

    public static final String RANGE_18_24 = "18-24";

    /** 分隔符 */
    public static final String SEPARATOR = "-";

    /** 来源类型key */
    public static final String SOURCE_KEY = "hiplaySource";

    public static final long QUERY_LIMIT = 25L;

    public static final long QUERY_TIMEOUT = 60L;

    /** 一天分钟数 */
    public static final int MINUTES_PER_DAY = 1440;
}
