package com.huawei.pengine.service.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of AirTicketNoticeSchema.
 */
public final class AirTicketNoticeSchema {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
