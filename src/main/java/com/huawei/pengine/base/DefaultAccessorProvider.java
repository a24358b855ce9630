/*
 * Looks up the Reflector for an entity class in a map supplied by the caller, and merge copies
 * another provider's entries into that same map.
 */
package com.huawei.pengine.base;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.common.ioc.Mergeable;
import com.huawei.pengine.provider.AccessorProvider;
import com.huawei.pengine.util2.UtilException;

import java.util.Map;

/**
 * default accessor provider backed by a map from class to accessor
 *
 */
public class DefaultAccessorProvider implements AccessorProvider, Mergeable {

    private Map<Class, Reflector> accessors;

    /**
     * construct with given accessors
     */
    public DefaultAccessorProvider(Map<Class, Reflector> accessors) {
        // The given map is stored as is, so merge writes into the caller's map and that map must
        // accept putAll.
        this.accessors = accessors;
    }

    @Override
    public Reflector getAccessor(Class<?> clazz) {
        return accessors.get(clazz);
    }

    @Override
    public DefaultAccessorProvider merge(Mergeable other) {
        if (!(other instanceof DefaultAccessorProvider)) {
            throw new UtilException("DefaultAccessorProvider, type mismatch, can not merge");
        }
        // On a duplicate class the entry from other wins; a class absent from both still gives
        // null from getAccessor.
        accessors.putAll(((DefaultAccessorProvider) other).accessors);
        return this;
    }
}
