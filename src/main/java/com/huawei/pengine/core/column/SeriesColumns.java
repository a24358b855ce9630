/*
 * Declares the Series column references as shared ColumnRef constants. column1, column2 and
 * column3 each get a different type string: double, int and long. column0, dataType and id are
 * built from their names alone.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Series.
 *
 */
public final class SeriesColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "double");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "int");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
