/*
 * Mutable carrier for a query's selected column names and named parameters. Both start null, and
 * the setters store the given array and map directly without copying.
 */
package com.huawei.pengine.provider;

import java.util.Map;

/**
 * request for query(SQL select operation)
 *
 */
public final class QueryRequest {

    /**
     * selected columns
     */
    private String[] columns;

    /**
     * parameters for operation
     */
    private Map<String, Object> params;

    public String[] getColumns() {
        return columns;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setColumns(String[] selectedColumns) {
        this.columns = selectedColumns;
    }

    public void setParams(Map<String, Object> queryParams) {
        this.params = queryParams;
    }
}
