/*
 * Declares the Curve column references as shared ColumnRef constants. column1 and column2 are
 * tagged double and timestamp long. Three further names are aliases that point at existing objects
 * rather than new columns.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Curve.
 *
 */
public final class CurveColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "double");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "double");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3");

    public static final ColumnRef COLUMN4 = new ColumnRef("column4");

    public static final ColumnRef COLUMN5 = new ColumnRef("column5");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");

    /**
     * Same object as COLUMN0, so column0, COLUMN0 and CLUSTER_ID all name one column.
     */
    public static final ColumnRef column0 = COLUMN0;

    public static final ColumnRef CLUSTER_ID = COLUMN0;

    /**
     * TYPE refers to column4, not to dataType, so filters on TYPE read column4.
     */
    public static final ColumnRef TYPE = COLUMN4;
}
