/*
 * Holds ColumnRef constants for nine columns whose database names are snake_case, so several Java
 * field names differ from the strings they pass.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class DeviceRecordSchema {

    /**
     * Unlike the id in the other schemas here, this id takes the "long" type argument, as does
     * timestamp.
     */
    public static final ColumnRef id = new ColumnRef("id", "long");

    public static final ColumnRef business = new ColumnRef("business");

    public static final ColumnRef subBusiness = new ColumnRef("sub_business");

    public static final ColumnRef contentMainType = new ColumnRef("content_main_type");

    public static final ColumnRef deviceId = new ColumnRef("device_id");

    public static final ColumnRef deviceType = new ColumnRef("device_type");

    public static final ColumnRef reserver1 = new ColumnRef("reserver1");

    public static final ColumnRef reserver2 = new ColumnRef("reserver2");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
}
