/*
 * Builds, once per class load, an in-memory list of table descriptions, each pairing a bean class
 * with a table name, the string dsPengineData and an ordered list of ColumnInfo entries. The
 * static initializer calls registerAllTables, which runs fifty-one register methods in a fixed
 * order. Each of those builds a fresh column list and appends exactly one TableInfo to the shared
 * static list, and getTables hands out that same list. Many entries reuse one table name, such as
 * capSystemEvent or midUserProfiling, and differ only by bean class, so a generic slot like
 * column0 is paired with a different second string for each bean. Every register method is public
 * and only appends, so calling one again adds a second entry for its bean.
 */
package com.huawei.pengine.core.db;

import com.huawei.pengine.core.location.AppRoutineRecord;
import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.core.location.UserProfileBean;
import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.util.CollectionFactory;
import com.huawei.pengine.core.bean.AlarmBean;
import com.huawei.pengine.core.bean.PowerConnectStatusBean;
import com.huawei.pengine.core.bean.ScreenStateBean;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.core.bean.cap.AppUsageStateBean;
import com.huawei.pengine.core.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.cap.CommutingDurationBean;
import com.huawei.pengine.core.bean.cap.DeepSleepEventBean;
import com.huawei.pengine.core.bean.cap.DeliveryAddressBean;
import com.huawei.pengine.core.bean.cap.FaUsageStateBean;
import com.huawei.pengine.core.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.core.bean.cap.MediaAppBean;
import com.huawei.pengine.core.bean.cap.MotionStateBean;
import com.huawei.pengine.core.bean.cap.PickCallInfoBean;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.core.bean.cap.SmoothArBean;
import com.huawei.pengine.core.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.core.bean.cap.WifiSwitchBean;
import com.huawei.pengine.core.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ChargeStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.preanalyze.MotionStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.ScreenStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.WifiClusterBean;
import com.huawei.pengine.core.bean.shorttermprofiling.ClusterChangeHisBean;
import com.huawei.pengine.core.bean.shorttermprofiling.DividedClusterDetailBean;
import com.huawei.pengine.core.bean.shorttermprofiling.LastCellInfoBean;
import com.huawei.pengine.core.bean.shorttermprofiling.LongTermReverseBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCellLocBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCommutingDurationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCallingMinuteBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCellphoneUsingHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidFrequentLocationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeBssidPreferenceBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceFrequencyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceLogBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLocationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidOverseasRatioBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Database Table Register Class.
 */
public final class TableRegistry {
    /**
     * The one shared list that the static block fills and getTables returns as is. It lives as
     * long as the class, and every register method appends to it, so its order is the order of the
     * register calls, starting with the fifty-one entries from registerAllTables.
     */
    private static final List<TableInfo> tables = new ArrayList<>();

    static {
        // Runs once when the class is initialized. It must stay after the tables field
        // declaration, because static initializers run in textual order and a block placed first
        // would call add on a list that is still null.
        registerAllTables();
    }

    /**
     * Returns the live static list itself, not a copy. Anything a caller adds or removes changes
     * what every later caller sees, and entries added by later register calls also appear in lists
     * already handed out.
     */
    public static final List<TableInfo> getTables() {
        return tables;
    }

