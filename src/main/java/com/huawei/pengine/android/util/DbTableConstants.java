package com.huawei.pengine.android.util;

/**
 * 数据库表、列名常量类
 *
 */
public abstract class DbTableConstants {
    /**
     * 属性不存在的消息格式
     */
    public static final String PROPERTY_MISSING_MESSAGE = "property %s does not exist";

    /**
     * dsPengineData数据库名
     */
    public static final String DB_NAME_DS_PENGINE = "dsPengineData";

    /**
     * dsPengineData数据库名
     */
    public static final String DB_NAME_DS_PENGINE_DATA = "dsPengineData";
    
    /** 表名：dictionary */
    public static final String DICTIONARY_TABLE = "dictionary";

    /** 表名：parameter */
    public static final String PARAMETER_TABLE = "parameter";

    /** 表名：dictApp */
    public static final String DICT_APP_TABLE = "dictApp";

    /** 表名：dictVersion */
    public static final String DICT_VERSION_TABLE = "dictVersion";

    /** 表名：cellAggClusterCache */
    public static final String CELL_AGG_CLUSTER_CACHE_TABLE = "cellAggClusterCache";

    /** 表名：clusterEnterExitCache */
    public static final String CLUSTER_ENTER_EXIT_CACHE_TABLE = "clusterEnterExitCache";

    /** 表名：clusterLocCache */
    public static final String CLUSTER_LOC_CACHE_TABLE = "clusterLocCache";

    /** 表名：wifiAggClusterCache */
    public static final String WIFI_AGG_CLUSTER_CACHE_TABLE = "wifiAggClusterCache";

    /** 表名：phoneStateLogsCache */
    public static final String PHONE_STATE_LOGS_CACHE_TABLE = "phoneStateLogsCache";


    /** 表名：capSystemEvent */
    public static final String CAP_SYSTEM_EVENT = "capSystemEvent";

    /** 表名：capMediaApp */
    public static final String CAP_MEDIA_APP = "capMediaApp";

    /** 表名：capAppUsageStats */
    public static final String CAP_APP_USAGE_STATS = "capAppUsageStats";

    /** 表名：capLocation */
    public static final String CAP_LOCATION = "capLocation";

    /** 表名：capCellInfo */
    public static final String CAP_CELL_INFO = "capCellInfo";

    /** 表名：capMotionInfo */
    public static final String CAP_MOTION_INFO = "capMotionInfo";

    /** 表名：capSemanticAnalysis */
    public static final String CAP_SEMANTIC_ANALYSIS = "capSemanticAnalysis";

    /** 表名：capSystemAppData */
    public static final String CAP_SYSTEM_APP_DATA = "capSystemAppData";

    /** 表名：filterList */
    public static final String FILTER_LIST_TABLE = "filterList";

    /** 表名：DSSwitchRecord */
    public static final String DS_SWITCH_RECORD_TABLE = "DSSwitchRecord";

    /** 表名：RoutineCoreData */
    public static final String ROUTINE_CORE_DATA_TABLE = "RoutineCoreData";

    /** 表名：AppRoutine */
    public static final String APP_ROUTINE_TABLE = "AppRoutine";

    /** id字段 */
    public static final String ID_COLUMN = "id";
}
