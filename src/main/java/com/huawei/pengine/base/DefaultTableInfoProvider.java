/*
 * Indexes a list of TableInfo by entity class for lookup. The list is the source of truth: merge
 * appends another provider's list to it and rebuilds the index from scratch, so getTableInfo
 * reflects both providers after a merge.
 */
package com.huawei.pengine.base;

import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.common.ioc.Mergeable;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * default table info provider
 *
 */
public class DefaultTableInfoProvider implements TableInfoProvider, Mergeable {

    /**
     * table infos indexed by entity class
     */
    private Map<Class, TableInfo> tableInfoMap;

    private List<TableInfo> tableInfos;

    /**
     * Constructor for initial building
     *
     * @param tableInfos all table infos
     */
    public DefaultTableInfoProvider(List<TableInfo> tableInfos) {
        tableInfoMap = Collections.emptyMap();
        // The caller's list is stored as is and merge appends to it, so it must be a mutable list.
        this.tableInfos = tableInfos;
        buildIndex();
    }

    private void buildIndex() {
        Assert.assertNotNull(tableInfos);
        tableInfoMap = new HashMap<>(tableInfos.size());
        // If two entries share an entity class, the later one in list order takes the index slot.
        for (TableInfo tableInfo : tableInfos) {
            tableInfoMap.put(tableInfo.getEntityClass(), tableInfo);
        }
    }

    @Override
    public TableInfo getTableInfo(Class<?> clazz) {
        return tableInfoMap.get(clazz);
    }

    @Override
    public DefaultTableInfoProvider merge(Mergeable other) {
        if (!(other instanceof DefaultTableInfoProvider)) {
            throw new UtilException("DefaultTableInfoProvider, type mismatch, can not merge");
        }
        // The other provider's entries now come last, so on a shared entity class its TableInfo
        // replaces this provider's in the rebuilt index.
        tableInfos.addAll(((DefaultTableInfoProvider) other).tableInfos);
        buildIndex();
        return this;
    }
}
