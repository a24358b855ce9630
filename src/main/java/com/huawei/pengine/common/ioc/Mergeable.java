/*
 * Lets ServiceLocator.register combine two values stored under one key.
 */
package com.huawei.pengine.common.ioc;

public interface Mergeable {
    Mergeable merge(Mergeable value);
}
