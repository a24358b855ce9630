/*
 * Four sync endpoints whose int codes, as declared, match their declaration order: PHONE 0 through
 * CAR 3.
 */
package com.huawei.pengine.service.ids.sync;

/**
 * 分布式通道
 */
public enum SyncEndpoint {
    PHONE(0),
    CLOUD(1),
    CLOUD_SERVICE(2),
    CAR(3);

    private int value;

    SyncEndpoint(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
