/*
 * Declares the Sample column references as shared ColumnRef constants. The numbering skips from
 * column1 to column5, and column5 is tagged int.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Sample.
 */
public final class SampleColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    /**
     * No constants exist for column2 to column4 here, so those names cannot be referenced through
     * this class.
     */
    public static final ColumnRef COLUMN5 = new ColumnRef("column5", "int");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");
}
