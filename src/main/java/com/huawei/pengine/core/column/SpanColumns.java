/*
 * Declares the Span column references as shared ColumnRef constants. column0 is tagged int and
 * timestamp long.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Span.
 *
 */
public final class SpanColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0", "int");

    /**
     * column1 through column4 are built from their names alone, with no type string.
     */
    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3");

    public static final ColumnRef COLUMN4 = new ColumnRef("column4");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
