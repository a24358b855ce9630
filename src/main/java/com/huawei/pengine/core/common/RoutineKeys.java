package com.huawei.pengine.core.common;

/**
 * All available keys for Routine core data and subdata
 *
 */
public final class RoutineKeys {
    /**
     * Holds constants only. Each *_KEY string pairs with the *_ID constant of the same name.
     * FieldIdRegistry registers most of these pairs, but not HomeName, CompanyName or
     * TopCommutingMode. Home ids sit just above HOME_BASE_ID 5000, at 5001 to 5007. Company ids
     * sit above COMPANY_BASE_ID 6000, at 6001 to 6006. Time ids sit above TIME_BASE_ID 18000, at
     * 18001 to 18007. Location ids sit above LOCATION_BASE_ID 19000, at 19003 to 19005. The
     * remaining ids fall in 4011 to 4016, 7012 to 7015, 22000 to 22002 and 26000 to 26002, and no
     * base constant is defined for those groups. Every id here is distinct, and a new one should
     * not reuse an existing value, because the registry maps each key to one id. APP_ROUTINE_KEY
     * holds the same string as DataTableKeys.APP_ROUTINE_TABLE_KEY. SCHEMA_VERSION holds the same
     * value as LocationPaths.SCHEMA_VERSION. The place tags are lower-case, while the key strings
     * are capitalised words, so the two sets never collide.
     */
    private RoutineKeys() {
    }

    /** Key: HomeGPS. */
    public static final String HOME_GPS_KEY = "HomeGPS";

    /** Key: HomeCity. */
    public static final String HOME_CITY_KEY = "HomeCity";

    /** Key: HomeCellID. */
    public static final String HOME_CELL_ID_KEY = "HomeCellID";

    /** Key: HomeName. */
    public static final String HOME_NAME_KEY = "HomeName";

    /** Key: CompanyGPS. */
    public static final String COMPANY_GPS_KEY = "CompanyGPS";

    /** Key: CompanyCity. */
    public static final String COMPANY_CITY_KEY = "CompanyCity";

    /** Key: CompanyCellID. */
    public static final String COMPANY_CELL_ID_KEY = "CompanyCellID";

    /** Key: CompanyName. */
    public static final String COMPANY_NAME_KEY = "CompanyName";

    /** Key: SleepTime. */
    public static final String SLEEP_TIME_KEY = "SleepTime";

    /** Key: WakeupTime. */
    public static final String WAKEUP_TIME_KEY = "WakeupTime";

    /** Key: LeaveHomeTime. */
    public static final String LEAVE_HOME_TIME_KEY = "LeaveHomeTime";

    /** Key: ArriveHomeTime. */
    public static final String ARRIVE_HOME_TIME_KEY = "ArriveHomeTime";

    /** Key: ArriveCompanyTime. */
    public static final String ARRIVE_COMPANY_TIME_KEY = "ArriveCompanyTime";

    /** Key: LeaveCompanyTime. */
    public static final String LEAVE_COMPANY_TIME_KEY = "LeaveCompanyTime";

    /** Key: RoamingRadius. */
    public static final String ROAMING_RADIUS_KEY = "RoamingRadius";

    /** Key: PointOfInterestGPS. */
    public static final String POINT_OF_INTEREST_GPS_KEY = "PointOfInterestGPS";

    /** Key: OverseasRatio. */
    public static final String OVERSEAS_RATIO_KEY = "OverseasRatio";

    /** Key: ExpressAddress. */
    public static final String EXPRESS_ADDRESS_KEY = "ExpressAddress";

    /** Key: HomeAddress. */
    public static final String HOME_ADDRESS_KEY = "HomeAddress";

    /** Key: CompanyAddress. */
    public static final String COMPANY_ADDRESS_KEY = "CompanyAddress";

    /** Key: HomeBSSID. */
    public static final String HOME_BSSID_KEY = "HomeBSSID";

