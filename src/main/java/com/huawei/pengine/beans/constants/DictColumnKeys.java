/*
 * Holds shared key strings; filterListKey equals the table name used by the dict beans.
 */
package com.huawei.pengine.beans.constants;

public abstract class DictColumnKeys {

    /**
     * 数据表key名
     */
    public final static String filterListKey = "filterList";

    public final static String authorityKey = "authority";
}
