package com.huawei.pengine.provider;

import com.huawei.pengine.database.TableInfo;

/**
 * TableInfo provider, used to get TableInfo of given class
 *
 */
public interface TableInfoProvider {
    /**
     * get TableInfo of a given class
     * 
     * @param clazz interested class
     * @return table info which corresponding to clazz
     */
    TableInfo getTableInfo(Class<?> clazz);
}
