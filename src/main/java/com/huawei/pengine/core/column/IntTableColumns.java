package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * class of column for a data table
 */
public final class IntTableColumns {
    /**
     * column0
     */
    public static final ColumnRef column0 = new ColumnRef("column0");

    /**
     * column2
     */
    public static final ColumnRef column2 = new ColumnRef("column2");

    /**
     * column3
     */
    public static final ColumnRef column3 = new ColumnRef("column3");

    /**
     * column5
     */
    public static final ColumnRef column5 = new ColumnRef("column5", "int");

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

    public static final ColumnRef COLUMN3 = column3;

    public static final ColumnRef TIMESTAMP = timestamp;

    public static final ColumnRef DATA_TYPE = dataType;
}
