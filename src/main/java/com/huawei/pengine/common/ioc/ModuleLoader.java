/*
 * Builds each module's Initializer by reflection from a fixed name table and runs them in table
 * order, at most once per process. Callers get the shared instance from getInstance and call load.
 * Modules register their services through ServiceLocator, so anything that reads ServiceLocator
 * needs load to have finished first.
 */
package com.huawei.pengine.common.ioc;

import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.lang.reflect.Constructor;

public final class ModuleLoader {
    /**
     * Each row is {module name, Initializer class name}. The name is only used in the error
     * message. Rows run top to bottom, so a module can rely on services registered by the rows
     * above it.
     */
    private static final String[][] MODULES = new String[][]{
            {"android", "com.huawei.pengine.android.AndroidInitializer"},
            {"beans", "com.huawei.pengine.beans.BeansInitializer"},
            {"common" , "com.huawei.pengine.common.ioc.CommonInitializer"},
            {"service","com.huawei.pengine.service.ServiceInitializer"},
            {"core","com.huawei.pengine.core.CoreInitializer"},

    };

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Guarded by the lock of the synchronized load.
     */
    private boolean initialized = false;

    private static final ModuleLoader INSTANCE = new ModuleLoader();

    /**
     * getConstructor only finds a public no-argument constructor, so each listed class needs one.
     * Any reflective failure (class missing, not instantiable, constructor throwing) is rethrown
     * as an unchecked UtilException naming the module.
     */
    private static <T> T instantiate(String name, String className) {
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> cons = cls.getConstructor();
            Object obj = cons.newInstance();
            return ClassUtil.cast(obj);
        } catch (ReflectiveOperationException e) {
            throw new UtilException(
                    "failed to initialize module " + name, e);
        }
    }

    /**
     * Synchronized, so concurrent callers wait until the first load has finished. If any module
     * throws, initialized stays false, and the next call instantiates and runs every row again
     * from the first.
     */
    public synchronized void load() {
        if (initialized) {
            return;
        }
        for (String[] module : MODULES) {
            Initializer initializer = instantiate(module[0], module[1]);
            if (initializer != null) {
                initializer.initialize();
            }
        }
        initialized = true;
    }
}
