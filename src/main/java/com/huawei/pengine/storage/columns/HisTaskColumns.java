/*
 * Lists the columns of a history task record as ColumnRef constants; version carries the int type
 * and executeTime the long type, the rest only names.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class HisTaskColumns {
    public static final ColumnRef hisId = new ColumnRef("hisId");

    public static final ColumnRef taskName = new ColumnRef("taskName");

    public static final ColumnRef version = new ColumnRef("version", "int");

    public static final ColumnRef taskType = new ColumnRef("taskType");

    public static final ColumnRef executeTime = new ColumnRef("executeTime", "long");
}
