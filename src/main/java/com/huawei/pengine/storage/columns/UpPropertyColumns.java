/*
 * Names the upProperty table columns; timestamp is typed long while dataType, id and upProperty
 * give only a name.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class UpPropertyColumns {
    public static final ColumnRef upProperty = new ColumnRef("upProperty");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");

    public static final ColumnRef id = new ColumnRef("id");
}
