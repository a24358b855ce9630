// Stand-in for the outside data service (NB data service model): a data life-cycle rule.
package com.huawei.nb.model.meta;

import com.huawei.odmf.core.AManagedObject;

/**
 * One life-cycle rule of a table (mode 1: at most mCount rows; mode 5: rows at most mCount days
 * old by mFieldName). The stand-in keeps the rules in its store; it does not prune by them.
 */
public class DataLifeCycle extends AManagedObject {
    private Integer id;

    private String databaseName;

    private String mTableName;

    private String mFieldName;

    private Integer mMode;

    private Integer mCount;

    public DataLifeCycle() {
    }

    public DataLifeCycle(String databaseName, String tableName, String fieldName, Integer mode, Integer count) {
        this.databaseName = databaseName;
        this.mTableName = tableName;
        this.mFieldName = fieldName;
        this.mMode = mode;
        this.mCount = count;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getMTableName() {
        return mTableName;
    }

    public String getMFieldName() {
        return mFieldName;
    }

    public Integer getMMode() {
        return mMode;
    }

    public Integer getMCount() {
        return mCount;
    }
}
