/*
 * Result codes with fixed integers: SUCCESS is 1, FAIL is -1 and BIG_DATA_FAIL is -2.
 */
package com.huawei.pengine.coordination.sysprofile;

public enum ResultCode {
    BIG_DATA_FAIL(-2),
    FAIL(-1),
    SUCCESS(1);

    private int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
