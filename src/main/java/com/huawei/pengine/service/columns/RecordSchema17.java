/*
 * Holds the column constants for a record layout whose two generic columns and timestamp are all
 * built with "long"; dataType and id use the name-only constructor.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class RecordSchema17
{

    public static final ColumnRef column0 = new ColumnRef("column0", "long");
    public static final ColumnRef column1 = new ColumnRef("column1", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
