/*
 * Collects rule names as String constants, along with one int constant, ROUTINE_RULE_TYPE_COUNT,
 * whose literal value 14 is not computed from the names. Most names come in pairs, an "ST" or "St"
 * variant and a plain variant, such as deliveryAddressSTRule and deliveryAddressRule.
 * dailyAvgHomeHourSTRule instead sits beside weekdayAvgHomeHourRule and weekendAvgHomeHourRule.
 * The capitalisation of the suffix varies between STRule and StRule, and string values are
 * case-sensitive, so callers should use the constants rather than typing names. Another set of
 * names without the Rule suffix, such as sleepTime or roamingRadius, differs in its value strings
 * from the rule names.
 */
package com.huawei.pengine.core.common;

/**
 * A tool class that contains constants for rule names
 *
 */
public final class RuleNames {
    /**
     * The private constructor, with the final class, means only the static constants are ever
     * used.
     */
    private RuleNames() {
        // Prevent utility class from being instantiated
    }

    /**
     * clusterInfoUpdateRule.
     */
    public static final String CLUSTER_INFO_UPDATE_RULE = "clusterInfoUpdateRule";

    /**
     * CapAppUsageFixPreRule.
     */
    public static final String CAP_APP_USAGE_FIX_PRE_RULE = "CapAppUsageFixPreRule";

    /**
     * rawCellInfoPreRule.
     */
    public static final String RAW_CELL_INFO_PRE_RULE = "rawCellInfoPreRule";

    /**
     * ROUTINE_RULE_TYPE_COUNT.
     */
    public static final int ROUTINE_RULE_TYPE_COUNT = 14;

    /**
     * rawMotionStatePreRule.
     */
    public static final String RAW_MOTION_STATE_PRE_RULE = "rawMotionStatePreRule";

    /**
     * rawScreenStatePreRule.
     */
    public static final String RAW_SCREEN_STATE_PRE_RULE = "rawScreenStatePreRule";

    /**
     * rawChargeStatePreRule.
     */
    public static final String RAW_CHARGE_STATE_PRE_RULE = "rawChargeStatePreRule";

    /**
     * deliveryAddressSTRule.
     */
    public static final String DELIVERY_ADDRESS_ST_RULE = "deliveryAddressSTRule";

    /**
     * deliveryAddressRule.
     */
    public static final String DELIVERY_ADDRESS_RULE = "deliveryAddressRule";

    /**
     * dailyAvgCallingMinuteSTRule.
     */
    public static final String DAILY_AVG_CALLING_MINUTE_ST_RULE = "dailyAvgCallingMinuteSTRule";

    /**
     * dailyAvgCallingMinuteRule.
     */
    public static final String DAILY_AVG_CALLING_MINUTE_RULE = "dailyAvgCallingMinuteRule";

    /**
     * dailyAvgPhoneUsingHourSTRule.
     */
    public static final String DAILY_AVG_PHONE_USING_HOUR_ST_RULE = "dailyAvgPhoneUsingHourSTRule";

    /**
     * dailyAvgPhoneUsingHourRule.
     */
    public static final String DAILY_AVG_PHONE_USING_HOUR_RULE = "dailyAvgPhoneUsingHourRule";

    /**
     * dailyAvgWorkingHourSTRule.
     */
    public static final String DAILY_AVG_WORKING_HOUR_ST_RULE = "dailyAvgWorkingHourSTRule";

    /**
     * dailyAvgWorkingHourRule.
     */
    public static final String DAILY_AVG_WORKING_HOUR_RULE = "dailyAvgWorkingHourRule";

    /**
     * dailyAvgHomeHourSTRule.
     */
    public static final String DAILY_AVG_HOME_HOUR_ST_RULE = "dailyAvgHomeHourSTRule";

    /**
     * weekdayAvgHomeHourRule.
     */
    public static final String WEEKDAY_AVG_HOME_HOUR_RULE = "weekdayAvgHomeHourRule";

    /**
     * weekendAvgHomeHourRule.
     */
    public static final String WEEKEND_AVG_HOME_HOUR_RULE = "weekendAvgHomeHourRule";

    /**
     * homeAndCompanyShortTermRule.
     */
    public static final String HOME_AND_COMPANY_SHORT_TERM_RULE = "homeAndCompanyShortTermRule";

    /**
     * homeAndCompanyTimeRule.
     */
    public static final String HOME_AND_COMPANY_TIME_RULE = "homeAndCompanyTimeRule";

    /**
     * workDayRule.
     */
    public static final String WORK_DAY_RULE = "workDayRule";

    /**
     * workCommutingModeSTRule.
     */
    public static final String WORK_COMMUTING_MODE_ST_RULE = "workCommutingModeSTRule";

    /**
     * workCommutingModeRule.
     */
    public static final String WORK_COMMUTING_MODE_RULE = "workCommutingModeRule";

