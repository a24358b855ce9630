/*
 * Three device kinds, each with an int code: PHONE 1, TABLET 2, CAR 3.
 */
package com.huawei.pengine.service.ids.sync;

/**
 * 设备类型枚举类
 */
public enum DeviceType {
    PHONE(1),
    TABLET(2),
    CAR(3);

    private int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
