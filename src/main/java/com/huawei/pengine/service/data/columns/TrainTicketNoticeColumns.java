package com.huawei.pengine.service.data.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of TrainTicketNoticeColumns.
 */
public final class TrainTicketNoticeColumns {
    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

    public static final ColumnRef dataType = new ColumnRef("dataType");
}
