package com.huawei.pengine.service.data.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of ClusterLocColumns.
 */
public final class ClusterLocColumns {
    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column1 = new ColumnRef("column1", "double");

    public static final ColumnRef column2 = new ColumnRef("column2", "double");

    public static final ColumnRef column4 = new ColumnRef("column4");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
