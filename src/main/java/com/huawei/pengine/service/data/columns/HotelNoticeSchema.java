package com.huawei.pengine.service.data.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of HotelNoticeSchema.
 */
public final class HotelNoticeSchema {
    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");
}
