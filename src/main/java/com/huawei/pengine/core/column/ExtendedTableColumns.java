package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * class of column for a data table
 */
public final class ExtendedTableColumns {
    /**
     * column0
     */
    public static final ColumnRef column0 = new ColumnRef("column0");

    /**
     * column2
     */
    public static final ColumnRef column2 = new ColumnRef("column2", "long");

    /**
     * column1
     */
    public static final ColumnRef column1 = new ColumnRef("column1");

    /**
     * column3
     */
    public static final ColumnRef column3 = new ColumnRef("column3");

    /**
     * timestamp
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    /**
     * dataType
     */
    public static final ColumnRef dataType = new ColumnRef("dataType");

    /**
     * id
     */
    public static final ColumnRef id = new ColumnRef("id");
}
