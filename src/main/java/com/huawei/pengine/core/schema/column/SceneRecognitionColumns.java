/*
 * Shared ColumnRef constants for scene records; eventType wraps the dataType column, sceneType
 * wraps column0, and only timestamp has a "long" argument.
 */
package com.huawei.pengine.core.schema.column;

import com.huawei.pengine.database.query.ColumnRef;

/**
 * Column references of SceneRecognitionColumns.
 */
public final class SceneRecognitionColumns {
    public static final ColumnRef eventType = new ColumnRef("dataType");

    public static final ColumnRef sceneType = new ColumnRef("column0");

    public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");
}
