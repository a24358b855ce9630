/*
 * Holds a fixed table from one upload property name to its data type codes, filled once in the
 * static initializer and handed out read-only.
 */
package com.huawei.pengine.android.datatype;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Data types registered per upload property
 *
 */
public abstract class DataTypeRegistry {
    private static Map<String, Long[]> dataTypeMap = new HashMap<>(1);

    static {
        dataTypeMap.put("switchTimeRecord", new Long[] {1006L, 1007L});
    }

    public static Map<String, Long[]> getDataTypeMap() {
        return Collections.unmodifiableMap(dataTypeMap);
    }
}
