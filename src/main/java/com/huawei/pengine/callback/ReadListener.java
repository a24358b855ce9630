/*
 * Subtype of EventListener2 that adds no methods and inherits only onEvent.
 */
package com.huawei.pengine.callback;

public interface ReadListener extends EventListener2 {
}
