/*
 * Fills a DefaultPathCodeMap in its constructor by pairing each string key from RoutineKeys with
 * its numeric id, one putPath call per pair, so the finished object can translate between a
 * field's name and its id. The static import makes the RoutineKeys constants usable without
 * qualification. Not every RoutineKeys key is registered: HomeName, CompanyName and
 * TopCommutingMode are not passed to putPath here.
 */
package com.huawei.pengine.core.common;

import static com.huawei.pengine.core.common.RoutineKeys.*;

import com.huawei.pengine.base.DefaultPathCodeMap;

/**
 * ID-to-path mapper for private location dependents.
 *
 */
public class FieldIdRegistry extends DefaultPathCodeMap {
    /**
     * Create a ID-to-path registry.
     */
    public FieldIdRegistry() {
        // Each call takes the key first and the id second, for example "HomeGPS" with 5001.
        putPath(HOME_GPS_KEY, HOME_GPS_ID);
        putPath(HOME_CITY_KEY, HOME_CITY_ID);
        putPath(HOME_CELL_ID_KEY, HOME_CELL_ID_ID);

        putPath(COMPANY_GPS_KEY, COMPANY_GPS_ID);
        putPath(COMPANY_CITY_KEY, COMPANY_CITY_ID);
        putPath(COMPANY_CELL_ID_KEY, COMPANY_CELL_ID_ID);

        // These time fields use ids 18001 to 18006; WorkDay's 18007 is registered further down
        // with the averages.
        putPath(SLEEP_TIME_KEY, SLEEP_TIME_ID);
        putPath(WAKEUP_TIME_KEY, WAKEUP_TIME_ID);
        putPath(LEAVE_HOME_TIME_KEY, LEAVE_HOME_TIME_ID);
        putPath(ARRIVE_HOME_TIME_KEY, ARRIVE_HOME_TIME_ID);
        putPath(ARRIVE_COMPANY_TIME_KEY, ARRIVE_COMPANY_TIME_ID);
        putPath(LEAVE_COMPANY_TIME_KEY, LEAVE_COMPANY_TIME_ID);

        putPath(ROAMING_RADIUS_KEY, ROAMING_RADIUS_ID);
        putPath(POINT_OF_INTEREST_GPS_KEY, POINT_OF_INTEREST_GPS_ID);
        putPath(OVERSEAS_RATIO_KEY, OVERSEAS_RATIO_ID);

        // This group mixes id ranges: 4011, 5005, 6005, 5006, 5007 and 6006, so ids are not
        // registered in numeric order.
        putPath(EXPRESS_ADDRESS_KEY, EXPRESS_ADDRESS_ID);
        putPath(HOME_ADDRESS_KEY, HOME_ADDRESS_ID);
        putPath(COMPANY_ADDRESS_KEY, COMPANY_ADDRESS_ID);
        putPath(HOME_BSSID_KEY, HOME_BSSID_ID);
        putPath(HOME_BSSID_PREFERENCE_KEY, HOME_BSSID_PREFERENCE_ID);
        putPath(COMPANY_BSSID_KEY, COMPANY_BSSID_ID);

        putPath(DAILY_AVERAGE_WORKING_HOUR_KEY, DAILY_AVERAGE_WORKING_HOUR_ID);
        putPath(WEEKDAY_AVERAGE_HOME_HOUR_KEY, WEEKDAY_AVERAGE_HOME_HOUR_ID);
        putPath(WEEKEND_AVERAGE_HOME_HOUR_KEY, WEEKEND_AVERAGE_HOME_HOUR_ID);
        putPath(DAILY_AVERAGE_PHONE_USING_HOUR_KEY, DAILY_AVERAGE_PHONE_USING_HOUR_ID);
        putPath(DAILY_AVERAGE_CALLING_MINUTE_KEY, DAILY_AVERAGE_CALLING_MINUTE_ID);
        putPath(WORK_DAY_KEY, WORK_DAY_ID);

        // commute
        putPath(COMMUTING_MODE_KEY, COMMUTING_MODE_ID);
        // Commuting ids are 22000 and 22001; TopCommutingMode's 22002 is not registered.
        putPath(COMMUTING_DURATION_KEY, COMMUTING_DURATION_ID);

        putPath(LEAVE_RESIDENCE_FREQUENCY_KEY, LEAVE_RESIDENCE_FREQUENCY_ID);
        putPath(FREQUENT_LOCATIONS_KEY, FREQUENT_LOCATIONS_ID);
        putPath(HOME_APP_USAGE_KEY, HOME_APP_USAGE_ID);
        putPath(COMPANY_APP_USAGE_KEY, COMPANY_APP_USAGE_ID);
        putPath(HOME_TO_COMPANY_APP_USAGE_KEY, HOME_TO_COMPANY_APP_USAGE_ID);
        putPath(COMPANY_TO_HOME_APP_USAGE_KEY, COMPANY_TO_HOME_APP_USAGE_ID);
        // AppRoutine uses 26002, after the 7012 to 7015 app usage ids, which again shows that
        // order of registration does not follow id order.
        putPath(APP_ROUTINE_KEY, APP_ROUTINE_ID);
    }
}