    /**
     * Describes the RoutineCoreData table for RoutineCoreData2 with three columns and, unlike most
     * entries, no dataType column. The id column comes first and carries true as its last flag.
     * The first string coreData is paired with a different second string, coreInfo, which shows
     * that the two strings of a ColumnInfo are not always equal.
     */
    public static final void registerRoutineCoreData() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("coreData", "coreInfo", "text", true, false));
        tables.add(new TableInfo("RoutineCoreData", "dsPengineData", RoutineCoreData2.class, columns));
    }

    /**
     * Appends one entry per call below, in this exact order. After class initialization the list
     * holds fifty-one entries, with the alarm entry at index zero and RoutineCoreData at index
     * fifty. Calling this method again appends the whole set a second time, since no register
     * method checks what the list already holds.
     */
    public static final void registerAllTables() {
        registerAlarmTable();
        registerPositionTable();
        registerTakeAwayOrderTable();
        registerCapHomeOrCompanyTable();
        registerWifiSwitchTable();
        registerMediaAppTable();
        registerMotionStateTable();
        registerMakeCallInfoTable();
        registerSceneRecognitionTable();
        registerPickCallInfoTable();
        registerDeepSleepEventTable();
        registerAppUsageStateTable();
        registerCellInfoTable();
        registerFaUsageStateTable();
        registerDeliveryAddressTable();
        registerCommutingDurationTable();
        registerSmoothArTable();
        registerDailyAverageHomeHourTable();
        registerFrequentLocationTable();
        registerLeaveResidenceLogTable();
        registerMidCommutingDurationTable();
        registerLongTermReverseTable();
        registerDividedClusterDetailTable();
        registerLastCellInfoTable();
        registerDailyAverageWorkingHourTable();
        registerLeaveResidenceFrequencyTable();
        registerMidCellLocTable();
        registerMidDeliveryAddressTable();
        registerWorkCommutingModeTable();
        registerWorkTimeTable();
        registerDailyAverageCallingMinuteTable();
        registerHomeAndCompanyTable();
        registerDailyAverageCellphoneUsingHourTable();
        registerHomeBssidPreferenceTable();
        registerMidLocationTable();
        registerOverseasRatioTable();
        registerClusterChangeHisTable();
        registerFilterListTable();
        registerPowerConnectStatusTable();
        registerWifiStateTable();
        registerScreenStateTable();
        registerClusterLocCacheTable();
        registerClusterEnterExitCacheTable();
        registerPhoneStateMotionLogsTable();
        registerWifiAggClusterCacheTable();
        registerCellAggClusterCacheTable();
        registerScreenStateLogsTable();
        registerChargeStateLogsTable();
        registerTimeWindowTable();
        registerAppRoutineTable();
        // Registered last, so RoutineCoreData sits at the end of the list even though its method
        // is declared above this one.
        registerRoutineCoreData();
    }

    /**
     * Registers AlarmBean under capSystemEvent, a table name shared with five other system-event
     * beans. Here column0 is paired with alarmTime and column1 with info. In the same table name,
     * column0 is paired with ssid for the two wifi beans and with status for ScreenStateBean, so
     * the bean class, not the slot, decides what a slot holds.
     */
    public static final void registerAlarmTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "alarmTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "info", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        // dataType is the only column declared long in this file, and every table whose first
        // string is dataType declares it this same way.
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        // The fourth argument is true for every column in this file. The fifth is true only for
        // integer id columns such as this one.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemEvent", "dsPengineData", AlarmBean.class, columns));
    }

    /**
     * Registers PositionBean as the only entry under capLocation, with ten slots, column0 to
     * column9. They hold cell identity (cellId, mcc, mnc, lac), then wifiBssid, longitude,
     * latitude, city, locationType and coordinateType. Every one of them, the coordinates
     * included, is declared text rather than a numeric type.
     */
    public static final void registerPositionTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "cellId", "text", true, false));
        columns.add(new ColumnInfo("column1", "mcc", "text", true, false));
        columns.add(new ColumnInfo("column2", "mnc", "text", true, false));
        columns.add(new ColumnInfo("column3", "lac", "text", true, false));
        columns.add(new ColumnInfo("column4", "wifiBssid", "text", true, false));
        columns.add(new ColumnInfo("column5", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column6", "latitude", "text", true, false));
        columns.add(new ColumnInfo("column7", "city", "text", true, false));
        columns.add(new ColumnInfo("column8", "locationType", "text", true, false));
        columns.add(new ColumnInfo("column9", "coordinateType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capLocation", "dsPengineData", PositionBean.class, columns));
    }

    /**
     * Registers TakeAwayOrderInfoBean under capSemanticAnalysis, a table name it shares with
     * DeliveryAddressBean. column0 is packageName in both, but column1 is standName here and
     * addressInfo there. Slots column0 to column5 run in order, and orderTime is declared text,
     * like timestamp.
     */
    public static final void registerTakeAwayOrderTable() {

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
        tables.add(new TableInfo("capSemanticAnalysis", "dsPengineData", TakeAwayOrderInfoBean.class, columns));
    }

    /**
     * Registers CapHomeOrCompanyBean under capSystemAppData, one of six beans sharing that name.
     * Its five slots pair column0 with pkgName, where most other package-bearing entries use
     * packageName, followed by addressName, longitude, latitude and cellId.
     */
    public static final void registerCapHomeOrCompanyTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "pkgName", "text", true, false));
        columns.add(new ColumnInfo("column1", "addressName", "text", true, false));
        columns.add(new ColumnInfo("column2", "longitude", "text", true, false));
        columns.add(new ColumnInfo("column3", "latitude", "text", true, false));
        columns.add(new ColumnInfo("column4", "cellId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemAppData", "dsPengineData", CapHomeOrCompanyBean.class, columns));
    }

    /**
     * Registers WifiSwitchBean under capSystemEvent with only ssid in column0 and bssid in
     * column1. WifiStateBean later reuses these two slot pairings under the same table name and
     * adds three more slots.
     */
    public static final void registerWifiSwitchTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "ssid", "text", true, false));
        columns.add(new ColumnInfo("column1", "bssid", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemEvent", "dsPengineData", WifiSwitchBean.class, columns));
    }

    /**
     * Registers MediaAppBean as the only entry under capMediaApp, with packageName in column0 and
     * one status slot.
     */
    public static final void registerMediaAppTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        // playbackStatus is the only columnN slot in this file declared integer; every other such
        // slot is text.
        columns.add(new ColumnInfo("column1", "playbackStatus", "integer", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capMediaApp", "dsPengineData", MediaAppBean.class, columns));
    }

    /**
     * Registers MotionStateBean alone under capMotionInfo, with status in column0 and enterOrExit
     * in column1. The interval-style motion log entry described later uses the separate
     * phoneStateLogsCache name.
     */
    public static final void registerMotionStateTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "status", "text", true, false));
        columns.add(new ColumnInfo("column1", "enterOrExit", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capMotionInfo", "dsPengineData", MotionStateBean.class, columns));
    }

    /**
     * Registers MakeCallInfoBean under capSystemAppData with the same four slot pairings as
     * PickCallInfoBean: name, phoneNumber, duration and contactId in column0 to column3.
     */
    public static final void registerMakeCallInfoTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "name", "text", true, false));
        // column2 is added before column1, so the list order here differs from the slot numbering
        // and from PickCallInfoBean. Each ColumnInfo carries its own slot name, and the pairings
        // (column1 with phoneNumber, column2 with duration) match PickCallInfoBean.
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column1", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column3", "contactId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemAppData", "dsPengineData", MakeCallInfoBean.class, columns));
    }

    /**
     * Registers SceneRecognitionBean under capSystemAppData with a single payload slot, column0
     * paired with eventType, ahead of the usual timestamp, dataType and id columns.
     */
    public static final void registerSceneRecognitionTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "eventType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemAppData", "dsPengineData", SceneRecognitionBean.class, columns));
    }

    /**
     * Registers PickCallInfoBean under capSystemAppData, listing column0 to column3 in numeric
     * order. MakeCallInfoBean uses the same table name and the same pairings, so only the bean
     * class separates the two entries.
     */
    public static final void registerPickCallInfoTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "name", "text", true, false));
        columns.add(new ColumnInfo("column1", "phoneNumber", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column3", "contactId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemAppData", "dsPengineData", PickCallInfoBean.class, columns));
    }

    /**
     * Registers DeepSleepEventBean under capSystemEvent with no columnN slots at all, only
     * timestamp, dataType and id. PowerConnectStatusBean has the identical column list, so these
     * two entries differ only in bean class.
     */
    public static final void registerDeepSleepEventTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemEvent", "dsPengineData", DeepSleepEventBean.class, columns));
    }

    /**
     * Registers AppUsageStateBean under capAppUsageStats, which it shares with FaUsageStateBean,
     * with packageName in column0 and appName in column1.
     */
    public static final void registerAppUsageStateTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "appName", "text", true, false));
        // appUid sits in column5, skipping column2 to column4. FaUsageStateBean pairs the same
        // column5 slot with appUid, so both beans agree on that slot under the shared table name,
        // while column1 is described only here.
        columns.add(new ColumnInfo("column5", "appUid", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capAppUsageStats", "dsPengineData", AppUsageStateBean.class, columns));
    }

    /**
     * Registers CellInfoBean alone under capCellInfo. Its four slots, cellId, mcc, mnc and lac,
     * use the same order and slot numbers as the first four slots of PositionBean. The cell
     * aggregation cache entry lists them as cellId, lac, mnc, mcc.
     */
    public static final void registerCellInfoTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "cellId", "text", true, false));
        columns.add(new ColumnInfo("column1", "mcc", "text", true, false));
        columns.add(new ColumnInfo("column2", "mnc", "text", true, false));
        columns.add(new ColumnInfo("column3", "lac", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capCellInfo", "dsPengineData", CellInfoBean.class, columns));
    }

    /**
     * Registers FaUsageStateBean under capAppUsageStats with bundleName in column0, abilityName in
     * column2, flag in column3 and appUid in column5. column1 and column4 are not described for
     * this bean.
     */
    public static final void registerFaUsageStateTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "bundleName", "text", true, false));
        columns.add(new ColumnInfo("column2", "abilityName", "text", true, false));
        columns.add(new ColumnInfo("column3", "flag", "text", true, false));
        columns.add(new ColumnInfo("column5", "appUid", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capAppUsageStats", "dsPengineData", FaUsageStateBean.class, columns));
    }

    /**
     * Registers DeliveryAddressBean under capSemanticAnalysis with packageName in column0 and
     * addressInfo in column1. The column0 pairing is the same as for TakeAwayOrderInfoBean under
     * the same table name.
     */
    public static final void registerDeliveryAddressTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columns.add(new ColumnInfo("column1", "addressInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSemanticAnalysis", "dsPengineData", DeliveryAddressBean.class, columns));
    }

    /**
     * Registers CommutingDurationBean under capSystemAppData with slots starting at column1, so
     * column0 is not described. Source and destination longitude and latitude fill column1 to
     * column4, followed by two more slots that end with commuteType in column6.
     * MidCommutingDurationBean uses the same layout but also fills column0, with weekDay.
     */
    public static final void registerCommutingDurationTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column1", "srcLng", "text", true, false));
        columns.add(new ColumnInfo("column2", "srcLat", "text", true, false));
        columns.add(new ColumnInfo("column3", "dstLng", "text", true, false));
        columns.add(new ColumnInfo("column4", "dstLat", "text", true, false));
        columns.add(new ColumnInfo("column5", "duraion", "text", true, false));
        columns.add(new ColumnInfo("column6", "commuteType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemAppData", "dsPengineData", CommutingDurationBean.class, columns));
    }

    /**
     * Registers SmoothArBean under capSystemAppData with startTime, endTime and motionType in
     * column0 to column2. All three are text, so the time bounds are described as strings, like
     * timestamp.
     */
    public static final void registerSmoothArTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "startTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "endTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "motionType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("capSystemAppData", "dsPengineData", SmoothArBean.class, columns));
    }

    /**
     * Registers MidDailyAverageHomeHourBean, the first of twenty-one beans registered under
     * midUserProfiling, with duration, dataTime, lastActionType and lastActionTime in column0 to
     * column3. MidDailyAverageWorkingHourBean shares the column0, column2 and column3 pairings and
     * differs only in column1, which holds isWorkingDay instead of dataTime.
     */
    public static final void registerDailyAverageHomeHourTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "duration", "text", true, false));
        columns.add(new ColumnInfo("column1", "dataTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "lastActionType", "text", true, false));
        columns.add(new ColumnInfo("column3", "lastActionTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidDailyAverageHomeHourBean.class, columns));
    }

    /**
     * Registers MidFrequentLocationBean under midUserProfiling with clusterId, count and duration
     * in column0 to column2. MidLocationBean pairs column1 with duration instead, so which slot
     * holds duration depends on the bean.
     */
    public static final void registerFrequentLocationTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "count", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidFrequentLocationBean.class, columns));
    }

    /**
     * Registers MidLeaveResidenceLogBean under midUserProfiling with a single payload slot,
     * column0 paired with leaveResidenceLog.
     */
    public static final void registerLeaveResidenceLogTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "leaveResidenceLog", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidLeaveResidenceLogBean.class, columns));
    }

    /**
     * Registers MidCommutingDurationBean under midUserProfiling. It repeats the
     * CommutingDurationBean layout of column1 to column6, with duration in column5, and adds
     * weekDay in column0. The two commuting entries therefore differ in table name, bean class and
     * that leading slot.
     */
    public static final void registerMidCommutingDurationTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "weekDay", "text", true, false));
        columns.add(new ColumnInfo("column1", "srcLng", "text", true, false));
        columns.add(new ColumnInfo("column2", "srcLat", "text", true, false));
        columns.add(new ColumnInfo("column3", "dstLng", "text", true, false));
        columns.add(new ColumnInfo("column4", "dstLat", "text", true, false));
        columns.add(new ColumnInfo("column5", "duration", "text", true, false));
        columns.add(new ColumnInfo("column6", "commuteType", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidCommutingDurationBean.class, columns));
    }

    /**
     * Registers LongTermReverseBean under midUserProfiling with needReverse in column0, declared
     * text rather than any boolean-like type.
     */
    public static final void registerLongTermReverseTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "needReverse", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", LongTermReverseBean.class, columns));
    }

    /**
     * Registers DividedClusterDetailBean under midUserProfiling with clusterId in column0 and
     * cellsInfo in column1. LastCellInfoBean pairs cellsInfo with column0 instead, so the same
     * second string lands in different slots for different beans.
     */
    public static final void registerDividedClusterDetailTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "cellsInfo", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", DividedClusterDetailBean.class, columns));
    }

    /**
     * Registers MidDailyAverageWorkingHourBean under midUserProfiling. It is declared here, but
     * registerAllTables calls it after registerLastCellInfoTable, so its list position follows the
     * call order, not the declaration order.
     */
    public static final void registerDailyAverageWorkingHourTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "duration", "text", true, false));
        columns.add(new ColumnInfo("column1", "isWorkingDay", "text", true, false));
        columns.add(new ColumnInfo("column2", "lastActionType", "text", true, false));
        columns.add(new ColumnInfo("column3", "lastActionTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidDailyAverageWorkingHourBean.class, columns));
    }

    /**
     * Registers LastCellInfoBean under midUserProfiling with cellsInfo in column0 and cellTime in
     * column1, both text.
     */
    public static final void registerLastCellInfoTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "cellsInfo", "text", true, false));
        columns.add(new ColumnInfo("column1", "cellTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", LastCellInfoBean.class, columns));
    }

    /**
     * Registers MidLeaveResidenceFrequencyBean under midUserProfiling with five slots in column0
     * to column4: isLeavedResidence, lastHomeCity, lastCompanyCity, departCities and state.
     * departCities is described as one text column like the rest.
     */
    public static final void registerLeaveResidenceFrequencyTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "isLeavedResidence", "text", true, false));
        columns.add(new ColumnInfo("column1", "lastHomeCity", "text", true, false));
        columns.add(new ColumnInfo("column2", "lastCompanyCity", "text", true, false));
        columns.add(new ColumnInfo("column3", "departCities", "text", true, false));
        columns.add(new ColumnInfo("column4", "state", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidLeaveResidenceFrequencyBean.class, columns));
    }

    /**
     * Registers MidCellLocBean under midUserProfiling with cellInfo in column0, lat in column1 and
     * lng in column2. These short names differ from the longitude and latitude used elsewhere, and
     * here the latitude slot comes before the longitude slot, the reverse of PositionBean.
     */
    public static final void registerMidCellLocTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "cellInfo", "text", true, false));
        columns.add(new ColumnInfo("column1", "lat", "text", true, false));
        columns.add(new ColumnInfo("column2", "lng", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidCellLocBean.class, columns));
    }

    /**
     * Registers MidDeliveryAddressBean under midUserProfiling with deliveryAddress in column0 and
     * pkgName in column1. This is the reverse of DeliveryAddressBean, which puts the package in
     * column0 and the address in column1.
     */
    public static final void registerMidDeliveryAddressTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "deliveryAddress", "text", true, false));
        columns.add(new ColumnInfo("column1", "pkgName", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidDeliveryAddressBean.class, columns));
    }

    /**
     * Registers MidWorkCommutingModeBean under midUserProfiling with commutingMode, confidence,
     * weekDay and duration in column0 to column3. weekDay sits in column2 here, while
     * MidCommutingDurationBean puts weekDay in column0.
     */
    public static final void registerWorkCommutingModeTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "commutingMode", "text", true, false));
        columns.add(new ColumnInfo("column1", "confidence", "text", true, false));
        columns.add(new ColumnInfo("column2", "weekDay", "text", true, false));
        columns.add(new ColumnInfo("column3", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidWorkCommutingModeBean.class, columns));
    }

    /**
     * Registers MidWorkTimeBean under midUserProfiling with time in column0 and weekday in
     * column1. This second string is all lower case, unlike weekDay in the commuting entries, and
     * the two are distinct strings.
     */
    public static final void registerWorkTimeTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "time", "text", true, false));
        columns.add(new ColumnInfo("column1", "weekday", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidWorkTimeBean.class, columns));
    }

    /**
     * Registers MidDailyAverageCallingMinuteBean under midUserProfiling with only duration in
     * column0. MidDailyAverageCellphoneUsingHourBean has exactly the same column list, so the two
     * entries differ only by bean class.
     */
    public static final void registerDailyAverageCallingMinuteTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidDailyAverageCallingMinuteBean.class, columns));
    }

    /**
     * Registers MidHomeAndCompanyBean under midUserProfiling with six slots: clusterId, longitude,
     * latitude, city, poiName and probability. The first four match the column0 to column3
     * pairings of ClusterLocBean in clusterLocCache.
     */
    public static final void registerHomeAndCompanyTable() {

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
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidHomeAndCompanyBean.class, columns));
    }

    /**
     * Registers MidDailyAverageCellphoneUsingHourBean under midUserProfiling with duration in
     * column0 and the usual timestamp, dataType and id columns.
     */
    public static final void registerDailyAverageCellphoneUsingHourTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData",
                MidDailyAverageCellphoneUsingHourBean.class, columns));
    }

    /**
     * Registers MidHomeBssidPreferenceBean under midUserProfiling with three text slots whose
     * second strings end in Json: bssidSummaryJson, lastDeepSleepEventJson and
     * lastWifiStateEventJson. The column descriptions give no inner structure; each is a single
     * text value.
     */
    public static final void registerHomeBssidPreferenceTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "bssidSummaryJson", "text", true, false));
        columns.add(new ColumnInfo("column1", "lastDeepSleepEventJson", "text", true, false));
        columns.add(new ColumnInfo("column2", "lastWifiStateEventJson", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidHomeBssidPreferenceBean.class, columns));
    }

    /**
     * Registers MidLocationBean under midUserProfiling with clusterId in column0 and duration in
     * column1.
     */
    public static final void registerMidLocationTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidLocationBean.class, columns));
    }

    /**
     * Registers MidOverseasRatioBean under midUserProfiling with a single slot, isOverseas in
     * column0, declared text.
     */
    public static final void registerOverseasRatioTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "isOverseas", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", MidOverseasRatioBean.class, columns));
    }

    /**
     * Registers ClusterChangeHisBean under midUserProfiling with oriClusterId in column0 and
     * dividedClusterId in column1. Both are text, like every cluster id slot in this file.
     */
    public static final void registerClusterChangeHisTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "oriClusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "dividedClusterId", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        tables.add(new TableInfo("midUserProfiling", "dsPengineData", ClusterChangeHisBean.class, columns));
    }

    /**
     * Registers CommuteAppTypeDicBean alone under filterList. This is the one entry that leaves
     * the common layout: it has no long dataType column and no column whose fifth flag is true.
     */
    public static final void registerFilterListTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // id is declared text here with a false last flag, unlike every other id column in this
        // file, which is integer with true.
        columns.add(new ColumnInfo("id", "id", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        // The second string dataType is paired with the first string dataSerialNumber and declared
        // text, not long as in the other tables.
        columns.add(new ColumnInfo("dataSerialNumber", "dataType", "text", true, false));
        // packageName appears twice with swapped roles: as the first string here, paired with
        // upPkgName, and as the second string of the column0 entry below. The same name therefore
        // refers to two different columns depending on which string is read.
        columns.add(new ColumnInfo("packageName", "upPkgName", "text", true, false));
        columns.add(new ColumnInfo("column0", "packageName", "text", true, false));
        tables.add(new TableInfo("filterList", "dsPengineData", CommuteAppTypeDicBean.class, columns));
    }

    /**
     * Registers PowerConnectStatusBean under capSystemEvent with only timestamp, dataType and id,
     * the same column list as DeepSleepEventBean.
     */
    public static final void registerPowerConnectStatusTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("capSystemEvent", "dsPengineData", PowerConnectStatusBean.class, columns));
    }

    /**
     * Registers WifiStateBean under capSystemEvent. column0 and column1 are paired with ssid and
     * bssid exactly as for WifiSwitchBean, and column2 to column4 add name, ip and mac.
     */
    public static final void registerWifiStateTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "ssid", "text", true, false));
        columns.add(new ColumnInfo("column1", "bssid", "text", true, false));
        columns.add(new ColumnInfo("column2", "name", "text", true, false));
        columns.add(new ColumnInfo("column3", "ip", "text", true, false));
        columns.add(new ColumnInfo("column4", "mac", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("capSystemEvent", "dsPengineData", WifiStateBean.class, columns));
    }

    /**
     * Registers ScreenStateBean under capSystemEvent with status in column0. Within
     * capSystemEvent, that same slot is paired with alarmTime for AlarmBean and with ssid for the
     * two wifi beans.
     */
    public static final void registerScreenStateTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "status", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("capSystemEvent", "dsPengineData", ScreenStateBean.class, columns));
    }

    /**
     * Registers ClusterLocBean alone under clusterLocCache with clusterId, longitude, latitude,
     * city, type and hwid in column0 to column5.
     */
    public static final void registerClusterLocCacheTable() {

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

        tables.add(new TableInfo("clusterLocCache", "dsPengineData", ClusterLocBean.class, columns));
    }

    /**
     * Registers ClusterEnterExitBean alone under clusterEnterExitCache with clusterId, enterTime,
     * exitTime and duration in column0 to column3. The enterTime, exitTime and duration names
     * recur in the three phoneStateLogsCache entries, but one slot lower there, starting at
     * column0.
     */
    public static final void registerClusterEnterExitCacheTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column1", "enterTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "exitTime", "text", true, false));
        columns.add(new ColumnInfo("column3", "duration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("clusterEnterExitCache", "dsPengineData", ClusterEnterExitBean.class, columns));
    }

    /**
     * Registers MotionStateLogsBean, the first of three beans under phoneStateLogsCache, with
     * seven slots: enterTime, exitTime, duration, status, state, edgeStatus and edgeTime. The
     * screen and charge log entries share the first three pairings but put state in column3 and
     * edgeTime in column4, so those two slots mean different things per bean.
     */
    public static final void registerPhoneStateMotionLogsTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "enterTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "exitTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column3", "status", "text", true, false));
        columns.add(new ColumnInfo("column4", "state", "text", true, false));
        columns.add(new ColumnInfo("column5", "edgeStatus", "text", true, false));
        columns.add(new ColumnInfo("column6", "edgeTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("phoneStateLogsCache", "dsPengineData", MotionStateLogsBean.class, columns));
    }

    /**
     * Registers WifiClusterBean alone under wifiAggClusterCache with wifiBssid in column0,
     * clusterId in column1 and notHotConfidence in column2.
     */
    public static final void registerWifiAggClusterCacheTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "wifiBssid", "text", true, false));
        columns.add(new ColumnInfo("column1", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column2", "notHotConfidence", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("wifiAggClusterCache", "dsPengineData", WifiClusterBean.class, columns));
    }

    /**
     * Registers CellClusterBean alone under cellAggClusterCache with seven slots. The cell
     * identity comes as cellId, lac, mnc, mcc, which reverses the last three of the order used by
     * PositionBean and CellInfoBean. clusterId, score and timeDuration follow in column4 to
     * column6.
     */
    public static final void registerCellAggClusterCacheTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "cellId", "text", true, false));
        columns.add(new ColumnInfo("column1", "lac", "text", true, false));
        columns.add(new ColumnInfo("column2", "mnc", "text", true, false));
        columns.add(new ColumnInfo("column3", "mcc", "text", true, false));
        columns.add(new ColumnInfo("column4", "clusterId", "text", true, false));
        columns.add(new ColumnInfo("column5", "score", "text", true, false));
        columns.add(new ColumnInfo("column6", "timeDuration", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("cellAggClusterCache", "dsPengineData", CellClusterBean.class, columns));
    }

    /**
     * Registers ScreenStateLogsBean under phoneStateLogsCache with enterTime, exitTime, duration,
     * state and edgeTime in column0 to column4. ChargeStateLogsBean has the same column list, so
     * those two entries differ only by bean class.
     */
    public static final void registerScreenStateLogsTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "enterTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "exitTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column3", "state", "text", true, false));
        columns.add(new ColumnInfo("column4", "edgeTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("phoneStateLogsCache", "dsPengineData", ScreenStateLogsBean.class, columns));
    }

    /**
     * Registers ChargeStateLogsBean as the third phoneStateLogsCache entry, with the same five
     * slot pairings as ScreenStateLogsBean.
     */
    public static final void registerChargeStateLogsTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "enterTime", "text", true, false));
        columns.add(new ColumnInfo("column1", "exitTime", "text", true, false));
        columns.add(new ColumnInfo("column2", "duration", "text", true, false));
        columns.add(new ColumnInfo("column3", "state", "text", true, false));
        columns.add(new ColumnInfo("column4", "edgeTime", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("phoneStateLogsCache", "dsPengineData", ChargeStateLogsBean.class, columns));
    }

    /**
     * Registers UserProfileBean under midUserProfiling with timeWindow in column0. In registration
     * order it is the last of the twenty-one midUserProfiling entries.
     */
    public static final void registerTimeWindowTable() {

        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("column0", "timeWindow", "text", true, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("dataType", "dataType", "long", true, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));

        tables.add(new TableInfo("midUserProfiling", "dsPengineData", UserProfileBean.class, columns));
    }

    /**
     * Registers AppRoutineRecord alone under AppRoutine, with id listed first and no dataType
     * column.
     */
    public static final void registerAppRoutineTable() {
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // As in RoutineCoreData, id leads the list and carries true as its last flag, whereas most
        // tables put id last.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        // startTime, endTime, poi, packageName and support use the same string twice instead of a
        // columnN slot. Only the last three columns of this entry use generic slots.
        columns.add(new ColumnInfo("startTime", "startTime", "text", true, false));
        columns.add(new ColumnInfo("endTime", "endTime", "text", true, false));
        columns.add(new ColumnInfo("poi", "poi", "text", true, false));
        columns.add(new ColumnInfo("packageName", "packageName", "text", true, false));
        columns.add(new ColumnInfo("support", "support", "text", true, false));
        // Generic slots column0 to column2 follow the named columns, paired with appType,
        // activeType and appUid. appUid sits in column2 here but in column5 for the two app usage
        // beans.
        columns.add(new ColumnInfo("column0", "appType", "text", true, false));
        columns.add(new ColumnInfo("column1", "activeType", "text", true, false));
        columns.add(new ColumnInfo("column2", "appUid", "text", true, false));

        tables.add(new TableInfo("AppRoutine", "dsPengineData", AppRoutineRecord.class, columns));
    }

}
