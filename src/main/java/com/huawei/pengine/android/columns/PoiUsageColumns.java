/*
 * Defines the column references for usage records. Each public constant pairs a column name with,
 * for timestamp, startTime, endTime and support, a type string passed as the second ColumnRef
 * argument. Callers read the constants directly, and the class holds no other state.
 */
package com.huawei.pengine.android.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column definitions; each field names one column.
 */
public final class PoiUsageColumns {
    /**
     * Id
     */
    public static final ColumnRef idColumn = new ColumnRef("id");

    /**
     * Timestamp (long)
     */
    public static final ColumnRef timestampColumn = new ColumnRef("timestamp", "long");

    /**
     * StartTime (long)
     */
    public static final ColumnRef startTimeColumn = new ColumnRef("startTime", "long");

    /**
     * EndTime (long)
     */
    public static final ColumnRef endTimeColumn = new ColumnRef("endTime", "long");

    /**
     * POI
     */
    public static final ColumnRef poiColumn = new ColumnRef("poi");

    /**
     * PackageName
     */
    public static final ColumnRef packageNameColumn = new ColumnRef("packageName");

    /**
     * Support (double)
     */
    public static final ColumnRef supportColumn =
            new ColumnRef("support", "double");

    /**
     * Generic column "column0", built like id, poi and packageName from the name alone.
     */
    public static final ColumnRef dataColumn0 = new ColumnRef("column0");

    /**
     * The field's suffix matches the stored name "column1", and no type string is given.
     */
    public static final ColumnRef dataColumn1 = new ColumnRef("column1");
}
