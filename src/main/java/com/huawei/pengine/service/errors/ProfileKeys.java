/*
 * Central table of profile field ids and names. Most fields come as an int Id constant paired with
 * a String Name constant whose value is the field's key, such as 23006 and "WalkingDuration". Ids
 * fall into bands by leading digits: 4xxx user group (which also holds charging), 7xxx app, 8xxx
 * scenario, 9000 page usage, 19xxx travel, 20xxx reading, 21xxx shooting, 22xxx commute, 23xxx
 * health, 25001 car ownership, 27001 device, and 600xx car home and company. Some constants are
 * group names or base ids rather than fields. These are compile-time constant fields, so Java
 * copies their values into the classes that use them, and changing one requires recompiling those
 * classes.
 */
package com.huawei.pengine.service.errors;

public abstract class ProfileKeys {
    /**
     * Unlike the int ids, DefaultValue holds the digit 3 as a String.
     */
    public static final String DefaultValue = "3";
    /**
     * Declarations are not in id order. This block mixes health ids 23006 to 23009 and 23049 with
     * charging ids 4021 and 4022, and the rest of each band is declared further down, so check
     * values, not position, before choosing a new id.
     */
    public static final int WalkingDurationId = 23006;
    public static final String WalkingDurationName = "WalkingDuration";
    public static final int BodyBuildingPartPreferenceId = 23049;
    public static final String BodyBuildingPartPreferenceName = "BodyBuildingPartPreference";
    public static final int BodyBuildingDurationId = 23007;
    public static final String BodyBuildingDurationName = "BodyBuildingDuration";
    public static final int IndoorSwimmingDurationId = 23008;
    public static final String IndoorSwimmingDurationName = "IndoorSwimmingDuration";
    public static final int ChargingConvenienceId = 4021;
    public static final String ChargingConvenienceName = "ChargingConvenience";
    public static final int ChargingHabitId = 4022;
    public static final String ChargingHabitName = "ChargingHabit";
    public static final int HealthyAppUsageId = 23009;
    public static final String HealthyAppUsageName = "HealthyAppUsage";
    /**
     * These five names have no Id constant in this class.
     */
    public static final String ArriveCompanyTimeName = "ArriveCompanyTime";
    public static final String LeaveCompanyTimeName = "LeaveCompanyTime";
    public static final String ArriveHomeTimeName = "ArriveHomeTime";
    public static final String LeaveHomeTimeName = "LeaveHomeTime";
    public static final String WorkDayName = "WorkDay";
    /**
     * CarGroupName and CarHomeCompanyName have no id; OwnCar uses 25001, and the car home and
     * company fields use 60001 to 60004.
     */
    public static final String CarGroupName = "car";
    public static final int OwnCarId = 25001;
    public static final String OwnCarName = "OwnCar";
    public static final String CarHomeCompanyName = "carHomeCompany";
    public static final int CarHomeGpsId = 60001;
    /**
     * The name strings spell "GPS" in capitals, unlike the constant names, and a key must match
     * the string value.
     */
    public static final String CarHomeGpsName = "CarHomeGPS";
    public static final int CarCompanyGpsId = 60002;
    public static final String CarCompanyGpsName = "CarCompanyGPS";
    public static final int CarLeaveHomeTimeId = 60003;
    public static final String CarLeaveHomeTimeName = "CarLeaveHomeTime";
    public static final int CarLeaveCompanyTimeId = 60004;
    public static final String CarLeaveCompanyTimeName = "CarLeaveCompanyTime";
    /**
     * Travel band: 19004 is here, and 19001 to 19003 come further down.
     */
    public static final int PointOfInterestGpsId = 19004;
    public static final String PointOfInterestGpsName = "PointOfInterestGPS";
    /**
     * App ids 7006 to 7022 are spread over the class; MultiPeriodAppGroupId 7000, near the end,
     * lies below all of them.
     */
    public static final int MultiPeriodAppsId = 7006;
    public static final String MultiPeriodAppsName = "MultiPeriodApps";
    public static final int MusicAppsId = 7008;
    public static final String MusicAppsName = "MusicApps";
    /**
     * The base entry 20000 is named in lowercase, "reading", unlike its fields 20001 and 20002;
     * ShootingName at 21000 is lowercase in the same way.
     */
    public static final int ReadingId = 20000;
    public static final String ReadingName = "reading";
    public static final int InterestInReadingContentId = 20001;
    public static final String InterestInReadingContentName = "InterestInReadingContent";
    public static final int InterestInReadingId = 20002;
    public static final String InterestInReadingName = "InterestInReading";
    public static final int DestinationPreferencesId = 19001;
    public static final String DestinationPreferencesName = "DestinationPreferences";
    public static final int EcommerceAppUsageId = 7016;
    public static final String EcommerceAppUsageName = "EcommerceAppUsage";
    public static final int RoamingRadiusId = 19003;
    public static final String RoamingRadiusName = "RoamingRadius";
    public static final int BusinessTravelPercentageId = 19002;
    public static final String BusinessTravelPercentageName = "BusinessTravelPercentage";
    public static final int AppUsageFrequencyId = 7009;
    public static final String AppUsageFrequencyName = "AppUsageFrequency";
    public static final int ActivatedAppsId = 7010;
    public static final String ActivatedAppsName = "ActivatedApps";
    public static final int HotaAppUsageId = 7011;
    public static final String HotaAppUsageName = "HotaAppUsage";
    public static final int CompanyAppUsageId = 7012;
    public static final String CompanyAppUsageName = "CompanyAppUsage";
    public static final int HomeAppUsageId = 7013;
    public static final String HomeAppUsageName = "HomeAppUsage";
    public static final int ContextualRoutineId = 7020;
    public static final String ContextualRoutineName = "ContextualRoutine";
    /**
     * DeviceGroupName has no id, and 27001 is the only 27xxx id.
     */
    public static final String DeviceGroupName = "device";
    public static final int HiPlayFavoriteDeviceId = 27001;
    public static final String HiPlayFavoriteDeviceName = "HiPlayFavoriteDevice";
    public static final int HiPlayContextualRoutineId = 7022;
    public static final String HiPlayContextualRoutineName = "HiPlayContextualRoutine";
    /**
     * UserGroupId 4000 lies below every user band id from 4001 to 4022, and its name is kept in
     * UserName, not in a constant called UserGroupName.
     */
    public static final int UserGroupId = 4000;
    public static final String UserName = "user"; // group
    /**
     * User ids 4001 to 4009 are declared out of numeric order, and 4011 and 4017 to 4020 follow
     * them.
     */
    public static final int FullNameId = 4003;
    public static final String FullNameName = "FullName";
    public static final int BirthYearId = 4002;
    public static final String BirthYearName = "BirthYear";
    public static final int GenderId = 4001;
    public static final String GenderName = "Gender";
    public static final int BirthdayId = 4006;
    public static final String BirthdayName = "Birthday";
    public static final int CellphoneNumberId = 4004;
    public static final String CellphoneNumberName = "CellphoneNumber";
    public static final int EmailAddressId = 4005;
    public static final String EmailAddressName = "EmailAddress";
    public static final int AgeId = 4007;
    public static final String AgeName = "Age";
    public static final int RealNameFromBookingId = 4008;
    public static final String RealNameFromBookingName = "RealNameFromBooking";
    public static final int LicensePlateNumberId = 4009;
    public static final String LicensePlateNumberName = "LicensePlateNumber";
    public static final int ExpressAddressId = 4011;
    public static final String ExpressAddressName = "ExpressAddress";
    /**
     * The three contact ids 4017 to 4019 run in the order plain, WorkTime, NoneWorkTime.
     */
    public static final int FrequentContactNumberId = 4017;
    public static final String FrequentContactNumberName = "FrequentContactNumber";
    public static final int FrequentContactNumberWorkTimeId = 4018;
    public static final String FrequentContactNumberWorkTimeName = "FrequentContactNumberWorkTime";
    public static final int FrequentContactNumberNoneWorkTimeId = 4019;
    public static final String FrequentContactNumberNoneWorkTimeName = "FrequentContactNumberNoneWorkTime";
    public static final int CellphoneDataFlowId = 4020;
    public static final String CellphoneDataFlowName = "CellphoneDataFlow";
    /**
     * HealthGroupName and SportsBaseId 23000 head the health band, and every 23xxx field id lies
     * above 23000.
     */
    public static final String HealthGroupName = "health";
    public static final int SportsBaseId = 23000;
    public static final int RunningPaceId = 23001;
    public static final String RunningPaceName = "RunningPace";
    public static final int SportsDurationId = 23002;
    public static final String SportsDurationName = "SportsDuration";
    public static final int RunningDurationId = 23003;
    public static final String RunningDurationName = "RunningDuration";
    public static final int RidingDurationId = 23004;
    public static final String RidingDurationName = "RidingDuration";
    public static final int IndoorRunningDurationId = 23005;
    public static final String IndoorRunningDurationName = "IndoorRunningDuration";
    /**
     * The health band splits into three ranges: 23001 to 23013 for pace, durations, app usage,
     * location and period; 23020 to 23029 for heart rates and paces; and 23040 to 23049 for
     * frequencies and preferences.
     */
    public static final int BodyBuildingTypePreferenceId = 23048;
    public static final String BodyBuildingTypePreferenceName = "BodyBuildingTypePreference";
    public static final int RunningPeriodId = 23013;
    public static final String RunningPeriodName = "RunningPeriod";
    public static final int SingleRunDurationId = 23011;
    public static final String SingleRunDurationName = "SingleRunDuration";
    public static final int RunnerLocationId = 23010;
    public static final String RunnerLocationName = "RunnerLocation";
    /**
     * Heart rates go sports 23020, running 23021, riding 23022, indoor running 23023, walking
     * 23024, indoor riding 23025 and indoor swimming 23026.
     */
    public static final int SportsHeartRateId = 23020;
    public static final String SportsHeartRateName = "SportsHeartRate";
    public static final int RunningHeartRateId = 23021;
    public static final String RunningHeartRateName = "RunningHeartRate";
    public static final int RidingHeartRateId = 23022;
    public static final String RidingHeartRateName = "RidingHeartRate";
    public static final int IndoorRunningHeartRateId = 23023;
    public static final String IndoorRunningHeartRateName = "IndoorRunningHeartRate";
    public static final int WalkingHeartRateId = 23024;
    public static final String WalkingHeartRateName = "WalkingHeartRate";
    public static final int IndoorRidingHeartRateId = 23025;
    public static final String IndoorRidingHeartRateName = "IndoorRidingHeartRate";
    public static final int IndoorSwimmingHeartRateId = 23026;
    public static final String IndoorSwimmingHeartRateName = "IndoorSwimmingHeartRate";
    /**
     * Paces continue after the heart rates at 23027 to 23029, while RunningPace sits apart at
     * 23001.
     */
    public static final int RidingPaceId = 23027;
    public static final String RidingPaceName = "RidingPace";
    public static final int IndoorRunningPaceId = 23028;
    public static final String IndoorRunningPaceName = "IndoorRunningPace";
    /**
     * Frequencies reuse the heart-rate activity order from 23040, except that 23045 is body
     * building where the heart rates have indoor riding.
     */
    public static final int SportsFrequencyId = 23040;
    public static final String SportsFrequencyName = "SportsFrequency";
    public static final int RunningFrequencyId = 23041;
    public static final String RunningFrequencyName = "RunningFrequency";
    public static final int RidingFrequencyId = 23042;
    public static final String RidingFrequencyName = "RidingFrequency";
    public static final int IndoorRunningFrequencyId = 23043;
    public static final String IndoorRunningFrequencyName = "IndoorRunningFrequency";
    public static final int WalkingFrequencyId = 23044;
    public static final String WalkingFrequencyName = "WalkingFrequency";
    public static final int BodyBuildingFrequencyId = 23045;
    public static final String BodyBuildingFrequencyName = "BodyBuildingFrequency";
    public static final int IndoorSwimmingFrequencyId = 23046;
    public static final String IndoorSwimmingFrequencyName = "IndoorSwimmingFrequency";
    public static final int SportsTypePreferenceId = 23047;
    public static final String SportsTypePreferenceName = "SportsTypePreference";
    public static final int IndoorRidingPaceId = 23029;
    public static final String IndoorRidingPaceName = "IndoorRidingPace";
    /**
     * Commute band: group name "commute" and ids 22000 to 22002.
     */
    public static final String CommuteGroupName = "commute";
    public static final int CommutingModeId = 22000;
    public static final String CommutingModeName = "CommutingMode";
    public static final int CommutingDurationId = 22001;
    public static final String CommutingDurationName = "CommutingDuration";
    public static final int TravelModeId = 22002;
    public static final String TravelModeName = "TravelMode";
    /**
     * Scenario group "scenario" with ids 8001 and 8002; PageUsageFrequencyId 9000 stands alone in
     * its band.
     */
    public static final String ScenarioGroupName = "scenario";
    public static final int ScenarioTopAppId = 8001;
    public static final String ScenarioTopAppName = "ScenarioTopApp";
    public static final int ScenarioTopAppPageId = 8002;
    public static final String ScenarioTopAppPageName = "ScenarioTopAppPage";
    public static final int PageUsageFrequencyId = 9000;
    public static final String PageUsageFrequencyName = "PageUsageFrequency";
    /**
     * App ids 7007, 7018 and 7019, then shooting ids 21000 to 21002, then app ids 7017, 7014 and
     * 7015.
     */
    public static final int MorningApplicationId = 7007;
    public static final String MorningApplicationName = "MorningApplication";
    public static final int GamePreferenceId = 7018;
    public static final String GamePreferenceName = "GamePreference";
    public static final int FreshSettingUserId = 7019;
    public static final String FreshSettingUserName = "FreshSettingUser";
    public static final int ShootingId = 21000;
    public static final String ShootingName = "shooting";
    public static final int ShootingModeId = 21001;
    public static final String ShootingModeName = "ShootingMode";
    public static final int ShootingContentId = 21002;
    public static final String ShootingContentName = "ShootingContent";
    public static final int PhotoPreferenceId = 7017;
    public static final String PhotoPreferenceName = "PhotoPreference";
    public static final int HomeToCompanyAppUsageId = 7014;
    public static final String HomeToCompanyAppUsageName = "HomeToCompanyAppUsage";
    public static final int CompanyToHomeAppUsageId = 7015;
    public static final String CompanyToHomeAppUsageName = "CompanyToHomeAppUsage";
    /**
     * Twelve slot names in ascending order. Index i holds "PageUsageFrequency_" + 2i + "_" + (2i +
     * 2), so index 5 is "PageUsageFrequency_10_12". The strings are typed again rather than built
     * from the single constants below, so keeping the two equal takes edits in both places.
     */
    public static final String[] PageUsageFrequencyNames = {"PageUsageFrequency_0_2", "PageUsageFrequency_2_4", "PageUsageFrequency_4_6",
            "PageUsageFrequency_6_8", "PageUsageFrequency_8_10", "PageUsageFrequency_10_12", "PageUsageFrequency_12_14",
            "PageUsageFrequency_14_16", "PageUsageFrequency_16_18", "PageUsageFrequency_18_20", "PageUsageFrequency_20_22",
            "PageUsageFrequency_22_24"};
    /**
     * Each constant equals the array element at its position, from PageUsageFrequency0To2 at index
     * 0 through PageUsageFrequency22To24 at index 11.
     */
    public static final String PageUsageFrequency0To2 = "PageUsageFrequency_0_2";
    public static final String PageUsageFrequency2To4 = "PageUsageFrequency_2_4";
    public static final String PageUsageFrequency4To6 = "PageUsageFrequency_4_6";
    public static final String PageUsageFrequency6To8 = "PageUsageFrequency_6_8";
    public static final String PageUsageFrequency8To10 = "PageUsageFrequency_8_10";
    public static final String PageUsageFrequency10To12 = "PageUsageFrequency_10_12";
    public static final String PageUsageFrequency12To14 = "PageUsageFrequency_12_14";
    public static final String PageUsageFrequency14To16 = "PageUsageFrequency_14_16";
    public static final String PageUsageFrequency16To18 = "PageUsageFrequency_16_18";
    public static final String PageUsageFrequency18To20 = "PageUsageFrequency_18_20";
    public static final String PageUsageFrequency20To22 = "PageUsageFrequency_20_22";
    public static final String PageUsageFrequency22To24 = "PageUsageFrequency_22_24";
    /**
     * AppGroupName "app" goes with MultiPeriodAppGroupId 7000; MultiPeriodAppStat 7021 fills the
     * id between ContextualRoutine 7020 and HiPlayContextualRoutine 7022.
     */
    public static final String AppGroupName = "app";
    public static final int MultiPeriodAppGroupId = 7000;
    public static final int MultiPeriodAppStatId = 7021;
    public static final String MultiPeriodAppStatName = "MultiPeriodAppStat";

    /**
     * With only this private constructor, the abstract class can be neither instantiated nor
     * extended from outside, so it serves only as a holder of constants.
     */
    private ProfileKeys() {
    }

}
