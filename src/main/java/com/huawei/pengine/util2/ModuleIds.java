/*
 * Holds the module data type that BluetoothUtil filters device records by.
 */
package com.huawei.pengine.util2;

public final class ModuleIds {
    /**
     * 模块ID
     */
    public static final long MODULE_ID = 1017L;

    /**
     * ModuleIds
     */
    private ModuleIds() {
    }
}
