package com.huawei.pengine.core.common;

/**
 * Keys under which data are stored for serializing/deserializing.
 *
 */
public final class DataTableKeys {
    /**
     * These strings are the keys that serialized data is stored under. Changing a value, rather
     * than a constant name, means data written under the old string is no longer found. The seven
     * column keys run from column0 to column6. APP_ROUTINE_TABLE_KEY is the same string as
     * RoutineKeys.APP_ROUTINE_KEY.
     */
    private DataTableKeys() {
    }

    /** Key: poi. */
    public static final String POI_KEY = "poi";

    /** Key: cellAggClusterCache. */
    public static final String CELL_AGG_CLUSTER_CACHE_KEY = "cellAggClusterCache";

    /** Key: phoneStateLogsCache. */
    public static final String PHONE_STATE_LOGS_CACHE_KEY = "phoneStateLogsCache";

    /** Key: clusterEnterExitCache. */
    public static final String CLUSTER_ENTER_EXIT_CACHE_KEY = "clusterEnterExitCache";

    /** Key: clusterLocCache. */
    public static final String CLUSTER_LOC_CACHE_KEY = "clusterLocCache";

    /** Key: wifiAggClusterCache. */
    public static final String WIFI_AGG_CLUSTER_CACHE_KEY = "wifiAggClusterCache";

    /** Key: midUserProfiling. */
    public static final String MID_USER_PROFILING_KEY = "midUserProfiling";

    /** Key: capSystemEvent. */
    public static final String CAP_SYSTEM_EVENT_KEY = "capSystemEvent";

    /** Key: capAppUsageStats. */
    public static final String CAP_APP_USAGE_STATS_KEY = "capAppUsageStats";

    /** Key: capLocation. */
    public static final String CAP_LOCATION_KEY = "capLocation";

    /** Key: capCellInfo. */
    public static final String CAP_CELL_INFO_KEY = "capCellInfo";

    /** Key: capMotionInfo. */
    public static final String CAP_MOTION_INFO_KEY = "capMotionInfo";

    /** Key: capSemanticAnalysis. */
    public static final String CAP_SEMANTIC_ANALYSIS_KEY = "capSemanticAnalysis";

    /** Key: capSystemAppData. */
    public static final String CAP_SYSTEM_APP_DATA_KEY = "capSystemAppData";

    /** Key: capMediaApp. */
    public static final String CAP_MEDIA_APP_KEY = "capMediaApp";

    /** filterList. */
    public static final String FILTER_LIST_KEY = "filterList";

    /** column0. */
    public static final String COLUMN0_KEY = "column0";

    /** column1. */
    public static final String COLUMN1_KEY = "column1";

    /** column2. */
    public static final String COLUMN2_KEY = "column2";

    /** column3. */
    public static final String COLUMN3_KEY = "column3";

    /** column4. */
    public static final String COLUMN4_KEY = "column4";

    /** column5. */
    public static final String COLUMN5_KEY = "column5";

    /** column6. */
    public static final String COLUMN6_KEY = "column6";

    /** Top level key: RoutineCoreData. */
    public static final String ROUTINE_CORE_DATA_KEY = "RoutineCoreData";

    /** coreData. */
    public static final String CORE_DATA_KEY = "coreData";

    /** Key: support. */
    public static final String SUPPORT_KEY = "support";

    /** startTime. */
    public static final String START_TIME_KEY = "startTime";

    /** endTime. */
    public static final String END_TIME_KEY = "endTime";

    /** appRoutineTable. */
    public static final String APP_ROUTINE_TABLE_KEY = "AppRoutine";
}
