/*
 * Holds one immutable ColumnRef per analysis task column, letting queries name columns by constant
 * rather than by repeated strings.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class AnalysisTaskColumns {
    public static final ColumnRef id = new ColumnRef("id");

    public static final ColumnRef status = new ColumnRef("status");

    public static final ColumnRef type = new ColumnRef("type");

    public static final ColumnRef result = new ColumnRef("result");

    public static final ColumnRef tasks = new ColumnRef("tasks");

    public static final ColumnRef resultDesc = new ColumnRef("resultDesc");

    /**
     * The three time columns here give ColumnRef only a name, with no type such as long.
     */
    public static final ColumnRef createTime = new ColumnRef("createTime");

    public static final ColumnRef analyzeTime = new ColumnRef("analyzeTime");

    public static final ColumnRef lastModifyTime = new ColumnRef("lastModifyTime");
}
