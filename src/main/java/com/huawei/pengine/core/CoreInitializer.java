/*
 * Registers the core providers with ServiceLocator when the initializer runs, each under its
 * provider interface key. Field id mapping and app routines are registered directly, table info is
 * built from TableRegistry, accessor providers come from the accessor and processor registries,
 * and task info is built from RuleRegistry's rules.
 */
package com.huawei.pengine.core;

import com.huawei.pengine.common.ioc.Initializer;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.core.db.RuleRegistry;
import com.huawei.pengine.core.db.TableRegistry;
import com.huawei.pengine.core.beanaccess.AccessorRegistry;
import com.huawei.pengine.core.common.AppRoutineRegistry;
import com.huawei.pengine.core.common.FieldIdRegistry;
import com.huawei.pengine.core.common.ProcessorRegistry;
import com.huawei.pengine.provider.AccessorProvider;
import com.huawei.pengine.provider.MapHolder;
import com.huawei.pengine.provider.ProviderFactory;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.provider.TaskInfoProvider;
import com.huawei.pengine.base.DefaultAccessorProvider;
import com.huawei.pengine.base.DefaultTableInfoProvider;
import com.huawei.pengine.base.DefaultTaskInfoProvider;

public class CoreInitializer implements Initializer {
    @Override
    public void initialize() {
        ServiceLocator.register(MapHolder.class, new FieldIdRegistry());
        ServiceLocator.register(ProviderFactory.class, new AppRoutineRegistry());
        ServiceLocator.register(TableInfoProvider.class, new DefaultTableInfoProvider(TableRegistry.getTables()));
        // Accessors and processors are both wrapped in DefaultAccessorProvider under the same
        // AccessorProvider key, processors second; which instance a lookup returns depends on how
        // ServiceLocator treats a repeated key.
        ServiceLocator.register(AccessorProvider.class, new DefaultAccessorProvider(AccessorRegistry.getAccessors()));
        ServiceLocator.register(AccessorProvider.class, new DefaultAccessorProvider(ProcessorRegistry.getProcessors()));
        ServiceLocator.register(TaskInfoProvider.class, new DefaultTaskInfoProvider(RuleRegistry.getRules()));
    }
}
