/*
 * Holds a table's name, data source, entity class and column list, all set once by the constructor
 * with no setters. It finds the primary-key column by scanning the columns for the one whose id
 * flag is set.
 */
package com.huawei.pengine.database;

import java.util.List;
import java.util.Optional;

/**
 * TableInfo.
 *
 */
public class TableInfo {
    private String tableName;

    private String dataSource;

    private Class<?> entityClass;

    private List<ColumnInfo> columns;

    /**
     * The type argument becomes the entity class, and the list reference is stored as given, so
     * later changes to it show through getColumns and findPrimaryKey.
     */
    public TableInfo(String tableName, String dataSource, Class<?> type, List<ColumnInfo> columns) {
        this.tableName = tableName;
        this.dataSource = dataSource;
        this.entityClass = type;
        this.columns = columns;
    }

    /**.
     * columns
     *
     * @return 返回columns
     */
    public List<ColumnInfo> getColumns() {
        return columns;
    }

    /**.
     * dataSource
     *
     * @return 返回dataSource
     */
    public String getDataSource() {
        return dataSource;
    }

    /**.
     * findPrimaryKey
     *
     * @return 返回findPrimaryKey
     */
    public Optional<ColumnInfo> findPrimaryKey() {
        // The loop stops at the first column with id true, so when several are marked only the
        // earliest in list order counts. An empty list, or one with no column marked, gives
        // Optional.empty, and a null list makes the loop throw.
        for (ColumnInfo c : columns) {
            if (c.getId()) {
                return Optional.ofNullable(c);
            }
        }
        return Optional.empty();
    }

    /**.
     * entityClass
     *
     * @return 返回entityClass
     */
    public Class<?> getEntityClass() {
        return entityClass;
    }

    /**.
     * tableName
     *
     * @return 返回tableName
     */
    public String getTableName() {
        return tableName;
    }
}
