package com.huawei.pengine.core.routine.model;

/**
 * Routine constants
 *
 */
public final class RoutineConstants {
    /**
     * MILLIS_PER_MINUTE is 60000 and THREE_HOURS_MILLIS is 10800000. Both products are computed in
     * int before widening to long, which fits below the int limit of about 2.1 billion.
     * MINUTES_PER_DAY sizes the maps built by RoutineSlotMaps.
     */
    private RoutineConstants() {
    }

    /**
     * one minute, count as Milliseconds.
     */
    public static final long MILLIS_PER_MINUTE = 60 * 1000;

    /**
     * There are 1440 minutes a day.
     */
    public static final int MINUTES_PER_DAY = 1440;

    /**
     * PreprocessRule name.
     */
    public static final String PREPROCESS_RULE_NAME = "RoutinePreprocessRule";

    /**
     * RoutineProcessModelRule name.
     */
    public static final String PROCESS_MODEL_RULE_NAME = "RoutineProcessModelRule";

    /**
     * minimum count of a slot.
     */
    public static final int MIN_COUNT = 1;

    /**
     * space string " ".
     */
    public static final String SPACE = " ";

    /**
     * comma string ",".
     */
    public static final String COMMA = ",";

    /**
     * default max slot count.
     */
    public static final int MAX_SLOT_COUNT = 5;

    /**
     * 3 hours expressed, count as Milliseconds.
     */
    public static final long THREE_HOURS_MILLIS = 3 * 60 * 60 * 1000;

    /**
     * Invalid code.
     */
    public static final String INVALID = "INVALID";
}
