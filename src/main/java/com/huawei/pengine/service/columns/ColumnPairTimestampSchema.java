/*
 * Names one generic column plus timestamp, dataType and id as static ColumnRef constants, created
 * once at class initialization.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class ColumnPairTimestampSchema {

    public static final ColumnRef column0 = new ColumnRef("column0");

    /**
     * Only timestamp passes a type argument.
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType =  new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
