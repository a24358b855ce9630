/*
 * Builds a static, in-memory catalogue of table descriptors. Each add method assembles a list of
 * ColumnInfo entries and appends one TableInfo to the shared TABLES list; the TableInfo names a
 * table, a data source, a bean class and those columns. Class initialisation runs
 * registerAllTables once, and it calls the add methods in a fixed sequence, so the list is filled
 * before getTables can first be reached. Most entries map generic slots named column0, column1 and
 * so on to descriptive names and end with the same timestamp, dataType and integer id columns.
 * Several entries share one table name and differ only by bean class and slot layout. The add
 * methods and registerAllTables stay public and never check for an existing entry, so any later
 * call appends more descriptors to the same list that getTables hands out.
 */
package com.huawei.pengine.service.rules;

import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.util.CollectionFactory;
import com.huawei.pengine.service.automotive.bean.cap.CarDriveTimeOriginBean;
import com.huawei.pengine.service.automotive.bean.cap.CarGpsLocationOriginBean;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarHomeAndCompanyBean;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarLeaveHomeOrCompanyTimeBean;
import com.huawei.pengine.service.bean.BootBean;
import com.huawei.pengine.service.bean.EarPlugBean;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.bean.PackageOperationBean;
import com.huawei.pengine.service.bean.cap.AppFaUsageStateBean;
import com.huawei.pengine.service.bean.cap.AppTypeBean;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.cap.AutoInsuranceSmsBean;
import com.huawei.pengine.service.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.service.bean.cap.CellPhoneNumberBean;
import com.huawei.pengine.service.bean.cap.ChargeInfoBean;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;
import com.huawei.pengine.service.bean.cap.EmailAddressBean;
import com.huawei.pengine.service.bean.cap.FullyChargedRecordBean;
import com.huawei.pengine.service.bean.cap.HuaweiCloudAccountBean;
import com.huawei.pengine.service.bean.cap.HuaweiHealthAccountBean;
import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.service.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.service.bean.cap.MiniProgramsBean;
import com.huawei.pengine.service.bean.cap.MotionStateBean;
import com.huawei.pengine.service.bean.cap.NameEntitySmsBean;
import com.huawei.pengine.service.bean.cap.PhotoTagInfoBean;
import com.huawei.pengine.service.bean.cap.SmoothArBean;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.cap.SystemAccountBean;
import com.huawei.pengine.service.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.service.bean.cap.TopCameraModeBean;
import com.huawei.pengine.service.bean.cap.TrafficOffencesSmsBean;
import com.huawei.pengine.service.bean.dict.AppCategoryDictBean;
import com.huawei.pengine.service.bean.dict.AppDictBaseBean;
import com.huawei.pengine.service.bean.dict.AppDictBean;
import com.huawei.pengine.service.bean.dict.AppRelationDictBean;
import com.huawei.pengine.service.bean.dict.AppTagDictBean;
import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.service.bean.multidevice.PositionDockingBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;
import com.huawei.pengine.service.bean.scenario.MidScenarioAppBean;
import com.huawei.pengine.service.bean.scenario.SceneOriginBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBirthDateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingPartBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingTypeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidCellPhoneNumberBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingConvenienceJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingHabitBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContactsInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidEmailAddressBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidFreshSettingUserBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidIndoorSwimmingHeartRate;
import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidLicensePlateNumberBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidMorningAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromBluetoothHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromLicenseHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRealNameFromBookingContextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRecommendAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunnerLocationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunningPeriodBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidScheduleTimeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSexBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSingleRunDurationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSleepTimeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportFrequencyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportPaceBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportsHeartRate;
import com.huawei.pengine.service.bean.shorttermprofiling.MidTravelModeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidUserNameBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextHistoryBean;
import com.huawei.pengine.service.bean.time.TimeWindowBean;
import com.huawei.pengine.service.bean.userprofiling.app.AppRoutineBean;
import com.huawei.pengine.service.bean.userprofiling.app.MidPageUsageFrequencyBean;

import java.util.ArrayList;
import java.util.List;

public final class TableRegistry {
    /**
     * Holds every registered descriptor in insertion order and is the only state the class keeps,
     * shared by all add methods. The reference is final but the list stays mutable, and getTables
     * returns this very object, so a change one caller makes through it is seen by every other
     * caller.
     */
    private static final List<TableInfo> TABLES = new ArrayList<>();

    static {
        // Runs once, when the JVM first initialises the class, so a first call such as getTables
        // already sees the full list. An exception thrown by any add method here would fail class
        // initialisation, and later uses of the class would then fail as well.
        registerAllTables();
    }

