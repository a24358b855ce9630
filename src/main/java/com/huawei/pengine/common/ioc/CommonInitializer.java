/*
 * Puts the default table-info and accessor providers into ServiceLocator, keyed by their provider
 * interfaces. ModuleLoader runs it as the "common" entry, after the "android" and "beans" entries.
 */
package com.huawei.pengine.common.ioc;

import com.huawei.pengine.provider.AccessorProvider;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.base.DefaultAccessorProvider;
import com.huawei.pengine.base.DefaultTableInfoProvider;
import com.huawei.pengine.schema.TableInfoRegistry;
import com.huawei.pengine.accessor.AccessorRegistry;

public class CommonInitializer implements Initializer {
    @Override
    public void initialize() {
        // register merges with any provider already stored under the same key instead of replacing
        // it. This needs the stored value to be Mergeable too.
        ServiceLocator.register(TableInfoProvider.class,
                new DefaultTableInfoProvider(TableInfoRegistry.getTableInfos()));
        ServiceLocator.register(AccessorProvider.class,
                new DefaultAccessorProvider(AccessorRegistry.getAccessors()));
    }
}
