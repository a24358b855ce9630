package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * class of column for a data table
 */
public final class WideTableColumns {
    /**
     * column0
     */
    public static final ColumnRef column0 = new ColumnRef("column0", "long");

    /**
     * column1
     */
    public static final ColumnRef column1 = new ColumnRef("column1", "long");

    /**
     * column2
     */
    public static final ColumnRef column2 = new ColumnRef("column2", "long");

    /**
     * column3
     */
    public static final ColumnRef column3 = new ColumnRef("column3", "int");

    /**
     * column4
     */
    public static final ColumnRef column4 = new ColumnRef("column4", "long");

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
