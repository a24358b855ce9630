/*
 * Column references for permission records named id, type, entity and right; unlike the other
 * column classes, none of them, id included, gets a "long" type argument.
 */
package com.huawei.pengine.beans.meta.schema;

import com.huawei.pengine.database.query.ColumnRef;

public final class PermissionColumns {
    public static final ColumnRef ID = new ColumnRef("id");

    public static final ColumnRef TYPE = new ColumnRef("type");

    public static final ColumnRef ENTITY = new ColumnRef("entity");

    public static final ColumnRef RIGHT = new ColumnRef("right");
}
