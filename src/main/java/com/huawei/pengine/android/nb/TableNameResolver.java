/*
 * Resolves a business class's table name as the simple name of the NB bean class that
 * TableMapping.toNbBeanClass maps it to.
 */
package com.huawei.pengine.android.nb;

import com.huawei.pengine.provider.NameResolver;
import com.huawei.pengine.util2.Assert;

/**
 * Tabel name resolver.
 */
public class TableNameResolver implements NameResolver {
    @Override
    public String resolveName(Class<?> dataClass) {
        Assert.assertNotNull(dataClass);
        Class<?> nbClass = TableMapping.toNbBeanClass(dataClass);
        return nbClass.getSimpleName();
    }
}
