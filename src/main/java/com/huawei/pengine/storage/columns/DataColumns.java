/*
 * Names the columns of a generic data row as ColumnRef constants; only column2 and timestamp pass
 * a type name.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class DataColumns {
    public static final ColumnRef column0 = new ColumnRef("column0");

    public static final ColumnRef column1 = new ColumnRef("column1");

    /**
     * Unlike column0 and column1, column2 is declared int.
     */
    public static final ColumnRef column2 = new ColumnRef("column2", "int");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
