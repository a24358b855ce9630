package com.huawei.pengine.provider;

/**
 * Provider which provides functionality of query(SQL select operation) on given
 * request
 *
 */
public interface QueryExecutor {
    /**
     * execute the query of given request
     *
     * @param request the query request
     * @return result of the query
     */
    QueryResult execute(QueryRequest request);
}
