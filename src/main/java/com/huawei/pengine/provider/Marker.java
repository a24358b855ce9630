package com.huawei.pengine.provider;

/**
 * Marker interface used to mark a class is special
 *
 */
public interface Marker {
    // marker interface
}
