package com.huawei.pengine.core.common;

import com.huawei.pengine.core.config.RoutineQueryHandler;
import com.huawei.pengine.base.AbstractQueryProviderMap;

/**
 * App routine data registry.
 *
 */
public final class AppRoutineRegistry extends AbstractQueryProviderMap {
    /**
     * Construct a new AppRoutineRegistry instance.
     */
    public AppRoutineRegistry() {
        // This is the only registration in this registry.
        registerProvider(0x6592, RoutineQueryHandler.class);
    }
}
