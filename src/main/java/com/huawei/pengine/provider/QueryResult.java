package com.huawei.pengine.provider;

import java.util.List;

/**
 * result of query(SQL select operation)
 *
 */
public final class QueryResult {

    /**
     * columns of query result
     */
    private String[] columns;

    /**
     * rows of query result which 1:1 to column name
     */
    private List<Object[]> rows;

    /**
     * create result with given columns
     */
    public QueryResult(String[] columns) {
        // The array is stored as passed, not copied. Rows stay null until setRows is called.
        this.columns = columns;
    }

    public String[] getColumns() {
        return columns;
    }

    public List<Object[]> getRows() {
        return rows;
    }

    public void setRows(List<Object[]> rows) {
        this.rows = rows;
    }
}
