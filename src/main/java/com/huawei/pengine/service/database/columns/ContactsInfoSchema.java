package com.huawei.pengine.service.database.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of ContactsInfoSchema.
 */
public final class ContactsInfoSchema {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