    /**
     * Describes AppUsageStateOriginBean in capAppUsageStats and declares only slots column0,
     * column2, column3 and column5, so column1 and column4 are not named by this descriptor. It is
     * the first call made by registerAllTables, so this descriptor sits at index 0 of the list.
     */
    public static final void addAppUsageStateOriginTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // The first argument is the generic slot name, the second is the name it is paired with
        // (column0 with packageName) and the third is the type text.
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column2", "activityName", "text", true, false));
        columns.add(new ColumnInfo("column3", "appType", "text", true, false));
        columns.add(new ColumnInfo("column5", "appUid", "text", true, false));
        // Almost every descriptor closes with these three columns: timestamp typed text, dataType
        // typed long and id typed integer.
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        // Across the class the fifth argument is true only on integer id columns like this one,
        // and the fourth argument is true on every column.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        // The bean class is what sets this descriptor apart from the other entries that also name
        // capAppUsageStats: the mini-programs, app-usage-state and FA usage descriptors.
        TABLES.add(new TableInfo("capAppUsageStats", "dsPengineData", AppUsageStateOriginBean.class,
                columns));
    }

    /**
     * One of the many descriptors that share the midUserProfiling table name. Its four slots carry
     * a duration, a working-day flag, and the type and time of a last action, and all four are
     * typed text, including the flag and the duration.
     */
    public static final void addDailyAverageWorkingHourTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "duration", "text", true, false));
        columns.add(new ColumnInfo("column1", "isWorkingDay", "text", true, false));
        columns.add(new ColumnInfo("column2", "lastActionType", "text", true, false));
        columns.add(new ColumnInfo("column3", "lastActionTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidDailyAverageWorkingHourBean.class,
                columns));
    }

    /**
     * Four text slots: the plate in column0, then dataTime, packageName and srcDataType. A name
     * does not fix its slot: numberPlate is column0 here but column1 in the auto-insurance and
     * traffic-offence SMS descriptors.
     */
    public static final void addLicensePlateNumberTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "numberPlate", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column3", "srcDataType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidLicensePlateNumberBean.class,
                columns));
    }

    /**
     * Pairs scenarioDataId, typed long, in column0 with an apps text slot in column1. The
     * scene-origin descriptor also declares scenarioDataId as long, at column1. These two are the
     * only slot columns in the class with a type other than text or integer-like.
     */
    public static final void addScenarioAppTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "scenarioDataId", "long", true, false));
        columns.add(new ColumnInfo("column1", "apps", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidScenarioAppBean.class,
                columns));
    }

    /**
     * A single heartDistribution text slot plus the common trio. The sports-heart-rate descriptor
     * has this exact column list and table name and differs only by bean class.
     */
    public static final void addIndoorSwimmingHeartRateTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "heartDistribution", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        // The bean class and the column list go on one line here; the argument order is the same
        // as everywhere else: table name, data source, bean class, columns.
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidIndoorSwimmingHeartRate.class, columns));
    }

    /**
     * Eight self-named text slots, column0 to column7, in capSemanticAnalysis. The add calls swap
     * pairs, so the list runs column1, column0, column3, column2, column4, column5, column7,
     * column6. Index 0 therefore holds column1 and index 6 holds column7.
     */
    public static final void addHotelNoticeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // The descriptive name equals the slot name, so the descriptor gives these slots no
        // meaning beyond their index.
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", HotelNoticeBean.class,
                columns));
    }

    /**
     * Three text slots, timeFrame, dataTime and pkgDetailsList. The running-period and app-usage
     * descriptors declare the same layout, so within midUserProfiling only the bean class tells
     * the three apart.
     */
    public static final void addHealthyAppUsageTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "timeFrame", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "pkgDetailsList", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidHealthyAppUsageBean.class,
                columns));
    }

    /**
     * Ten self-named text slots, column0 to column9, for capSemanticAnalysis. Two pairs are added
     * out of numeric order, column1 before column0 and column5 before column4, so index 0 of the
     * list is column1 and index 4 is column5.
     */
    public static final void addTrainTicketNoticeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", TrainTicketNoticeBean.class,
                columns));
    }

    /**
     * Six text slots: column0 is week, column5 is dataTime, and the four between them hold the
     * times of leaving the workplace, entering home, leaving home and entering the workplace, in
     * that slot order.
     */
    public static final void addScheduleTimeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "week", "text", true, false));
        columns.add(new ColumnInfo("column1", "exitWorkplace", "text", true, false));
        columns.add(new ColumnInfo("column2", "enterHome", "text", true, false));
        columns.add(new ColumnInfo("column3", "exitHome", "text", true, false));
        columns.add(new ColumnInfo("column4", "enterWorkplace", "text", true, false));
        columns.add(new ColumnInfo("column5", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidScheduleTimeBean.class,
                columns));
    }

    /**
     * Departs from the usual shape. It has its own table name AppRoutine and no dataType column,
     * and it uses descriptive names for both arguments instead of columnN slots. The flagged
     * integer id is added first and timestamp second, so this list starts with id rather than
     * ending with it.
     */
    public static final void addAppRoutineTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("startTime", "startTime", "text", true, false));
        columns.add(new ColumnInfo("endTime", "endTime", "text", true, false));
        columns.add(new ColumnInfo("poi", "poi", "text", true, false));
        columns.add(new ColumnInfo("packageName", "packageName", "text", true, false));
        columns.add(new ColumnInfo("support", "support", "text", true, false));
        TABLES.add(new TableInfo("AppRoutine", "dsPengineData", AppRoutineBean.class,
                columns));
    }

    /**
     * A dictApp descriptor with two text slots: column0 holds srcId and column1 holds dstId, so
     * each entry pairs a source id with a destination id.
     */
    public static final void addAppRelationDictTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "srcId", "text", true, false));
        columns.add(new ColumnInfo("column1", "dstId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("dictApp", "dsPengineData", AppRelationDictBean.class,
                columns));
    }

    /**
     * Twelve text slots whose descriptive names count from 1 while the slot names count from 0.
     * columnN therefore maps to period(N+1): column0 is period1, column5 is period6 and column11
     * is period12.
     */
    public static final void addPageUsageFrequencyTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "period1", "text", true, false));
        columns.add(new ColumnInfo("column1", "period2", "text", true, false));
        columns.add(new ColumnInfo("column2", "period3", "text", true, false));
        columns.add(new ColumnInfo("column3", "period4", "text", true, false));
        columns.add(new ColumnInfo("column4", "period5", "text", true, false));
        columns.add(new ColumnInfo("column5", "period6", "text", true, false));
        columns.add(new ColumnInfo("column6", "period7", "text", true, false));
        columns.add(new ColumnInfo("column7", "period8", "text", true, false));
        columns.add(new ColumnInfo("column8", "period9", "text", true, false));
        columns.add(new ColumnInfo("column9", "period10", "text", true, false));
        columns.add(new ColumnInfo("column10", "period11", "text", true, false));
        columns.add(new ColumnInfo("column11", "period12", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidPageUsageFrequencyBean.class,
                columns));
    }

    /**
     * A one-slot descriptor, singleRunDuration in column0, under the shared midUserProfiling name.
     * The sport pace, frequency and duration descriptors repeat this one-slot shape with their own
     * names.
     */
    public static final void addSingleRunDurationTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "singleRunDuration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSingleRunDurationBean.class, columns));
    }

    /**
     * Describes PackageOperationBean in capSystemEvent with three text slots: packageName, a
     * status and appName. The boot, ear-plug, charge, fully-charged, phone-number-event and
     * car-drive-time descriptors share capSystemEvent with it.
     */
    public static final void addPackageOperationTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "status", "text", true, false));
        columns.add(new ColumnInfo("column2", "appName", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", PackageOperationBean.class,
                columns));
    }

    /**
     * Two text slots, packageName and counts. The count is declared with type text, not integer.
     */
    public static final void addRecommendAppTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "counts", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidRecommendAppBean.class,
                columns));
    }

    /**
     * Stands apart in three ways. It names a table and a data source that no other descriptor
     * uses, it has no dataType column, and its id is typed text with the fifth argument false, so
     * no column here carries that flag.
     */
    public static final void addHiPlayUserActionTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "text", true, false));
        columns.add(new ColumnInfo("business", "business", "text", true, false));
        // Slot names in this descriptor are snake_case strings paired with camelCase names, for
        // example sub_business with subBusiness and content_main_type with contentMainType.
        columns.add(new ColumnInfo("sub_business", "subBusiness", "text", true, false));
        columns.add(new ColumnInfo("content_main_type", "contentMainType", "text", true, false));
        columns.add(new ColumnInfo("device_id", "deviceId", "text", true, false));
        columns.add(new ColumnInfo("device_type", "deviceType", "text", true, false));
        // The two reserve columns keep the same string on both sides.
        columns.add(new ColumnInfo("reserver1", "reserver1", "text", true, false));
        columns.add(new ColumnInfo("reserver2", "reserver2", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        TABLES.add(new TableInfo("HiPlayUserAction2", "dsAiModel", HiPlayInfoBean.class,
                columns));
    }

    /**
     * Four text slots: ownCar, a count, a confidence and dataTime. The license-history descriptor
     * also starts with ownCar and confidence but has no count, so confidence is column2 here and
     * column1 there.
     */
    public static final void addOwnCarBluetoothHistoryTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "ownCar", "text", true, false));
        columns.add(new ColumnInfo("column1", "count", "text", true, false));
        columns.add(new ColumnInfo("column2", "confidence", "text", true, false));
        columns.add(new ColumnInfo("column3", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidOwnCarFromBluetoothHistoryBean.class,
                columns));
    }

    /**
     * Two text slots, eventType and eventSource, in capSystemAppData. That table name is shared
     * with the scene-origin, sport-event, smooth-motion, account, contact-profile, call and
     * home-or-company descriptors.
     */
    public static final void addPositionDockingTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "eventType", "text", true, false));
        columns.add(new ColumnInfo("column1", "eventSource", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", PositionDockingBean.class,
                columns));
    }

    /**
     * One text slot, speedDistribution. The sport-event descriptor carries a related
     * sportSpeedDistribution at column7, under a different name and table.
     */
    public static final void addSportPaceTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "speedDistribution", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSportPaceBean.class, columns));
    }

    /**
     * Goes to localPengineData, a source shared only with the multi-device status and multi-user
     * profiling descriptors, which are registered right after it. It uses descriptive names on
     * both sides, places id first and has no dataType column.
     */
    public static final void addMultiHiPlayUserActionTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("fromDeviceType", "fromDeviceType", "text", true, false));
        columns.add(new ColumnInfo("fromDeviceId", "fromDeviceId", "text", true, false));
        columns.add(new ColumnInfo("toDeviceType", "toDeviceType", "text", true, false));
        columns.add(new ColumnInfo("toDeviceId", "toDeviceId", "text", true, false));
        columns.add(new ColumnInfo("business", "business", "text", true, false));
        columns.add(new ColumnInfo("subBusiness", "subBusiness", "text", true, false));
        // timestamp is typed integer here, as in the multi-device status descriptor, while the
        // multi-user profiling descriptor and most other entries type it text.
        columns.add(new ColumnInfo("timestamp", "timestamp", "integer", true, false));
        TABLES.add(new TableInfo("multiHiPlayUserAction2", "localPengineData", MultiHiPlayUserAction2Bean.class,
                columns));
    }

    /**
     * Single text slot nameInfo in midUserProfiling. The booking-context descriptor keeps its own
     * userName at column1.
     */
    public static final void addUserNameTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "nameInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidUserNameBean.class, columns));
    }

    /**
     * The widest localPengineData descriptor. It holds a device type and id, a dateTime, a status
     * type, two MAC address strings, timestamp, and four status slots column0 to column3.
     */
    public static final void addMultiDeviceDataStatusTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("devType", "devType", "text", true, false));
        columns.add(new ColumnInfo("devId", "devId", "text", true, false));
        // dateTime is declared integer, as is timestamp below, while the device identifiers and
        // MAC strings stay text.
        columns.add(new ColumnInfo("dateTime", "dateTime", "integer", true, false));
        columns.add(new ColumnInfo("statusType", "statusType", "text", true, false));
        columns.add(new ColumnInfo("bluetoothMac", "bluetoothMac", "text", true, false));
        columns.add(new ColumnInfo("wifiMac", "wifiMac", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "integer", true, false));
        // These four status slots use the type text int, not the integer spelling used for id,
        // dateTime and timestamp in this same list.
        columns.add(new ColumnInfo("column0", "tblCapAppUsageStatus", "int", true, false));
        columns.add(new ColumnInfo("column1", "tblUserProfilingStatus", "int", true, false));
        columns.add(new ColumnInfo("column2", "tblMidUserProfilingStatus", "int", true, false));
        columns.add(new ColumnInfo("column3", "tblHiPlayUserAction2Status", "int", true, false));
        TABLES.add(new TableInfo("multiDeviceDataStatus", "localPengineData", MultiDeviceDataStatusBean.class,
                columns));
    }

    /**
     * Three text slots: the run start time, then longitude in column1 and latitude in column2. The
     * cluster-location and home-and-company location descriptors use the same two coordinate
     * slots, with clusterId at column0.
     */
    public static final void addRunnerLocationTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "runStartTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column2", "latitude", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidRunnerLocationBean.class,
                columns));
    }

    /**
     * A localPengineData descriptor with id first and descriptive names on both sides: device id
     * and type, a parent, a level, and a uriKey and uriValue pair. Unlike its two local neighbours
     * it declares timestamp as text.
     */
    public static final void addMultiUserProfilingTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("devId", "devId", "text", true, false));
        columns.add(new ColumnInfo("devType", "devType", "text", true, false));
        columns.add(new ColumnInfo("parent", "parent", "text", true, false));
        columns.add(new ColumnInfo("level", "level", "text", true, false));
        columns.add(new ColumnInfo("uriKey", "uriKey", "text", true, false));
        columns.add(new ColumnInfo("uriValue", "uriValue", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        TABLES.add(new TableInfo("multiUserProfiling", "localPengineData", MultiUserProfilingBean.class,
                columns));
    }

    /**
     * One text slot named frequency. The body-building-part descriptor declares exactly the same
     * column list, so only the bean class separates the two.
     */
    public static final void addBodyBuildingTypeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "frequency", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidBodyBuildingTypeBean.class, columns));
    }

    /**
     * Five slots in capSystemAppData: pkgName, scenarioDataId typed long, startTime, endTime and
     * timeoutMillis. timeoutMillis holds a millisecond value but is declared text, so
     * scenarioDataId is the only non-text slot here.
     */
    public static final void addSceneOriginTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "pkgName", "text", true, false));
        columns.add(new ColumnInfo("column1", "scenarioDataId", "long", true, false));
        columns.add(new ColumnInfo("column2", "startTime", "text", true, false));
        columns.add(new ColumnInfo("column3", "endTime", "text", true, false));
        columns.add(new ColumnInfo("column4", "timeoutMillis", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", SceneOriginBean.class, columns));
    }

    /**
     * Four text slots: a working-day flag, packageName, and two separate click counts, one for the
     * app and one for mini programs.
     */
    public static final void addMorningAppTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "isWorkingDay", "text", true, false));
        columns.add(new ColumnInfo("column1", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column2", "appClickCounts", "text", true, false));
        columns.add(new ColumnInfo("column3", "miniProgramsClickCounts", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidMorningAppBean.class, columns));
    }

    /**
     * One status text slot in capSystemEvent. The ear-plug descriptor has the identical column
     * list in the same table, and the motion-state descriptor has the same list under
     * capMotionInfo, so the bean class decides among them.
     */
    public static final void addBootEventTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "status", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", BootBean.class, columns));
    }

    /**
     * Four text slots in the order enterTime, existTime, duration and weight. The cluster
     * enter-exit descriptor has a similar enter, exit and duration run shifted by one slot,
     * because clusterId takes column0 there.
     */
    public static final void addSleepTimeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "enterTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "existTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column3", "weight", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSleepTimeBean.class, columns));
    }


    /**
     * Two text slots, packageName and numberPlate, in capSemanticAnalysis. The traffic-offences
     * SMS descriptor has this same column list, so only the bean class distinguishes the two.
     */
    public static final void addAutoInsuranceSmsTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "numberPlate", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", AutoInsuranceSmsBean.class, columns));
    }


    /**
     * Four text slots in midUserProfiling: packageName, cellPhoneNumber, srcDataType and dataTime.
     * addCellPhoneNumberEventTable sends a shorter list with the first two names to
     * capSystemEvent, with a different bean class.
     */
    public static final void addCellPhoneNumberTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "cellPhoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column2", "srcDataType", "text", true, false));
        columns.add(new ColumnInfo("column3", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidCellPhoneNumberBean.class,
                columns));
    }


    /**
     * Has the most slots of any descriptor here: thirteen text slots, column0 to column12. They
     * cover sport type, start time and GPS, duration, heart and speed distributions, heat
     * quantity, body-building type and part, a validity flag and an originTimestamp.
     */
    public static final void addSportEventRecordTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "sportType", "text", true, false));
        columns.add(new ColumnInfo("column2", "sportStartTime", "text", true, false));
        columns.add(new ColumnInfo("column3", "deviceId", "text", true, false));
        columns.add(new ColumnInfo("column4", "sportStartGps", "text", true, false));
        columns.add(new ColumnInfo("column5", "sportDuration", "text", true, false));
        columns.add(new ColumnInfo("column6", "heartDistribution", "text", true, false));
        columns.add(new ColumnInfo("column7", "sportSpeedDistribution", "text", true, false));
        columns.add(new ColumnInfo("column8", "heatQuantity", "text", true, false));
        columns.add(new ColumnInfo("column9", "bodyBuildingType", "text", true, false));
        columns.add(new ColumnInfo("column10", "bodyBuildingPart", "text", true, false));
        columns.add(new ColumnInfo("column11", "isValid", "text", true, false));
        // originTimestamp is a slot of its own, kept apart from the common timestamp column added
        // right after it.
        columns.add(new ColumnInfo("column12", "originTimestamp", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", SportEventRecordBean.class,
                columns));
    }

    /**
     * One text slot, name, in dictApp. The app-tag dictionary descriptor declares the same list.
     */
    public static final void addAppCategoryDictTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "name", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("dictApp", "dsPengineData", AppCategoryDictBean.class, columns));
    }

    /**
     * Two text slots in capSemanticAnalysis, packageName then emailAddress. The midUserProfiling
     * email descriptor built by addEmailAddressUsageTable reverses the lead: emailAddress is
     * column0 there and packageName is column2.
     */
    public static final void addEmailAddressTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "emailAddress", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", EmailAddressBean.class, columns));
    }

    /**
     * One text slot, midScoreListString. Several midUserProfiling descriptors follow this
     * one-string-slot shape, such as the JSON, contextual-routine and charging-convenience
     * entries.
     */
    public static final void addFreshSettingUserTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "midScoreListString", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidFreshSettingUserBean.class, columns));
    }

    /**
     * Six text slots: packageName, standName, shippingAddress, phoneNumber, storeName and
     * orderTime. packageName and standName take column0 and column1 as they do in the
     * individual-info and contact-profile descriptors; the slots after them differ.
     */
    public static final void addTakeAwayOrderTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "standName", "text", true, false));
        columns.add(new ColumnInfo("column2", "shippingAddress", "text", true, false));
        columns.add(new ColumnInfo("column3", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column4", "storeName", "text", true, false));
        columns.add(new ColumnInfo("column5", "orderTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", TakeAwayOrderInfoBean.class, columns));
    }

    /**
     * Its one text slot is named chargingConvenienceJson. The charging-habit descriptor is the
     * other charging entry in midUserProfiling and keeps overChargingTime in column0.
     */
    public static final void addChargingConvenienceTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "chargingConvenienceJson", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidChargingConvenienceJsonBean.class, columns));
    }

    /**
     * Two text slots, packageName and cardPackageName, in capAppUsageStats. The three app-usage
     * descriptors in that table also put packageName at column0.
     */
    public static final void addMiniProgramsTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "cardPackageName", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capAppUsageStats", "dsPengineData", MiniProgramsBean.class, columns));
    }

    /**
     * One text slot, midContextualRoutineStr, in midUserProfiling. It has the same shape as the
     * fresh-setting-user and JSON-info descriptors but a different slot name.
     */
    public static final void addContextualRoutineTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "midContextualRoutineStr", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidContextualRoutineBean.class, columns));
    }

    /**
     * Two text slots, packageName and cellPhoneNumber, registered under capSystemEvent with
     * CellPhoneNumberBean, not with the MidCellPhoneNumberBean used in midUserProfiling.
     */
    public static final void addCellPhoneNumberEventTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "cellPhoneNumber", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", CellPhoneNumberBean.class, columns));
    }

    /**
     * Same three-slot layout as the healthy-app-usage and app-usage descriptors, here bound to
     * MidRunningPeriodBean.
     */
    public static final void addRunningPeriodTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "timeFrame", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "pkgDetailsList", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidRunningPeriodBean.class,
                columns));
    }

    /**
     * Column list identical to the auto-insurance SMS descriptor, with numberPlate at column1. The
     * license-plate descriptor in midUserProfiling puts numberPlate at column0 instead.
     */
    public static final void addTrafficOffencesSmsTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "numberPlate", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", TrafficOffencesSmsBean.class,
                columns));
    }

    /**
     * Four text slots: gender, confidence, genderTextHistory and dataTime. The birth-year history
     * descriptor follows the same pattern in the same slot positions: birthYear, confidence,
     * birthYearTextHistory and dataTime.
     */
    public static final void addGenderHistoryTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "gender", "text", true, false));
        columns.add(new ColumnInfo("column1", "confidence", "text", true, false));
        columns.add(new ColumnInfo("column2", "genderTextHistory", "text", true, false));
        columns.add(new ColumnInfo("column3", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidGenderFromTextHistoryBean.class,
                columns));
    }

    /**
     * Three text slots in capSystemAppData: startTime at column0, endTime at column1 and
     * motionType at column2.
     */
    public static final void addSmoothArTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "startTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "endTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "motionType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", SmoothArBean.class, columns));
    }

    /**
     * One text slot, activatedList, in midUserProfiling.
     */
    public static final void addActivatedAppsTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "activatedList", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidActivatedAppsBean.class,
                columns));
    }

    /**
     * Six text slots in capMediaApp: packageName, appName, an isSystem flag, type, subType and
     * tag. capMediaApp is shared only with the top-camera-mode and photo-tag descriptors.
     */
    public static final void addAppTypeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "appName", "text", true, false));
        columns.add(new ColumnInfo("column2", "isSystem", "text", true, false));
        columns.add(new ColumnInfo("column3", "type", "text", true, false));
        columns.add(new ColumnInfo("column4", "subType", "text", true, false));
        columns.add(new ColumnInfo("column5", "tag", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capMediaApp", "dsPengineData", AppTypeBean.class, columns));
    }

    /**
     * Four text slots: commutingMode, confidence, weekDay and duration. The spelling weekDay here
     * differs from weekday in the work-time descriptor and isWeekDay in the car leave-home
     * descriptor, so a lookup by name has to use each spelling as written.
     */
    public static final void addWorkCommutingModeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "commutingMode", "text", true, false));
        columns.add(new ColumnInfo("column1", "confidence", "text", true, false));
        columns.add(new ColumnInfo("column2", "weekDay", "text", true, false));
        columns.add(new ColumnInfo("column3", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidWorkCommutingModeBean.class,
                columns));
    }

    /**
     * Two self-named text slots, column0 and column1, in dictApp. Unlike the app dictionary
     * descriptor it gives these slots no descriptive names. It is the first dictApp entry
     * registered.
     */
    public static final void addAppDictBaseTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("dictApp", "dsPengineData", AppDictBaseBean.class, columns));
    }

    /**
     * One text slot named midJsonInfo, bound to MidJsonBean.
     */
    public static final void addJsonInfoTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "midJsonInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidJsonBean.class, columns));
    }

    /**
     * Three text slots in capSystemAppData: packageName, accountType and accountName.
     */
    public static final void addSystemAccountTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "accountType", "text", true, false));
        columns.add(new ColumnInfo("column2", "accountName", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", SystemAccountBean.class,
                columns));
    }

    /**
     * One text slot, sportFrequency, in midUserProfiling.
     */
    public static final void addSportFrequencyTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "sportFrequency", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSportFrequencyBean.class, columns));
    }

    /**
     * Five text slots in capSemanticAnalysis: packageName, standName, birthday, gender and
     * birthYear. The contact-profile descriptor also has birthday at column2 but puts birthYear at
     * column6 rather than column4.
     */
    public static final void addIndividualInfoTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "standName", "text", true, false));
        columns.add(new ColumnInfo("column2", "birthday", "text", true, false));
        columns.add(new ColumnInfo("column3", "gender", "text", true, false));
        columns.add(new ColumnInfo("column4", "birthYear", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", IndividualInfoBean.class,
                columns));
    }

    /**
     * One text slot holding favourite-device details, in midUserProfiling with its own bean class.
     */
    public static final void addFavoriteHiPlayDeviceTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "favoriteHiPlayDeviceDetails", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidHiPlayFavoriteDeviceBean.class,
                columns));
    }

    /**
     * Four text slots in capAppUsageStats: packageName, appName, activityName, and appUid at
     * column5. column3 and column4 are not declared here. appUid sits at column5 in all three
     * app-usage descriptors in this table.
     */
    public static final void addAppUsageStateTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "appName", "text", true, false));
        columns.add(new ColumnInfo("column2", "activityName", "text", true, false));
        columns.add(new ColumnInfo("column5", "appUid", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capAppUsageStats", "dsPengineData", AppUsageStateBean.class, columns));
    }

    /**
     * Same single status slot as the boot descriptor, also under capSystemEvent.
     */
    public static final void addEarPlugEventTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "status", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", EarPlugBean.class, columns));
    }

    /**
     * Seven text slots in capSystemAppData, added in the slot order 0, 1, 4, 5, 2, 3, 6, so list
     * index 2 holds column4 (age) and index 4 holds column2 (sex). The health-account descriptor
     * uses the same slot numbers for sex, name, age and phoneNumber but adds them in numeric
     * order.
     */
    public static final void addHuaweiCloudAccountTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "account", "text", true, false));
        columns.add(new ColumnInfo("column4", "age", "text", true, false));
        columns.add(new ColumnInfo("column5", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column2", "sex", "text", true, false));
        columns.add(new ColumnInfo("column3", "name", "text", true, false));
        columns.add(new ColumnInfo("column6", "emailAddress", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", HuaweiCloudAccountBean.class,
                columns));
    }

    /**
     * Shares its one-slot frequency list with the body-building-type descriptor.
     */
    public static final void addBodyBuildingPartTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "frequency", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidBodyBuildingPartBean.class,
                columns));
    }

    /**
     * One text slot, topCameraMode, in capMediaApp.
     */
    public static final void addTopCameraModeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "topCameraMode", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capMediaApp", "dsPengineData", TopCameraModeBean.class, columns));
    }

    /**
     * One text slot, sportDuration. The sport-event descriptor also carries a sportDuration, at
     * column5 in capSystemAppData.
     */
    public static final void addSportDurationTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "sportDuration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSportDurationBean.class,
                columns));
    }

    /**
     * One text slot, batteryLevelInfo, in capSystemEvent.
     */
    public static final void addChargeInfoTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "batteryLevelInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", ChargeInfoBean.class, columns));
    }

    /**
     * One text slot, birthDateInfo, in midUserProfiling.
     */
    public static final void addBirthDateTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "birthDateInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidBirthDateBean.class,
                columns));
    }

    /**
     * Five text slots in capSystemAppData: pkgName, addressName, longitude, latitude and cellId.
     * The coordinates sit at column2 and column3, one slot later than in the cluster and runner
     * descriptors, because addressName takes column1.
     */
    public static final void addHomeOrCompanyTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "pkgName", "text", true, false));
        columns.add(new ColumnInfo("column1", "addressName", "text", true, false));
        columns.add(new ColumnInfo("column2", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column3", "latitude", "text", true, false));
        columns.add(new ColumnInfo("column4", "cellId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", CapHomeOrCompanyBean.class,
                columns));
    }

    /**
     * Four text slots: phoneNum, contactId, callCounts and callDuration. The make-call descriptor
     * in capSystemAppData places contactId at column3 rather than column1.
     */
    public static final void addContactsInfoTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "phoneNum", "text", true, false));
        columns.add(new ColumnInfo("column1", "contactId", "text", true, false));
        columns.add(new ColumnInfo("column2", "callCounts", "text", true, false));
        columns.add(new ColumnInfo("column3", "callDuration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidContactsInfoBean.class,
                columns));
    }

    /**
     * One text slot, names, in capSemanticAnalysis.
     */
    public static final void addNameEntitySmsTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "names", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", NameEntitySmsBean.class, columns));
    }

    /**
     * One text slot, tickets, in midUserProfiling.
     */
    public static final void addTravelModeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "tickets", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidTravelModeBean.class,
                columns));
    }


    /**
     * The fullest capAppUsageStats descriptor: nine text slots, column0 to column8, with no gaps.
     * It adds hasIcon, moduleName, installationFree and mainAbility to the names the other
     * app-usage descriptors use.
     */
    public static final void addAppFaUsageStateTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "appName", "text", true, false));
        columns.add(new ColumnInfo("column2", "activityName", "text", true, false));
        columns.add(new ColumnInfo("column3", "appType", "text", true, false));
        columns.add(new ColumnInfo("column4", "hasIcon", "text", true, false));
        columns.add(new ColumnInfo("column5", "appUid", "text", true, false));
        columns.add(new ColumnInfo("column6", "moduleName", "text", true, false));
        columns.add(new ColumnInfo("column7", "installationFree", "text", true, false));
        columns.add(new ColumnInfo("column8", "mainAbility", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capAppUsageStats", "dsPengineData", AppFaUsageStateBean.class, columns));
    }

    /**
     * Four text slots: emailAddress, dataTime, packageName and srcDataType. This is the
     * license-plate descriptor's order with the address in place of the plate.
     */
    public static final void addEmailAddressUsageTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "emailAddress", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column3", "srcDataType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidEmailAddressBean.class,
                columns));
    }

    /**
     * Declares no slot at all, so this descriptor carries only timestamp, dataType and the flagged
     * integer id.
     */
    public static final void addFullyChargedRecordTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", FullyChargedRecordBean.class,
                columns));
    }

    /**
     * Same three-slot layout as the healthy-app-usage and running-period descriptors, bound to
     * MidAppUsageBean.
     */
    public static final void addAppUsageTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "timeFrame", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "pkgDetailsList", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidAppUsageBean.class, columns));
    }

    /**
     * One text slot, name, in dictApp. The column list is identical to the app-category dictionary
     * descriptor.
     */
    public static final void addAppTagDictTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "name", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("dictApp", "dsPengineData", AppTagDictBean.class, columns));
    }

    /**
     * One text slot, sexInfo, in midUserProfiling.
     */
    public static final void addSexTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "sexInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSexBean.class, columns));
    }

    /**
     * Seven text slots, column0 to column6, in capSystemAppData: packageName, standName, birthday,
     * company, emailAddress, phoneNumber and birthYear.
     */
    public static final void addContactProfileTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "standName", "text", true, false));
        columns.add(new ColumnInfo("column2", "birthday", "text", true, false));
        columns.add(new ColumnInfo("column3", "company", "text", true, false));
        columns.add(new ColumnInfo("column4", "emailAddress", "text", true, false));
        columns.add(new ColumnInfo("column5", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column6", "birthYear", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", ContactProfileBean.class, columns));
    }

    /**
     * One text slot, timeWindow, bound to TimeWindowBean in midUserProfiling.
     */
    public static final void addTimeWindowTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "timeWindow", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", TimeWindowBean.class, columns));
    }

    /**
     * Six text slots added in numeric order: packageName, account, sex, name, age and phoneNumber.
     * The cloud-account descriptor declares these names at the same slots but adds them out of
     * order.
     */
    public static final void addHuaweiHealthAccountTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "account", "text", true, false));
        columns.add(new ColumnInfo("column2", "sex", "text", true, false));
        columns.add(new ColumnInfo("column3", "name", "text", true, false));
        columns.add(new ColumnInfo("column4", "age", "text", true, false));
        columns.add(new ColumnInfo("column5", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", HuaweiHealthAccountBean.class,
                columns));
    }

    /**
     * Uses a table name of its own, clusterEnterExitCache. clusterId is at column0, followed by
     * enterTime, exitTime and duration. The cluster-location and home-and-company location
     * descriptors also put clusterId at column0.
     */
    public static final void addClusterEnterExitTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "enterTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "exitTime", "text", true, false));
        columns.add(new ColumnInfo("column3", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        // The call spreads the table name and its other arguments over two lines; the argument
        // order is unchanged.
        TABLES.add(new TableInfo("clusterEnterExitCache",
                "dsPengineData", ClusterEnterExitBean.class, columns));
    }

    /**
     * The only entry in capMotionInfo, with one status slot.
     */
    public static final void addMotionStateTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "status", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capMotionInfo", "dsPengineData", MotionStateBean.class, columns));
    }

    /**
     * Eleven self-named text slots, column0 to column10, in capSemanticAnalysis. Unlike the hotel
     * and train notice descriptors, they are added in numeric order, so list index N holds
     * columnN.
     */
    public static final void addAirTicketNoticeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", AirTicketNoticeBean.class,
                columns));
    }

    /**
     * One text slot, photoTagInfo, in capMediaApp.
     */
    public static final void addPhotoTagInfoTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "photoTagInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capMediaApp", "dsPengineData", PhotoTagInfoBean.class, columns));
    }

    /**
     * Has its own table name, clusterLocCache, and six text slots: clusterId, longitude, latitude,
     * city, type and hwid. The car GPS descriptor has longitude, latitude and city in the same
     * three slots, but puts hwid at column0 instead of column5.
     */
    public static final void addClusterLocTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column2", "latitude", "text", true, false));
        columns.add(new ColumnInfo("column3", "city", "text", true, false));
        columns.add(new ColumnInfo("column4", "type", "text", true, false));
        columns.add(new ColumnInfo("column5", "hwid", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("clusterLocCache",
                "dsPengineData", ClusterLocBean.class, columns));
    }

    /**
     * Four text slots in capSystemAppData: name, phoneNumber, duration and contactId.
     */
    public static final void addMakeCallInfoTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "name", "text", true, false));
        columns.add(new ColumnInfo("column1", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column3", "contactId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", MakeCallInfoBean.class, columns));
    }

    /**
     * The only entry in capLocation, with ten text slots: hwid, longitude, latitude, city,
     * locationType, coordinateSystem, accuracy, altitude, bearing and
     * speedAccuracyMetersPerSecond. Numeric readings such as altitude and bearing are declared
     * text like every other slot here.
     */
    public static final void addCarGpsLocationTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "hwid", "text", true, false));
        columns.add(new ColumnInfo("column1", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column2", "latitude", "text", true, false));
        columns.add(new ColumnInfo("column3", "city", "text", true, false));
        columns.add(new ColumnInfo("column4", "locationType", "text", true, false));
        columns.add(new ColumnInfo("column5", "coordinateSystem", "text", true, false));
        columns.add(new ColumnInfo("column6", "accuracy", "text", true, false));
        columns.add(new ColumnInfo("column7", "altitude", "text", true, false));
        columns.add(new ColumnInfo("column8", "bearing", "text", true, false));
        columns.add(new ColumnInfo("column9", "speedAccuracyMetersPerSecond", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capLocation", "dsPengineData", CarGpsLocationOriginBean.class, columns));
    }

    /**
     * Two text slots, historyInfo and dataTime, in midUserProfiling.
     */
    public static final void addHistoryTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "historyInfo", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidHistoryBean.class,
                columns));
    }

    /**
     * A single hwid slot in capSystemEvent. The car GPS and car leave-home descriptors also place
     * hwid at column0.
     */
    public static final void addCarDriveTimeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "hwid", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", CarDriveTimeOriginBean.class, columns));
    }

    /**
     * One heartDistribution slot, the same column list as the indoor-swimming heart-rate
     * descriptor.
     */
    public static final void addSportsHeartRateTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "heartDistribution", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidSportsHeartRate.class, columns));
    }

    /**
     * Three text slots in midUserProfiling: hwid, leaveTime and isWeekDay.
     */
    public static final void addCarLeaveHomeTimeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "hwid", "text", true, false));
        columns.add(new ColumnInfo("column1", "leaveTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "isWeekDay", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidCarLeaveHomeOrCompanyTimeBean.class, columns));
    }


    /**
     * Two text slots, deliveryAddress then pkgName. Here the package name comes second, whereas
     * many descriptors put it at column0.
     */
    public static final void addDeliveryAddressTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "deliveryAddress", "text", true, false));
        columns.add(new ColumnInfo("column1", "pkgName", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidDeliveryAddressBean.class,
                columns));
    }

    /**
     * Ten text slots: uid, start and end timestamps, start and end longitude and latitude, a
     * score, driveTimeMillis and driveDistanceMeters. It is the last one registered, so its
     * descriptor ends the list.
     */
    public static final void addCarHomeAndCompanyTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "uid", "text", true, false));
        columns.add(new ColumnInfo("column1", "carStartTimestamp", "text", true, false));
        columns.add(new ColumnInfo("column2", "carEndTimestamp", "text", true, false));
        columns.add(new ColumnInfo("column3", "carStartLongitude", "text", true, false));
        columns.add(new ColumnInfo("column4", "carStartLatitude", "text", true, false));
        columns.add(new ColumnInfo("column5", "carEndLongitude", "text", true, false));
        columns.add(new ColumnInfo("column6", "carEndLatitude", "text", true, false));
        columns.add(new ColumnInfo("column7", "score", "text", true, false));
        // The drive time and distance carry their units in their names but are still declared
        // text.
        columns.add(new ColumnInfo("column8", "driveTimeMillis", "text", true, false));
        columns.add(new ColumnInfo("column9", "driveDistanceMeters", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidCarHomeAndCompanyBean.class, columns));
    }

    /**
     * Six text slots: clusterId, longitude, latitude, city, poiName and probability. The first
     * four match the clusterLocCache descriptor slot for slot.
     */
    public static final void addHomeAndCompanyLocationTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column2", "latitude", "text", true, false));
        columns.add(new ColumnInfo("column3", "city", "text", true, false));
        columns.add(new ColumnInfo("column4", "poiName", "text", true, false));
        columns.add(new ColumnInfo("column5", "probability", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidHomeAndCompanyBean.class, columns));
    }

    /**
     * Four text slots, birthYear, confidence, birthYearTextHistory and dataTime, mirroring the
     * gender history layout.
     */
    public static final void addBirthYearHistoryTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "birthYear", "text", true, false));
        columns.add(new ColumnInfo("column1", "confidence", "text", true, false));
        columns.add(new ColumnInfo("column2", "birthYearTextHistory", "text", true, false));
        columns.add(new ColumnInfo("column3", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidBirthYearFromTextHistoryBean.class,
                columns));
    }

    /**
     * Two text slots, packageName and appName, in dictApp. The base dictionary descriptor declares
     * the same two slots under their generic names only.
     */
    public static final void addAppDictTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "appName", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("dictApp", "dsPengineData", AppDictBean.class, columns));
    }

    /**
     * Nine text slots. actionType and userName come first, then the time, location and match of a
     * first action and a delayTime. The time, location and match of a second action follow at
     * column6 to column8.
     */
    public static final void addBookingContextTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "actionType", "text", true, false));
        columns.add(new ColumnInfo("column1", "userName", "text", true, false));
        columns.add(new ColumnInfo("column2", "actionTime", "text", true, false));
        columns.add(new ColumnInfo("column3", "actionLocation", "text", true, false));
        columns.add(new ColumnInfo("column4", "actionMatch", "text", true, false));
        columns.add(new ColumnInfo("column5", "delayTime", "text", true, false));
        columns.add(new ColumnInfo("column6", "secondActionTime", "text", true, false));
        columns.add(new ColumnInfo("column7", "secondActionLocation", "text", true, false));
        columns.add(new ColumnInfo("column8", "secondActionMatch", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidRealNameFromBookingContextBean.class,
                columns));
    }

    /**
     * One text slot, overChargingTime, in midUserProfiling.
     */
    public static final void addChargingHabitTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "overChargingTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidChargingHabitBean.class,
                columns));
    }

    /**
     * Two text slots, ownCar and confidence. The Bluetooth history descriptor adds a count at
     * column1 and so moves confidence to column2.
     */
    public static final void addOwnCarLicenseHistoryTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "ownCar", "text", true, false));
        columns.add(new ColumnInfo("column1", "confidence", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidOwnCarFromLicenseHistoryBean.class,
                columns));
    }

    /**
     * Two text slots, time and weekday, in midUserProfiling.
     */
    public static final void addWorkTimeTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();

        columns.add(new ColumnInfo("column0", "time", "text", true, false));
        columns.add(new ColumnInfo("column1", "weekday", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidWorkTimeBean.class, columns));
    }

    /**
     * Returns the live registry list, not a copy, in registration order. Class initialisation has
     * filled it before this body runs, and anything a caller adds or removes through the returned
     * list is seen by all later callers.
     */
    public static final List<TableInfo> getTables() {
        return TABLES;
    }

    /**
     * One text slot, pkgDetails. The three-slot app-usage descriptors use pkgDetailsList instead.
     */
    public static final void addAppUsageFrequencyTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "pkgDetails", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        TABLES.add(new TableInfo("midUserProfiling", "dsPengineData", MidAppUsageFrequencyBean.class,
                columns));
    }

    /**
     * Calls each add method in this class exactly once. The call order, not the declaration order,
     * fixes the list order, so the app-usage origin descriptor comes first and the car
     * home-and-company one last. Nothing clears TABLES first, so a second call after class
     * initialisation would append a second copy of every descriptor.
     */
    public static final void registerAllTables() {
        addAppUsageStateOriginTable();
        addScenarioAppTable();
        addSceneOriginTable();
        // The five dictApp descriptors are registered one after another here, from the base
        // dictionary to the category one.
        addAppDictBaseTable();
        addAppTagDictTable();
        addAppDictTable();
        addAppRelationDictTable();
        addAppCategoryDictTable();
        addEarPlugEventTable();
        // The three notice descriptors run consecutively: air, hotel, then train.
        addAirTicketNoticeTable();
        addHotelNoticeTable();
        addTrainTicketNoticeTable();
        addAppRoutineTable();
        addPageUsageFrequencyTable();
        addPackageOperationTable();
        addHiPlayUserActionTable();
        addPositionDockingTable();
        // The three localPengineData descriptors are registered back to back.
        addMultiHiPlayUserActionTable();
        addMultiDeviceDataStatusTable();
        addMultiUserProfilingTable();
        addBootEventTable();
        addAutoInsuranceSmsTable();
        addSportEventRecordTable();
        addEmailAddressTable();
        addTakeAwayOrderTable();
        addMiniProgramsTable();
        addCellPhoneNumberEventTable();
        addTrafficOffencesSmsTable();
        addSmoothArTable();
        addAppTypeTable();
        addSystemAccountTable();
        addIndividualInfoTable();
        addAppUsageStateTable();
        addHuaweiCloudAccountTable();
        addTopCameraModeTable();
        addChargeInfoTable();
        addHomeOrCompanyTable();
        addNameEntitySmsTable();
        addAppFaUsageStateTable();
        addFullyChargedRecordTable();
        addContactProfileTable();
        addHuaweiHealthAccountTable();
        addMotionStateTable();
        addPhotoTagInfoTable();
        addMakeCallInfoTable();
        addHistoryTable();
        addSportsHeartRateTable();
        addDeliveryAddressTable();
        addHomeAndCompanyLocationTable();
        addBirthYearHistoryTable();
        addBookingContextTable();
        addChargingHabitTable();
        addOwnCarLicenseHistoryTable();
        addWorkTimeTable();
        addAppUsageFrequencyTable();
        addDailyAverageWorkingHourTable();
        addLicensePlateNumberTable();
        addIndoorSwimmingHeartRateTable();
        addHealthyAppUsageTable();
        addScheduleTimeTable();
        addSingleRunDurationTable();
        addRecommendAppTable();
        addOwnCarBluetoothHistoryTable();
        addSportPaceTable();
        addUserNameTable();
        addRunnerLocationTable();
        addBodyBuildingTypeTable();
        addMorningAppTable();
        addSleepTimeTable();
        addCellPhoneNumberTable();
        addFreshSettingUserTable();
        addChargingConvenienceTable();
        addContextualRoutineTable();
        addRunningPeriodTable();
        addGenderHistoryTable();
        addActivatedAppsTable();
        addWorkCommutingModeTable();
        addJsonInfoTable();
        addSportFrequencyTable();
        addFavoriteHiPlayDeviceTable();
        addBodyBuildingPartTable();
        addSportDurationTable();
        addBirthDateTable();
        addContactsInfoTable();
        addTravelModeTable();
        addEmailAddressUsageTable();
        addAppUsageTable();
        addSexTable();
        addTimeWindowTable();
        // The two cluster cache descriptors are registered next to each other.
        addClusterEnterExitTable();
        addClusterLocTable();
        // The four car descriptors close the sequence.
        addCarGpsLocationTable();
        addCarDriveTimeTable();
        addCarLeaveHomeTimeTable();
        addCarHomeAndCompanyTable();
    }
}
