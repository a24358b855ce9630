package com.huawei.pengine.service.data.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of CellPhoneNumberColumns.
 */
public final class CellPhoneNumberColumns {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
