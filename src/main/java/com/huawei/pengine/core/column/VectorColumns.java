/*
 * Declares the Vector column references as shared ColumnRef constants. Numbering starts at
 * column1, so there is no column0 here.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Vector.
 *
 */
public final class VectorColumns {
    /**
     * column1 to column4 are tagged double, column5 is tagged long and column6 has no type string.
     */
    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "double");

    public static final ColumnRef COLUMN2 = new ColumnRef("column2", "double");

    public static final ColumnRef COLUMN3 = new ColumnRef("column3", "double");

    public static final ColumnRef COLUMN4 = new ColumnRef("column4", "double");

    public static final ColumnRef COLUMN5 = new ColumnRef("column5", "long");

    public static final ColumnRef COLUMN6 = new ColumnRef("column6");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
