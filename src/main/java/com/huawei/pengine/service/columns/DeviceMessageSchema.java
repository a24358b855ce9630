/*
 * Holds shared ColumnRef constants, one per column of a device message record, so query code can
 * name a column through a single static field instead of repeating its string.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * The class is final and has only static fields, so callers use it without creating an instance.
 */
public final class DeviceMessageSchema
{

    public static final ColumnRef id = new ColumnRef("id");
    public static final ColumnRef fromDeviceType = new ColumnRef("fromDeviceType");
    public static final ColumnRef fromDeviceId = new ColumnRef("fromDeviceId");
    public static final ColumnRef toDeviceType = new ColumnRef("toDeviceType");
    public static final ColumnRef toDeviceId = new ColumnRef("toDeviceId");
    public static final ColumnRef business = new ColumnRef("business");
    public static final ColumnRef subBusiness = new ColumnRef("subBusiness");
    public static final ColumnRef timestamp = new ColumnRef("timestamp");
}
