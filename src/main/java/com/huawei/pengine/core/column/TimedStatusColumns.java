package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * class of column for a data table
 */
public final class TimedStatusColumns {
    /**
     * column0
     */
    public static final ColumnRef column0 = new ColumnRef("column0");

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

    public static final ColumnRef DATA_TYPE = dataType;
}
