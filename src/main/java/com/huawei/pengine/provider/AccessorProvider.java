package com.huawei.pengine.provider;

import com.huawei.pengine.access.Reflector;

/**
 * accessor provider used to get the accessor of a given entity class
 *
 */
public interface AccessorProvider {

    /**
     * get Accessor with given class
     *
     * @param clazz class of the entity
     * @return implementations of Accessor
     */
    Reflector getAccessor(Class<?> clazz);
}
