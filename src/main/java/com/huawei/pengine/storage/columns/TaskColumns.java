/*
 * Holds ColumnRef constants for the columns of a task record, each built from its name alone with
 * no type name.
 */
package com.huawei.pengine.storage.columns;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Fields are public static final, so callers share these instances; taskName has the same column
 * name as in HisTaskColumns but is a separate ColumnRef.
 */
public final class TaskColumns {

    /**
     * taskId
     */
    public static final ColumnRef taskId = new ColumnRef("taskId");

    /**
     * jobId
     */
    public static final ColumnRef jobId = new ColumnRef("jobId");

    /**
     * taskName
     */
    public static final ColumnRef taskName = new ColumnRef("taskName");

    /**
     * status
     */
    public static final ColumnRef status = new ColumnRef("status");

    /**
     * result
     */
    public static final ColumnRef result = new ColumnRef("result");

    /**
     * resultDesc
     */
    public static final ColumnRef resultDesc = new ColumnRef("resultDesc");

    /**
     * createTime
     */
    public static final ColumnRef createTime = new ColumnRef("createTime");

    /**
     * lastModifyTime
     */
    public static final ColumnRef lastModifyTime = new ColumnRef("lastModifyTime");

    /**
     * attrs
     */
    public static final ColumnRef attrs = new ColumnRef("attrs");
}
