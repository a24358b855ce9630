/*
 * Holds the fixed list of per-table cleanup rules that CleanDataConfigTask applies. The list is
 * built once, in the static block, when the class loads. Two extra rules are added only when
 * SystemPropertiesUtil.isCar() reports true at that time. Callers get the list only as a read-only
 * view.
 */
package com.huawei.pengine.android.cleanup;

import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class CleanupConfig {
    private static final int DAYS_7 = 7;
    private static final int DAYS_14 = 14;
    private static final int DAYS_30 = 30;
    private static final int DAYS_90 = 90;
    private static final int ROWS_1K = 1000;
    private static final int ROWS_5K = 5000;
    private static final int ROWS_10K = 10000;
    private static final int ROWS_20K = 20000;
    private static final int ROWS_50K = 50000;
    private static final int ROWS_80K = 80000;
    private static final int ROWS_100K = 100000;
    private static final String TIMESTAMP_FIELD = "timestamp";
    private static final String CREATE_TIME_FIELD = "createTime";
    /**
     * Changed only through addRule inside this class, and callers reach it only through getRules.
     */
    private static final List<TableRule> rules = CollectionUtil.emptyList();

    static {
//        clean job/task instances older than 7 days
        addRule("upJobInstance", CREATE_TIME_FIELD, DAYS_7, null);
        // A null day count means no age limit and a null row count means no row limit. For
        // example, "upJobInstance" gets only a 7-day age setting, while "CustomUserProfiling" gets
        // only a 5000-row limit.
        addRule("upTaskInstance", CREATE_TIME_FIELD, DAYS_7, null);
        addRule("cellAggClusterCache", TIMESTAMP_FIELD, DAYS_90, ROWS_10K);
        addRule("clusterEnterExitCache", TIMESTAMP_FIELD, DAYS_7, ROWS_10K);
        addRule("clusterLocCache", TIMESTAMP_FIELD, DAYS_90, ROWS_10K);
        addRule("midUserProfiling", TIMESTAMP_FIELD, DAYS_90, ROWS_20K);
        addRule("phoneStateLogsCache", TIMESTAMP_FIELD, DAYS_7, ROWS_10K);
        addRule("userProfiling", TIMESTAMP_FIELD, DAYS_90, ROWS_5K);
        addRule("wifiAggClusterCache", TIMESTAMP_FIELD, DAYS_90, ROWS_10K);
        addRule("CustomUserProfiling", TIMESTAMP_FIELD, null, ROWS_5K);
        addRule("RoutineCoreData", TIMESTAMP_FIELD, DAYS_30, ROWS_50K);
        addRule("AppRoutine", TIMESTAMP_FIELD, DAYS_30, ROWS_1K);
        // Checked once at class load, so whether the car-only rules are present stays fixed for
        // the life of the process.
        if (SystemPropertiesUtil.isCar()) {
            addRule("capLocation", TIMESTAMP_FIELD, DAYS_14, ROWS_100K);
            addRule("capSystemEvent", TIMESTAMP_FIELD, DAYS_90, ROWS_80K);
        }
    }

    private static void addRule(String tableName, String field, Integer expireDays, Integer maxRecords) {
        rules.add(new TableRule(tableName, field, expireDays, maxRecords));
    }

    public static Collection<TableRule> getRules() {
        // Callers cannot add or remove rules through this view, but it still reflects the
        // underlying list.
        return Collections.unmodifiableList(rules);
    }

    /**
     * Fields are set only by the constructor and have no setters. retentionDays and maxRows may be
     * null, and CleanDataConfigTask checks each one before using it.
     */
    public static class TableRule {
        private String tableName;
        private String timeField;
        private Integer retentionDays;
        private Integer maxRows;

        public TableRule(String tableName, String timeField, Integer retentionDays, Integer maxRows) {
            this.tableName = tableName;
            this.timeField = timeField;
            this.retentionDays = retentionDays;
            this.maxRows = maxRows;
        }

        public Integer getRetentionDays() {
            return retentionDays;
        }

        public Integer getMaxRows() {
            return maxRows;
        }

        public String getTableName() {
            return tableName;
        }

        public String getTimeField() {
            return timeField;
        }
    }
}
