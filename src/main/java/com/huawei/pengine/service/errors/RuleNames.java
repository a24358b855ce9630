/*
 * String and int constants. The strings mostly come in families of a plain name, an XxxRule and an
 * XxxStRule, plus a few stand-alone names, and the top four hold shared values. The string values
 * follow no single casing scheme: LicensePlateNumberStRule is "licensePlateNumberSTRule", while
 * CarLeaveCompanyTimeStRule is "carLeaveCompanyTimeStRule". String comparison is case-sensitive,
 * so any match must use the value exactly as written. Several values equal ProfileKeys name
 * strings, and others differ from them only in case.
 */
package com.huawei.pengine.service.errors;

public final class RuleNames {
    /**
     * DescOrder holds "DESC", the SQL keyword for descending order, and ListSeparator is a comma.
     */
    public static final int UnitCount = 1;
    public static final String DescOrder = "DESC";
    /**
     * RoutineAppUsageCount is also 14 but is its own constant, so changing DefaultCount leaves it
     * at 14.
     */
    public static final int DefaultCount = 14;
    public static final String ListSeparator = ",";

    /**
     * CarCompanyRule and CarHomeRule have no StRule partner; the one car home and company St name
     * is CarHomeAndCompanyStRule.
     */
    public static final String CarCompanyRule = "CarCompanyRule";
    public static final String CarHomeCompanyGps = "CarHomeCompanyGPS";
    /**
     * "sportsTypePreference" starts lowercase, unlike ProfileKeys.SportsTypePreferenceName.
     */
    public static final String SportsTypePreference = "sportsTypePreference";
    public static final String SportsTypePreferenceRule = "SportsTypePreferenceRule";
    /**
     * "OwnCar" equals ProfileKeys.OwnCarName, and OwnCarRule has two St variants, named after
     * Bluetooth history and license history.
     */
    public static final String OwnCar = "OwnCar";
    public static final String OwnCarRule = "OwnCarRule";
    public static final String OwnCarFromBluetoothHistoryStRule = "OwnCarFromBluetoothHistoryStRule";
    public static final String OwnCarFromLicenseHistoryStRule = "OwnCarFromLicenseHistoryStRule";
    /**
     * License plate values start lowercase and write "ST" in capitals.
     */
    public static final String LicensePlateNumberRule = "licensePlateNumberRule";
    public static final String LicensePlateNumberStRule = "licensePlateNumberSTRule";
    public static final String LicensePlateNumber = "licensePlateNumber";
    public static final String CarHomeRule = "CarHomeRule";
    /**
     * The St name mentions only the company, while the Rule and the plain name cover home and
     * company.
     */
    public static final String CarLeaveHomeCompanyTimeRule = "carLeaveHomeCompanyTimeRule";
    public static final String CarLeaveHomeCompanyTime = "carLeaveHomeCompanyTime";
    public static final String CarLeaveCompanyTimeStRule = "carLeaveCompanyTimeStRule";
    public static final String CarHomeAndCompanyStRule = "CarHomeAndCompanyStRule";
    public static final String Contact = "contact";
    public static final String ContactsRule = "contactsRule";
    public static final String ContactsStRule = "contactsSTRule";
    /**
     * HomeAppUsageRule and CompanyAppUsageRule have no St partner.
     */
    public static final String HomeAppUsageRule = "HomeAppUsageRule";
    public static final String CompanyAppUsageRule = "CompanyAppUsageRule";
    /**
     * The plain RecommendApp name is declared after the birth year group.
     */
    public static final String RecommendAppRule = "recommendAppRule";
    public static final String RecommendAppStRule = "recommendAppSTRule";
    public static final String SportHeartRateRule = "sportHeartRateRule";
    public static final String SportHeartRateStRule = "sportHeartRateSTRule";
    public static final String SportPaceRule = "sportPaceRule";
    public static final String SportPaceStRule = "sportPaceSTRule";
    public static final String HealthyAppUsageRule = "healthyAppUsageRule";
    public static final String HealthyAppUsageStRule = "healthyAppUsageSTRule";
    public static final String HealthyAppUsage = "healthyAppUsage";
    /**
     * SleepStRule has no Rule or plain partner.
     */
    public static final String SleepStRule = "sleepSTRule";
    public static final String BirthYearRule = "birthYearRule";
    public static final String BirthYearStRule = "birthYearSTRule";
    public static final String BirthYear = "birthYear";
    public static final String RecommendApp = "recommendApp";
    public static final String ReportCould = "ReportCould";
    public static final String HiSuggestionHmReportCloud = "HiSuggestionHmReportCloud";
    /**
     * RoutineAppUsage is paired with RoutineAppUsageCount 14.
     */
    public static final String RoutineAppUsage = "RoutineAppUsage";
    public static final int RoutineAppUsageCount = 14;
    /**
     * "ContextualRoutine" equals ProfileKeys.ContextualRoutineName.
     */
    public static final String ContextualRoutineRule = "ContextualRoutineRule";
    public static final String ContextualRoutineStRule = "ContextualRoutineStRule";
    public static final String ContextualRoutine = "ContextualRoutine";
    public static final String MorningApp = "morningApp";
    public static final String MorningAppRule = "morningAppRule";
    public static final String MorningAppStRule = "morningAppSTRule";
    /**
     * hotaAppUsage has a Rule but no St name.
     */
    public static final String HotaAppUsageRule = "hotaAppUsageRule";
    public static final String HotaAppUsage = "hotaAppUsage";
    /**
     * cellPhoneNumber, email, userName, realName, birthday and gender each have a lowercase Rule
     * and STRule value.
     */
    public static final String CellPhoneNumberRule = "cellPhoneNumberRule";
    public static final String CellPhoneNumberStRule = "cellPhoneNumberSTRule";
    public static final String CellPhoneNumber = "cellPhoneNumber";
    public static final String EmailRule = "emailRule";
    public static final String EmailStRule = "emailSTRule";
    public static final String Email = "email";
    public static final String UserNameRule = "userNameRule";
    public static final String UserNameStRule = "userNameSTRule";
    public static final String UserName = "userName";
    public static final String RealNameRule = "realNameRule";
    public static final String RealNameStRule = "realNameSTRule";
    public static final String RealName = "realName";
    /**
     * The plain name is "birthday", but its rules are "birthDateRule" and "birthDateSTRule".
     */
    public static final String Birthday = "birthday";
    public static final String BirthDateRule = "birthDateRule";
    public static final String BirthDateStRule = "birthDateSTRule";
    public static final String GenderRule = "genderRule";
    public static final String GenderStRule = "genderSTRule";
    public static final String Gender = "gender";
    /**
     * The shooting rules have no St or plain names here.
     */
    public static final String ShootingModeRule = "shootingModeRule";
    public static final String ShootingContentRule = "shootingContentRule";
    public static final String AppUsage = "appUsage";
    public static final String AppUsageRule = "appUsageRule";
    public static final String AppUsageStRule = "appUsageSTRule";
    /**
     * The plain charging names equal ProfileKeys.ChargingConvenienceName and ChargingHabitName,
     * and their St values use "St".
     */
    public static final String ChargingConvenienceRule = "ChargingConvenienceRule";
    public static final String ChargingConvenienceStRule = "ChargingConvenienceStRule";
    public static final String ChargingConvenience = "ChargingConvenience";
    public static final String ChargingHabitStRule = "ChargingHabitStRule";
    public static final String ChargingHabitRule = "ChargingHabitRule";
    public static final String ChargingHabit = "ChargingHabit";
    /**
     * The scene rules start with "sceneApp", while the plain name is "scenarioApp".
     */
    public static final String SceneAppRule = "sceneAppRule";
    public static final String SceneAppStRule = "sceneAppStRule";
    public static final String SceneAppPageRule = "sceneAppPageRule";
    public static final String ScenarioApp = "scenarioApp";
    /**
     * These three rules have no plain or St partners.
     */
    public static final String HomeAndCompanyTimeRule = "homeAndCompanyTimeRule";
    public static final String HomeAndCompanyShortTermRule = "homeAndCompanyShortTermRule";
    public static final String WorkDayRule = "workDayRule";
    public static final String SportFrequency = "sportFrequency";
    public static final String SportFrequencyRule = "sportFrequencyRule";
    public static final String SportFrequencyStRule = "sportFrequencySTRule";
    /**
     * The plain value starts lowercase, while both rules start uppercase.
     */
    public static final String PageUsageFrequency = "pageUsageFrequency";
    public static final String PageUsageFrequencyRule = "PageUsageFrequencyRule";
    public static final String PageUsageFrequencyStRule = "PageUsageFrequencyStRule";
    /**
     * The runner location, running period and single run duration rules are capitalised and use
     * "ST", while their plain names start lowercase.
     */
    public static final String RunnerLocationRule = "RunnerLocationRule";
    public static final String RunnerLocationStRule = "RunnerLocationSTRule";
    public static final String RunnerLocation = "runnerLocation";
    public static final String RunningPeriod = "runningPeriod";
    public static final String RunningPeriodRule = "RunningPeriodRule";
    public static final String RunningPeriodStRule = "RunningPeriodSTRule";
    public static final String SingleRunDurationRule = "SingleRunDurationRule";
    public static final String SingleRunDurationStRule = "SingleRunDurationSTRule";
    public static final String SingleRunDuration = "singleRunDuration";
    /**
     * These three stand alone, without partners.
     */
    public static final String CapAppUsageFixPreRule = "CapAppUsageFixPreRule";
    public static final String CleanSwitchHistory = "cleanSwitchHistory";
    public static final String DailyAvgWorkingHourStRule = "dailyAvgWorkingHourSTRule";
    /**
     * The plain values write "bodybuilding" all lowercase, unlike the rules and the ProfileKeys
     * names.
     */
    public static final String BodyBuildingTypePreference = "bodybuildingTypePreference";
    public static final String BodyBuildingPartPreference = "bodybuildingPartPreference";
    public static final String BodyBuildingTypeRule = "BodyBuildingTypeRule";
    public static final String BodyBuildingTypeStRule = "BodyBuildingTypeSTRule";
    public static final String BodyBuildingPartRule = "BodyBuildingPartRule";
    public static final String BodyBuildingPartStRule = "BodyBuildingPartSTRule";
    /**
     * The sport duration rules have no plain name here.
     */
    public static final String SportDurationRule = "SportDurationRule";
    public static final String SportDurationStRule = "SportDurationSTRule";
    /**
     * The route app usage and ecommerce rules have no St partner.
     */
    public static final String HomeToCompanyAppUsageRule = "HomeToCompanyAppUsageRule";
    public static final String CompanyToHomeAppUsageRule = "CompanyToHomeAppUsageRule";
    public static final String EcommerceAppUsageRule = "EcommerceAppUsageRule";
    /**
     * "TravelMode" equals ProfileKeys.TravelModeName.
     */
    public static final String TravelModeRule = "TravelModeRule";
    public static final String TravelModeStRule = "TravelModeStRule";
    public static final String TravelMode = "TravelMode";
    /**
     * Plain names for the sport pace and heart rate rules declared near the top.
     */
    public static final String SportPace = "sportPace";
    public static final String SportHeartRate = "sportHeartRate";
    /**
     * The activatedApps values are lowercase and use "ST".
     */
    public static final String ActivatedAppsRule = "activatedAppsRule";
    public static final String ActivatedAppsStRule = "activatedAppsSTRule";
    public static final String ActivatedApps = "activatedApps";

