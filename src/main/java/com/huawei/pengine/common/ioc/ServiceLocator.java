/*
 * A global map from a service interface to its implementation. register combines values under the
 * same key through Mergeable, put replaces them, and get fails loudly when nothing is stored.
 */
package com.huawei.pengine.common.ioc;

import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Map;

public abstract class ServiceLocator {
    private static final Map<Class<?>, Object> REGISTRY = CollectionUtil.emptyMap();

    /**
     * Map.merge stores object directly when the key is absent. Otherwise it calls the lambda: both
     * values must be Mergeable, or UtilException is thrown. If merge returns null, Map.merge
     * removes the key.
     */
    public static void register(Class<?> klass, Mergeable object) {
        REGISTRY.merge(klass, object, (existingValue, newValue) -> {
            if (existingValue instanceof Mergeable && newValue instanceof Mergeable) {
                return ((Mergeable) existingValue).merge((Mergeable) newValue);
            } else {
                throw new UtilException("object can not be merged");
            }
        });
    }


    /**
     * Throws instead of returning null, so a caller that runs before the owning module's
     * initializer fails here at once.
     */
    public static <T> T get(Class<T> klass) {
        Object service = REGISTRY.get(klass);
        if (service == null) {
            throw new UtilException("implementation of " + klass.getSimpleName() + " dost not found");
        }
        return ClassUtil.cast(service);
    }

    /**
     * Overwrites without merging. A non-Mergeable value stored here makes a later register on the
     * same key throw.
     */
    public static void put(Class<?> klass, Object service) {
        REGISTRY.put(klass, service);
    }

}
