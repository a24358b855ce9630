/*
 * Names the columns of an upProperty data row: key and type columns plus eight generic value
 * columns, column0 through column7.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class UpPropertyDataColumns {
    public static final ColumnRef timestamp = new ColumnRef("timestamp");

    /**
     * Here dataType, not timestamp, passes long, the reverse of UpPropertyColumns; keep each as
     * declared when building queries.
     */
    public static final ColumnRef dataType = new ColumnRef("dataType", "long");

    public static final ColumnRef id = new ColumnRef("id");

    public static final ColumnRef upProperty = new ColumnRef("upProperty");

    /**
     * The value columns carry no type name.
     */
    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column1 = new ColumnRef("column1");

    public static final ColumnRef column2 = new ColumnRef("column2");

    public static final ColumnRef column3 = new ColumnRef("column3");

    public static final ColumnRef column4 = new ColumnRef("column4");

    public static final ColumnRef column5 = new ColumnRef("column5");

    public static final ColumnRef column6 = new ColumnRef("column6");

    public static final ColumnRef column7 = new ColumnRef("column7");
}
