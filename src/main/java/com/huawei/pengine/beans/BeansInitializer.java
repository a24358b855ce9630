/*
 * Registers the library's two service providers with ServiceLocator when initialize runs: table
 * metadata from TableDefinitions and per-bean property accessors from BeanAccessors.
 */
package com.huawei.pengine.beans;

import com.huawei.pengine.beans.schema.TableDefinitions;
import com.huawei.pengine.beans.accessor.BeanAccessors;
import com.huawei.pengine.common.ioc.Initializer;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.AccessorProvider;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.base.DefaultAccessorProvider;
import com.huawei.pengine.base.DefaultTableInfoProvider;

/**
 * Initialize the Beans of the library
 *
 */
public class BeansInitializer implements Initializer {

    /**
     * Referencing TableDefinitions and BeanAccessors here runs their static initializers first, so
     * both collections are already filled when the providers are built.
     */
    @Override
    public void initialize() {
        // register bean table info provider
        ServiceLocator.register(TableInfoProvider.class, new DefaultTableInfoProvider(TableDefinitions
                .getTableDefinitions()));

        // register bean accessor provider
        ServiceLocator.register(AccessorProvider.class, new DefaultAccessorProvider(BeanAccessors.getAccessors()));
    }

}
