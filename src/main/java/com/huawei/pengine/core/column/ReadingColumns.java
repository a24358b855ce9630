/*
 * Declares the Reading column references as shared ColumnRef constants. Every data column carries
 * a type string: column0, column1, column2 and column4 are long, and column3 is int.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Reading.
 *
 */
public final class ReadingColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0", "long");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "long");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "long");

    /**
     * The one int among these columns; column4 after it returns to long.
     */
    public static final ColumnRef COLUMN3 = new ColumnRef("column3", "int");

    public static final ColumnRef COLUMN4 = new ColumnRef("column4", "long");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
