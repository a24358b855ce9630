/*
 * Holds the string identifiers for rules and tasks. Names ending in Rule and Task mark the two
 * kinds, and many rules come as an ST and plain pair sharing a stem. Callers must use these
 * constants rather than build strings by pattern.
 */
package com.huawei.pengine.android.util;

/**
 * the static ai engine configuration constant
 */
public abstract class TaskAndRuleNames {

    public static final String WORK_COMMUTING_MODE_ST_RULE = "workCommutingModeSTRule";

    public static final String WORK_COMMUTING_MODE_RULE = "workCommutingModeRule";

    public static final String COMMUTING_DURATION_ST_RULE = "commutingDurationSTRule";

    public static final String COMMUTING_DURATION_RULE = "commutingDurationRule";

    /**
     * This value starts with a capital letter, unlike the others, so any case-sensitive match must
     * use this exact string.
     */
    public static final String GENDER_AND_AGE_REASONING_RULE = "GenderAndAgeReasoningRule";

    public static final String CLONE_IMPORT_TASK = "cloneImportTask";

    public static final String PROCESS_PRIORITY_CLEANUP_TASK = "processPriorityCleanupTask";

    public static final String INIT_FILTER_LIST_TASK = "initFilterListTask";

    public static final String ROAMING_RADIUS_RULE = "roamingRadiusRule";

    public static final String HOME_AND_WORKPLACE_ST_RULE = "homeAndWorkplaceSTRule";

    public static final String HOME_AND_WORKPLACE_RULE = "homeAndWorkplaceRule";

    public static final String TOP_COMMUTING_MODE_RULE = "topCommutingModeRule";

    public static final String CLEAN_DATA_TASK = "cleanDataTask";

    /**
     * The raw pre-rules share a raw*PreRule naming form, one for each of the cell, motion, screen
     * and charge inputs.
     */
    public static final String RAW_CELL_INFO_PRE_RULE = "rawCellInfoPreRule";

    public static final String RAW_MOTION_STATE_PRE_RULE = "rawMotionStatePreRule";

    public static final String RAW_SCREEN_STATE_PRE_RULE = "rawScreenStatePreRule";

    public static final String RAW_CHARGE_STATE_PRE_RULE = "rawChargeStatePreRule";

    public static final String SLEEP_TIME_RULE = "sleepTimeRule";

    public static final String SLEEP_ST_RULE = "sleepSTRule";

    public static final String DELIVERY_ADDRESS_ST_RULE = "deliveryAddressSTRule";

    public static final String DELIVERY_ADDRESS_RULE = "deliveryAddressRule";

    public static final String DAILY_AVG_CALLING_MINUTE_ST_RULE = "dailyAvgCallingMinuteSTRule";

    public static final String DAILY_AVG_CALLING_MINUTE_RULE = "dailyAvgCallingMinuteRule";

    public static final String DAILY_AVG_PHONE_USING_HOUR_ST_RULE = "dailyAvgPhoneUsingHourSTRule";

    public static final String DAILY_AVG_PHONE_USING_HOUR_RULE = "dailyAvgPhoneUsingHourRule";

    public static final String DAILY_AVG_WORKING_HOUR_ST_RULE = "dailyAvgWorkingHourSTRule";

    public static final String DAILY_AVG_WORKING_HOUR_RULE = "dailyAvgWorkingHourRule";

    /**
     * This ST rule has no plain counterpart under the same stem. The weekday and weekend rules
     * below come with it instead.
     */
    public static final String DAILY_AVG_HOME_HOUR_ST_RULE = "dailyAvgHomeHourSTRule";

    public static final String WEEKDAY_AVG_HOME_HOUR_RULE = "weekdayAvgHomeHourRule";

    public static final String WEEKEND_AVG_HOME_HOUR_RULE = "weekendAvgHomeHourRule";

    /**
     * The value spells out "ShortTerm" where the other ST constants use "ST", so its string does
     * not follow the shared pattern.
     */
    public static final String HOME_AND_COMPANY_ST_RULE = "homeAndCompanyShortTermRule";

    public static final String HOME_AND_COMPANY_TIME_RULE = "homeAndCompanyTimeRule";

    public static final String WORK_DAY_RULE = "workDayRule";
}
