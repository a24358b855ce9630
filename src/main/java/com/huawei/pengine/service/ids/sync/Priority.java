/*
 * Four priority levels with int codes rising in declaration order, from DEFAULT 0 to HIGH 3.
 */
package com.huawei.pengine.service.ids.sync;

/**
 * 优先级枚举类
 */
public enum Priority {
    /**
     * 默认优先级
     */
    DEFAULT(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
