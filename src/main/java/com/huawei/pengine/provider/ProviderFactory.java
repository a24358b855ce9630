package com.huawei.pengine.provider;

import java.util.Optional;

/**
 * The factory to create provider based on operation type.
 *
 */
public interface ProviderFactory {
    /**
     * create the provider registered for the type
     *
     * @param type type of the provider
     * @return the registered provider, or empty if none is registered
     */
    Optional<QueryExecutor> create(Integer type);
}
