/*
 * Names the columns of a uri record as ColumnRef constants, from id through privacyLevel.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class UriColumns {
    public static final ColumnRef id = new ColumnRef("id");

    public static final ColumnRef parent = new ColumnRef("parent");

    public static final ColumnRef level = new ColumnRef("level");

    public static final ColumnRef uriKey = new ColumnRef("uriKey");

    public static final ColumnRef uriValue = new ColumnRef("uriValue");

    public static final ColumnRef timestamp = new ColumnRef("timestamp");

    public static final ColumnRef hwid = new ColumnRef("hwid");

    /**
     * source and privacyLevel are the only typed columns, both int; the other seven give only a
     * name.
     */
    public static final ColumnRef source = new ColumnRef("source", "int");

    public static final ColumnRef privacyLevel = new ColumnRef("privacyLevel", "int");
}
