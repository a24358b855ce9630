package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Same columns as UriColumns plus udid. As there, only source and privacyLevel carry "int".
 */
public final class UriDeviceColumns {
    public static final ColumnRef id = new ColumnRef("id");

    public static final ColumnRef parent = new ColumnRef("parent");

    public static final ColumnRef level = new ColumnRef("level");

    public static final ColumnRef uriValue = new ColumnRef("uriValue");

    public static final ColumnRef uriKey = new ColumnRef("uriKey");

    /**
     * This timestamp has no type, while several other column classes give timestamp "long".
     */
    public static final ColumnRef timestamp = new ColumnRef("timestamp");

    public static final ColumnRef hwid = new ColumnRef("hwid");

    public static final ColumnRef source = new ColumnRef("source", "int");

    public static final ColumnRef privacyLevel = new ColumnRef("privacyLevel", "int");

    public static final ColumnRef udid = new ColumnRef("udid");
}
