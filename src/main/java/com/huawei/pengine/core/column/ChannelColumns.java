/*
 * Declares the Channel column references as shared ColumnRef constants, with only timestamp given
 * a type string.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Channel data column table
 *
 */
public final class ChannelColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");

    /**
     * Lower-case alias: the same ColumnRef object as TIMESTAMP, not a second column, so either
     * name reaches one column.
     */
    public static final ColumnRef timestamp = TIMESTAMP;

    /**
     * Likewise the same object as DATA_TYPE, so editing the DATA_TYPE initializer changes both
     * names.
     */
    public static final ColumnRef dataType = DATA_TYPE;
}
