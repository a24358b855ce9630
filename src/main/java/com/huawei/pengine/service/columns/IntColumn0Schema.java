/*
 * Provides static ColumnRef constants where column0 is typed "int", timestamp "long", and dataType
 * and id carry only a name.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class IntColumn0Schema {
    public static final ColumnRef column0 = new ColumnRef("column0", "int");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