    /**
     * commutingDurationSTRule.
     */
    public static final String COMMUTING_DURATION_ST_RULE = "commutingDurationSTRule";

    /**
     * commutingDurationRule.
     */
    public static final String COMMUTING_DURATION_RULE = "commutingDurationRule";

    /**
     * roamingRadiusSTRule.
     */
    public static final String ROAMING_RADIUS_ST_RULE = "roamingRadiusSTRule";

    /**
     * roamingRadiusRule.
     */
    public static final String ROAMING_RADIUS_RULE = "roamingRadiusRule";

    /**
     * homeAndWorkplaceRule.
     */
    public static final String HOME_AND_WORKPLACE_RULE = "homeAndWorkplaceRule";

    /**
     * homeBssidPreferenceRule.
     */
    public static final String HOME_BSSID_PREFERENCE_RULE = "homeBssidPreferenceRule";

    /**
     * locationRule.
     */
    public static final String LOCATION_RULE = "locationRule";

    /**
     * locationSTRule.
     */
    public static final String LOCATION_ST_RULE = "locationSTRule";

    /**
     * homeAndWorkplaceSTRule.
     */
    public static final String HOME_AND_WORKPLACE_ST_RULE = "homeAndWorkplaceSTRule";

    /**
     * leaveResidenceFrequencyRule.
     */
    public static final String LEAVE_RESIDENCE_FREQUENCY_RULE = "leaveResidenceFrequencyRule";

    /**
     * leaveResidenceFrequencyStRule.
     */
    public static final String LEAVE_RESIDENCE_FREQUENCY_ST_RULE = "leaveResidenceFrequencyStRule";

    /**
     * overseasRatioRule.
     */
    public static final String OVERSEAS_RATIO_RULE = "overseasRatioRule";

    /**
     * overseasRatioStRule.
     */
    public static final String OVERSEAS_RATIO_ST_RULE = "overseasRatioStRule";

    /**
     * frequentLocationsRule.
     */
    public static final String FREQUENT_LOCATIONS_RULE = "frequentLocationsRule";

    /**
     * frequentLocationsStRule.
     */
    public static final String FREQUENT_LOCATIONS_ST_RULE = "frequentLocationsStRule";

    /**
     * homeBssidPreferenceStRule.
     */
    public static final String HOME_BSSID_PREFERENCE_ST_RULE = "homeBssidPreferenceStRule";

    /**
     * homeBssidPreference.
     */
    public static final String HOME_BSSID_PREFERENCE = "homeBssidPreference";

    /**
     * sleepTime.
     */
    public static final String SLEEP_TIME = "sleepTime";

    /**
     * sleepSTRule.
     */
    public static final String SLEEP_ST_RULE = "sleepSTRule";

    /**
     * sleepTimeRule.
     */
    public static final String SLEEP_TIME_RULE = "sleepTimeRule";

    /**
     * frequentLocations.
     */
    public static final String FREQUENT_LOCATIONS = "frequentLocations";

    /**
     * overseasRatio.
     */
    public static final String OVERSEAS_RATIO = "overseasRatio";

    /**
     * leaveResidenceFrequency.
     */
    public static final String LEAVE_RESIDENCE_FREQUENCY = "leaveResidenceFrequency";

    /**
     * topCommutingMode.
     */
    public static final String TOP_COMMUTING_MODE = "topCommutingMode";

    /**
     * workCommutingMode.
     */
    public static final String WORK_COMMUTING_MODE = "workCommutingMode";

    /**
     * commutingDuration.
     */
    public static final String COMMUTING_DURATION = "commutingDuration";

    /**
     * location.
     */
    public static final String LOCATION = "location";

    /**
     * deliveryAddress.
     */
    public static final String DELIVERY_ADDRESS = "deliveryAddress";

    /**
     * homeWorkPlace.
     */
    public static final String HOME_WORK_PLACE = "homeWorkPlace";

    /**
     * homeAndCompanyTime.
     */
    public static final String HOME_AND_COMPANY_TIME = "homeAndCompanyTime";

    /**
     * dailyAvgHomeHour.
     */
    public static final String DAILY_AVG_HOME_HOUR = "dailyAvgHomeHour";

    /**
     * dailyAvgWorkingHour.
     */
    public static final String DAILY_AVG_WORKING_HOUR = "dailyAvgWorkingHour";

    /**
     * dailyAvgPhoneUsingHour.
     */
    public static final String DAILY_AVG_PHONE_USING_HOUR = "dailyAvgPhoneUsingHour";

    /**
     * dailyAvgCallingMinute.
     */
    public static final String DAILY_AVG_CALLING_MINUTE = "dailyAvgCallingMinute";

    /**
     * roamingRadius.
     */
    public static final String ROAMING_RADIUS = "roamingRadius";
}
