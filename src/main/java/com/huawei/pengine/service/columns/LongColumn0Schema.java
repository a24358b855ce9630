/*
 * Declares column0 and timestamp as "long"-typed ColumnRef constants and dataType and id by name
 * only, matching LongColumn0BasicSchema field for field.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class LongColumn0Schema {
    public static final ColumnRef column0 = new ColumnRef("column0", "long");
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
    public static final ColumnRef dataType = new ColumnRef("dataType");
    public static final ColumnRef id = new ColumnRef("id");
}
