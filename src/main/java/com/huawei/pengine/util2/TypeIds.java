/*
 * Serial-number codes BluetoothUtil uses to select blacklist (TYPE_ONE) and whitelist (TYPE_TWO)
 * rows.
 */
package com.huawei.pengine.util2;

public final class TypeIds {
    public static final long TYPE_ONE = 1L;
    /**
     * BLUETOOTH_TYPE_WHITELIST
     */
    public static final long TYPE_TWO = 2L;

    /**
     * TypeIds
     */
    private TypeIds() {
    }
}
