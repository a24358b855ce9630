/*
 * Holds four static ColumnRef constants; column0 and timestamp are both given the "long" type
 * string, while dataType and id pass only their names.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumn0BasicSchema {
    public static final ColumnRef column0 = new ColumnRef("column0", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
