package com.huawei.pengine.provider;

/**
 * name resolver used to get the name of a given class
 *
 */
public interface NameResolver {

    /**
     * get the name of the class
     *
     * @param clazz the class to resolve
     * @return name of the class
     */
    String resolveName(Class<?> clazz);
}
