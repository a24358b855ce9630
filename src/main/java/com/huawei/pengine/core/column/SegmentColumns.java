/*
 * Declares the Segment column references as shared ColumnRef constants, with column0 tagged long,
 * column1 int and timestamp long.
 */
package com.huawei.pengine.core.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column for Segment.
 *
 */
public final class SegmentColumns {
    public static final ColumnRef COLUMN0 = new ColumnRef("column0", "long");

    public static final ColumnRef COLUMN1 = new ColumnRef("column1", "int");

    public static final ColumnRef TIMESTAMP = new ColumnRef("timestamp", "long");

    public static final ColumnRef DATA_TYPE = new ColumnRef("dataType");

    public static final ColumnRef ID = new ColumnRef("id");

    /**
     * SEGMENT_TYPE and SEGMENT_TIMESTAMP are the same objects as DATA_TYPE and TIMESTAMP, so they
     * name the existing columns, not new ones.
     */
    public static final ColumnRef SEGMENT_TYPE = DATA_TYPE;

    public static final ColumnRef SEGMENT_TIMESTAMP = TIMESTAMP;
}
