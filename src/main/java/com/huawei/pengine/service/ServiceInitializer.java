/*
 * Wires the service layer's default providers into ServiceLocator, keyed by the provider interface
 * each one implements. Three of the providers are built from data that the static registries
 * return at the moment initialize runs, and the fourth entry is a fresh ProfileFieldRegistry
 * instance.
 */
package com.huawei.pengine.service;

import com.huawei.pengine.common.ioc.Initializer;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.AccessorProvider;
import com.huawei.pengine.provider.MapHolder;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.provider.TaskInfoProvider;
import com.huawei.pengine.base.DefaultAccessorProvider;
import com.huawei.pengine.base.DefaultTableInfoProvider;
import com.huawei.pengine.base.DefaultTaskInfoProvider;
import com.huawei.pengine.service.rules.TableRegistry;
import com.huawei.pengine.service.rules.RuleRegistry;
import com.huawei.pengine.service.beanaccess.BeanAdapterRegistry;
import com.huawei.pengine.service.errors.ProfileFieldRegistry;

public class ServiceInitializer implements Initializer {
    @Override
    public void initialize() {
        // Each register call pairs an interface class with the instance that ServiceLocator will
        // hand back for that key.
        ServiceLocator.register(MapHolder.class, new ProfileFieldRegistry());
        // The table, adapter and rule collections are read from the registries once, here, and
        // passed to the provider constructors.
        ServiceLocator.register(TableInfoProvider.class, new DefaultTableInfoProvider(TableRegistry.getTables()));
        ServiceLocator.register(AccessorProvider.class, new DefaultAccessorProvider(BeanAdapterRegistry.getAdapters()));
        ServiceLocator.register(TaskInfoProvider.class, new DefaultTaskInfoProvider(RuleRegistry.getRules()));
    }
}
