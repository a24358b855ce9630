/*
 * Declares the Window column references as shared ColumnRef constants: column0 with no type
 * string, and column1 to column3 tagged long.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Window.
 */
public final class WindowColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "long");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "long");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");

    /**
     * The four names below reuse COLUMN0 to COLUMN3 in order, so CLUSTER_ID is column0, ENTER_TIME
     * column1, EXIT_TIME column2 and DURATION column3.
     */
    public static final ColumnRef CLUSTER_ID = COLUMN0;

    public static final ColumnRef ENTER_TIME = COLUMN1;

    public static final ColumnRef EXIT_TIME = COLUMN2;

    public static final ColumnRef DURATION = COLUMN3;
}