    /** Key: HomeBSSIDPreference. */
    public static final String HOME_BSSID_PREFERENCE_KEY = "HomeBSSIDPreference";

    /** Key: CompanyBSSID. */
    public static final String COMPANY_BSSID_KEY = "CompanyBSSID";

    /** Key: DailyAverageWorkingHour. */
    public static final String DAILY_AVERAGE_WORKING_HOUR_KEY = "DailyAverageWorkingHour";

    /** Key: WeekdayAverageHomeHour. */
    public static final String WEEKDAY_AVERAGE_HOME_HOUR_KEY = "WeekdayAverageHomeHour";

    /** Key: WeekendAverageHomeHour. */
    public static final String WEEKEND_AVERAGE_HOME_HOUR_KEY = "WeekendAverageHomeHour";

    /** Key: DailyAverageCellphoneUsingHour. */
    public static final String DAILY_AVERAGE_PHONE_USING_HOUR_KEY = "DailyAverageCellphoneUsingHour";

    /** Key: DailyAverageCallingMinute. */
    public static final String DAILY_AVERAGE_CALLING_MINUTE_KEY = "DailyAverageCallingMinute";

    /** Key: WorkDay. */
    public static final String WORK_DAY_KEY = "WorkDay";

    /** Key: CommutingMode. */
    public static final String COMMUTING_MODE_KEY = "CommutingMode";

    /** Key: CommutingDuration. */
    public static final String COMMUTING_DURATION_KEY = "CommutingDuration";

    /** Key: TopCommutingMode. */
    public static final String TOP_COMMUTING_MODE_KEY = "TopCommutingMode";

    /** Key: LeaveResidenceFrequency. */
    public static final String LEAVE_RESIDENCE_FREQUENCY_KEY = "LeaveResidenceFrequency";

    /** Key: FrequentLocations. */
    public static final String FREQUENT_LOCATIONS_KEY = "FrequentLocations";

    /** Key: AppRoutine. */
    public static final String APP_ROUTINE_KEY = "AppRoutine";

    /** Key: HomeAppUsage. */
    public static final String HOME_APP_USAGE_KEY = "HomeAppUsage";

    /** Key: CompanyAppUsage. */
    public static final String COMPANY_APP_USAGE_KEY = "CompanyAppUsage";

    /** Key: HomeToCompanyAppUsage. */
    public static final String HOME_TO_COMPANY_APP_USAGE_KEY = "HomeToCompanyAppUsage";

    /** Key: CompanyToHomeAppUsage. */
    public static final String COMPANY_TO_HOME_APP_USAGE_KEY = "CompanyToHomeAppUsage";

    /** id: HomeGPS. */
    public static final int HOME_GPS_ID = 5001;

    /** id: HomeCity. */
    public static final int HOME_CITY_ID = 5002;

    /** id: HomeCellID. */
    public static final int HOME_CELL_ID_ID = 5003;

    /** id: HomeName. */
    public static final int HOME_NAME_ID = 5004;

    /** id: CompanyGPS. */
    public static final int COMPANY_GPS_ID = 6001;

    /** id: CompanyCity. */
    public static final int COMPANY_CITY_ID = 6002;

    /** id: CompanyCellID. */
    public static final int COMPANY_CELL_ID_ID = 6003;

    /** id: CompanyName. */
    public static final int COMPANY_NAME_ID = 6004;

    /** id: SleepTime. */
    public static final int SLEEP_TIME_ID = 18001;

    /** id: WakeupTime. */
    public static final int WAKEUP_TIME_ID = 18002;

    /** id: LeaveHomeTime. */
    public static final int LEAVE_HOME_TIME_ID = 18003;

    /** id: ArriveHomeTime. */
    public static final int ARRIVE_HOME_TIME_ID = 18004;

    /** id: ArriveCompanyTime. */
    public static final int ARRIVE_COMPANY_TIME_ID = 18005;

