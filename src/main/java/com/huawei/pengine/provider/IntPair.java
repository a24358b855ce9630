/*
 * Immutable holder for two int values, set once in the constructor and read back through the
 * getters.
 */
package com.huawei.pengine.provider;

/**
 * pair of two int values
 *
 */
public class IntPair {
    private final int first;

    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
