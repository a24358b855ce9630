// Stand-in for the outside data service (NB data service client library).
package com.huawei.nb.query;

/**
 * A SQL statement run as written against one data source.
 */
public final class RawQuery {
    private final String sql;

    private String dataSource;

    private RawQuery(String sql) {
        this.sql = sql;
    }

    public static RawQuery select(String sql) {
        return new RawQuery(sql);
    }

    public RawQuery from(String dataSourceName) {
        this.dataSource = dataSourceName;
        return this;
    }

    public String getSql() {
        return sql;
    }

    public String getDataSource() {
        return dataSource;
    }
}
