/*
 * Contract for one module's setup step, run by ModuleLoader.load.
 */
package com.huawei.pengine.common.ioc;

public interface Initializer {
    void initialize();
}
