/*
 * Holds ColumnRef constants for four generic columns plus timestamp, dataType and id.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class WideLongSchema {

    /**
     * column0 and column3 take the "long" type argument, while column1 and column2 use the
     * one-argument constructor.
     */
    public static final ColumnRef column0 = new ColumnRef("column0", "long");

    public static final ColumnRef column1 = new ColumnRef("column1");

    public static final ColumnRef column2 = new ColumnRef("column2");

    public static final ColumnRef column3 = new ColumnRef("column3", "long");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