    /** id: LeaveCompanyTime. */
    public static final int LEAVE_COMPANY_TIME_ID = 18006;

    /** id: WorkDay. */
    public static final int WORK_DAY_ID = 18007;

    /** id: RoamingRadius. */
    public static final int ROAMING_RADIUS_ID = 19003;

    /** id: PointOfInterestGPS. */
    public static final int POINT_OF_INTEREST_GPS_ID = 19004;

    /** id: OverseasRatio. */
    public static final int OVERSEAS_RATIO_ID = 19005;

    /** id: ExpressAddress. */
    public static final int EXPRESS_ADDRESS_ID = 4011;

    /** id: HomeAddress. */
    public static final int HOME_ADDRESS_ID = 5005;

    /** id: CompanyAddress. */
    public static final int COMPANY_ADDRESS_ID = 6005;

    /** id: HomeBSSID. */
    public static final int HOME_BSSID_ID = 5006;

    /** id: HomeBSSIDPreference. */
    public static final int HOME_BSSID_PREFERENCE_ID = 5007;

    /** id: CompanyBSSID. */
    public static final int COMPANY_BSSID_ID = 6006;

    /** id: DailyAverageWorkingHour. */
    public static final int DAILY_AVERAGE_WORKING_HOUR_ID = 4012;

    /** id: WeekdayAverageHomeHour. */
    public static final int WEEKDAY_AVERAGE_HOME_HOUR_ID = 4013;

    /** id: WeekendAverageHomeHour. */
    public static final int WEEKEND_AVERAGE_HOME_HOUR_ID = 4014;

    /** id: DailyAverageCellphoneUsingHour. */
    public static final int DAILY_AVERAGE_PHONE_USING_HOUR_ID = 4015;

    /** id: DailyAverageCallingMinute. */
    public static final int DAILY_AVERAGE_CALLING_MINUTE_ID = 4016;

    /** id: CommutingMode. */
    public static final int COMMUTING_MODE_ID = 22000;

    /** id: CommutingDuration. */
    public static final int COMMUTING_DURATION_ID = 22001;

    /** id: TopCommutingMode. */
    public static final int TOP_COMMUTING_MODE_ID = 22002;

    /** id: LeaveResidenceFrequency. */
    public static final int LEAVE_RESIDENCE_FREQUENCY_ID = 26000;

    /** id: FrequentLocations. */
    public static final int FREQUENT_LOCATIONS_ID = 26001;

    /** id: AppRoutine. */
    public static final int APP_ROUTINE_ID = 26002;

    /** id: HomeAppUsage. */
    public static final int HOME_APP_USAGE_ID = 7012;

    /** id: CompanyAppUsage. */
    public static final int COMPANY_APP_USAGE_ID = 7013;

    /** id: HomeToCompanyAppUsage. */
    public static final int HOME_TO_COMPANY_APP_USAGE_ID = 7014;

    /** id: CompanyToHomeAppUsage. */
    public static final int COMPANY_TO_HOME_APP_USAGE_ID = 7015;


    /** modal-level: home-based. */
    public static final int HOME_BASE_ID = 5000;

    /** modal-level: company-based. */
    public static final int COMPANY_BASE_ID = 6000;

    /** modal-level: time-based. */
    public static final int TIME_BASE_ID = 18000;

    /** modal-level: location-based. */
    public static final int LOCATION_BASE_ID = 19000;

    /** keyword for company place. */
    public static final String COMPANY_TAG = "company";

    /** keyword for home place. */
    public static final String HOME_TAG = "home";

    /** keyword for location place. */
    public static final String LOCATION_TAG = "location";

    /** keyword for commute place. */
    public static final String COMMUTE_TAG = "commute";

    /** keyword for behavioral place. */
    public static final String BEHAVIORAL_TAG = "behavioral";

    /** Key: time. */
    public static final String TIME_KEY = "time";

    /** Routine schema version. */
    public static final String SCHEMA_VERSION = "3";
}
