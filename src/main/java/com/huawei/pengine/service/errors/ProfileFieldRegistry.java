/*
 * Fills a DefaultPathCodeMap with profile field names paired with their ProfileKeys ids, all
 * inside the constructor, so each new instance gets the same pairs. Names come either as string
 * literals or as ProfileKeys name constants. Every literal here equals the matching ProfileKeys
 * name string, so both forms give the same key. Each name and each id appears once, and the calls
 * are not in id order. A field gets a pair only through a putPath call here.
 */
package com.huawei.pengine.service.errors;

import com.huawei.pengine.base.DefaultPathCodeMap;

public class ProfileFieldRegistry extends DefaultPathCodeMap {
    public ProfileFieldRegistry() {
        // User ids 4001, 4002, 4008 and 4003; the other user ids, up to 4019, come after the
        // shooting entries.
        putPath("Gender", ProfileKeys.GenderId);
        putPath("BirthYear", ProfileKeys.BirthYearId);
        putPath("RealNameFromBooking", ProfileKeys.RealNameFromBookingId);
        putPath("FullName", ProfileKeys.FullNameId);
        // Travel ids 19001 to 19004.
        putPath("DestinationPreferences", ProfileKeys.DestinationPreferencesId);
        putPath("BusinessTravelPercentage", ProfileKeys.BusinessTravelPercentageId);
        putPath("RoamingRadius", ProfileKeys.RoamingRadiusId);
        putPath("PointOfInterestGPS", ProfileKeys.PointOfInterestGpsId);
        // Reading ids 20000 to 20002 and shooting ids 21000 to 21002; "reading" and "shooting" are
        // lowercase, as in ProfileKeys.
        putPath("reading", ProfileKeys.ReadingId);
        putPath("InterestInReadingContent", ProfileKeys.InterestInReadingContentId);
        putPath("InterestInReading", ProfileKeys.InterestInReadingId);
        putPath("shooting", ProfileKeys.ShootingId);
        putPath("ShootingMode", ProfileKeys.ShootingModeId);
        putPath("ShootingContent", ProfileKeys.ShootingContentId);
        // User ids 4006, 4004, 4005 and 4009, then 4011 and 4017 to 4019 below.
        putPath("Birthday", ProfileKeys.BirthdayId);
        putPath("CellphoneNumber", ProfileKeys.CellphoneNumberId);
        putPath("EmailAddress", ProfileKeys.EmailAddressId);
        putPath("LicensePlateNumber", ProfileKeys.LicensePlateNumberId);
        putPath("ExpressAddress", ProfileKeys.ExpressAddressId); // 收货地址
        putPath("MultiPeriodApps", ProfileKeys.MultiPeriodAppsId); // 打开时段偏好
        putPath("FrequentContactNumber", ProfileKeys.FrequentContactNumberId); // 高频联系
        putPath("FrequentContactNumberWorkTime", ProfileKeys.FrequentContactNumberWorkTimeId); // 工作时间段联系人
        putPath("FrequentContactNumberNoneWorkTime", ProfileKeys.FrequentContactNumberNoneWorkTimeId); // 非工作时间段联系人
        // App ids 7007 to 7010.
        putPath("MorningApplication", ProfileKeys.MorningApplicationId);
        putPath("MusicApps", ProfileKeys.MusicAppsId);
        putPath("AppUsageFrequency", ProfileKeys.AppUsageFrequencyId);
        putPath("ActivatedApps", ProfileKeys.ActivatedAppsId);

        // App usage ids 7012 to 7016, followed by commute ids 22000 to 22002.
        putPath("CompanyAppUsage", ProfileKeys.CompanyAppUsageId);
        putPath("HomeAppUsage", ProfileKeys.HomeAppUsageId);
        putPath("HomeToCompanyAppUsage", ProfileKeys.HomeToCompanyAppUsageId);
        putPath("CompanyToHomeAppUsage", ProfileKeys.CompanyToHomeAppUsageId);
        putPath("EcommerceAppUsage", ProfileKeys.EcommerceAppUsageId);
        putPath("CommutingMode", ProfileKeys.CommutingModeId);
        putPath("CommutingDuration", ProfileKeys.CommutingDurationId);
        putPath("TravelMode", ProfileKeys.TravelModeId);
        // Health durations 23002 to 23008, then 23010, 23011 and 23009, RunningPace 23001, and
        // paces 23027 and 23028.
        putPath("SportsDuration", ProfileKeys.SportsDurationId);
        putPath("RunningDuration", ProfileKeys.RunningDurationId);
        putPath("RidingDuration", ProfileKeys.RidingDurationId);
        putPath("IndoorRunningDuration", ProfileKeys.IndoorRunningDurationId);
        putPath("WalkingDuration", ProfileKeys.WalkingDurationId);
        putPath("BodyBuildingDuration", ProfileKeys.BodyBuildingDurationId);
        putPath("IndoorSwimmingDuration", ProfileKeys.IndoorSwimmingDurationId);
        putPath(ProfileKeys.RunnerLocationName, ProfileKeys.RunnerLocationId);
        putPath(ProfileKeys.SingleRunDurationName, ProfileKeys.SingleRunDurationId);
        putPath(ProfileKeys.HealthyAppUsageName, ProfileKeys.HealthyAppUsageId);
        putPath("RunningPace", ProfileKeys.RunningPaceId);
        putPath(ProfileKeys.RidingPaceName, ProfileKeys.RidingPaceId);
        putPath(ProfileKeys.IndoorRunningPaceName, ProfileKeys.IndoorRunningPaceId);
        // Heart rate ids 23020 to 23024 and 23026.
        putPath(ProfileKeys.SportsHeartRateName, ProfileKeys.SportsHeartRateId);
        putPath(ProfileKeys.RunningHeartRateName, ProfileKeys.RunningHeartRateId);
        putPath(ProfileKeys.RidingHeartRateName, ProfileKeys.RidingHeartRateId);
        putPath(ProfileKeys.IndoorRunningHeartRateName, ProfileKeys.IndoorRunningHeartRateId);
        putPath(ProfileKeys.WalkingHeartRateName, ProfileKeys.WalkingHeartRateId);
        putPath(ProfileKeys.IndoorSwimmingHeartRateName, ProfileKeys.IndoorSwimmingHeartRateId);
        // Frequency ids 23040 to 23046, then preference and period ids 23047, 23013, 23048 and
        // 23049.
        putPath(ProfileKeys.SportsFrequencyName, ProfileKeys.SportsFrequencyId);
        putPath(ProfileKeys.RunningFrequencyName, ProfileKeys.RunningFrequencyId);
        putPath(ProfileKeys.RidingFrequencyName, ProfileKeys.RidingFrequencyId);
        putPath(ProfileKeys.IndoorRunningFrequencyName, ProfileKeys.IndoorRunningFrequencyId);
        putPath(ProfileKeys.WalkingFrequencyName, ProfileKeys.WalkingFrequencyId);
        putPath(ProfileKeys.BodyBuildingFrequencyName, ProfileKeys.BodyBuildingFrequencyId);
        putPath(ProfileKeys.IndoorSwimmingFrequencyName, ProfileKeys.IndoorSwimmingFrequencyId);
        putPath(ProfileKeys.SportsTypePreferenceName, ProfileKeys.SportsTypePreferenceId);
        putPath(ProfileKeys.RunningPeriodName, ProfileKeys.RunningPeriodId);
        putPath(ProfileKeys.BodyBuildingTypePreferenceName, ProfileKeys.BodyBuildingTypePreferenceId);
        putPath(ProfileKeys.BodyBuildingPartPreferenceName, ProfileKeys.BodyBuildingPartPreferenceId);
        // Car ownership 25001, then charging ids 4021 and 4022 from the user band.
        putPath(ProfileKeys.OwnCarName, ProfileKeys.OwnCarId);
        putPath("ChargingConvenience", ProfileKeys.ChargingConvenienceId);
        putPath("ChargingHabit", ProfileKeys.ChargingHabitId);
        // App preference and routine ids 7017 to 7020 and 7022.
        putPath("PhotoPreference", ProfileKeys.PhotoPreferenceId);
        putPath("GamePreference", ProfileKeys.GamePreferenceId);
        putPath("FreshSettingUser", ProfileKeys.FreshSettingUserId);
        putPath("ContextualRoutine", ProfileKeys.ContextualRoutineId);
        putPath("HiPlayContextualRoutine", ProfileKeys.HiPlayContextualRoutineId);
        // Scenario ids 8001 and 8002, page usage 9000, app stat 7021 and device 27001.
        putPath("ScenarioTopApp", ProfileKeys.ScenarioTopAppId);
        putPath("ScenarioTopAppPage", ProfileKeys.ScenarioTopAppPageId);
        putPath("PageUsageFrequency", ProfileKeys.PageUsageFrequencyId);
        putPath("MultiPeriodAppStat", ProfileKeys.MultiPeriodAppStatId);
        putPath(ProfileKeys.HiPlayFavoriteDeviceName, ProfileKeys.HiPlayFavoriteDeviceId);
        // Car ids 60001 to 60004. The names spell "GPS" in capitals, as the ProfileKeys name
        // strings do, though the Id constants use Gps.
        putPath("CarHomeGPS", ProfileKeys.CarHomeGpsId);
        putPath("CarCompanyGPS", ProfileKeys.CarCompanyGpsId);
        putPath("CarLeaveHomeTime", ProfileKeys.CarLeaveHomeTimeId);
        putPath("CarLeaveCompanyTime", ProfileKeys.CarLeaveCompanyTimeId);
    }
}