    /**
     * These plain values equal the ProfileKeys names for photo, game, fresh setting, HiPlay
     * routine and HiPlay device; PhotoPreference and GamePreference have no St name.
     */
    public static final String PhotoPreference = "PhotoPreference";
    public static final String PhotoPreferenceRule = "PhotoPreferenceRule";
    public static final String GamePreference = "GamePreference";
    public static final String GamePreferenceRule = "GamePreferenceRule";
    public static final String FreshSettingUserRule = "FreshSettingUserRule";
    public static final String FreshSettingUser = "FreshSettingUser";
    public static final String FreshSettingUserStRule = "FreshSettingUserStRule";
    public static final String HiPlayContextualRoutineRule = "HiPlayContextualRoutineRule";
    public static final String HiPlayContextualRoutine = "HiPlayContextualRoutine";
    public static final String HiPlayFavoriteDevice = "HiPlayFavoriteDevice";
    public static final String HiPlayFavoriteDeviceRule = "HiPlayFavoriteDeviceRule";
    public static final String HiPlayFavoriteDeviceStRule = "HiPlayFavoriteDeviceStRule";
    /**
     * The appUsageFrequency values are lowercase and use "ST".
     */
    public static final String AppUsageFrequency = "appUsageFrequency";
    public static final String AppUsageFrequencyRule = "appUsageFrequencyRule";
    public static final String AppUsageFrequencyStRule = "appUsageFrequencySTRule";

    /**
     * The private constructor of this final class blocks both instances and subclasses.
     */
    private RuleNames() {
    }
}
