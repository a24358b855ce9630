/*
 * Collects the table and column names that queries use, as string constants. Table names (fields
 * ending in Table) and column names (fields ending in Column) sit in one class, and the class is
 * abstract with only static fields.
 */
package com.huawei.pengine.service.errors;

public abstract class ColumnNames {
    public static final String hiPlayUserAction2Table = "HiPlayUserAction2";
    public static final String dsAiModelTable = "dsAiModel";
    /**
     * Shared column names such as timestamp and id are not tied to one table; the same constant
     * serves any table that has that column.
     */
    public static final String timestampColumn = "timestamp";
    public static final String idColumn = "id";
    public static final String packageNameColumn = "packageName";
    public static final String dataSerialNumberColumn = "dataSerialNumber";
    public static final String capSystemEventColumn = "capSystemEvent";
    public static final String capMediaAppColumn = "capMediaApp";
    public static final String capAppUsageStatsColumn = "capAppUsageStats";
    public static final String capSemanticAnalysisColumn = "capSemanticAnalysis";
    public static final String capSystemAppDataColumn = "capSystemAppData";
    public static final String capMotionInfoColumn = "capMotionInfo";
    public static final String capLocationColumn = "capLocation";
    public static final String multiDeviceDataStatusTable = "multiDeviceDataStatus";
    public static final String multiHiPlayUserAction2Table = "multiHiPlayUserAction2";
    public static final String multiUserProfilingTable = "multiUserProfiling";
    public static final String dictAppTable = "dictApp";
    public static final String clusterEnterExitCacheTable = "clusterEnterExitCache";
    public static final String clusterLocCacheTable = "clusterLocCache";
    public static final String appRoutineTable = "AppRoutine";
    public static final String startTimeColumn = "startTime";
    public static final String endTimeColumn = "endTime";
    public static final String poiColumn = "poi";
    public static final String supportColumn = "support";
    public static final String routinePoiInfoTable = "RoutinePoiInfo";
    /**
     * Queries receive this string value, not the field name, so the value has to match the stored
     * column name character for character.
     */
    public static final String longitudeColumn = "longtitude";
    public static final String latitudeColumn = "latitude";
    public static final String radiusColumn = "radius";
}
