package com.huawei.pengine.core.config;

import com.huawei.pengine.provider.QueryResult;

/**
 * Runtime exception carrying an error result.
 */
class RequestException extends RuntimeException {
    /**
     * A fixed value keeps the serialized form stable when the class changes.
     */
    private static final long serialVersionUID = -6912630772059453455L;
    private final QueryResult error;

    /**
     * constructor
     *
     * @param error   error
     * @param message message
     */
    RequestException(QueryResult error, String message) {
        super(message);
        // The error is stored as given, null included.
        this.error = error;
    }

    /**
     * the method to get error
     *
     * @return QueryResult
     */
    QueryResult getError() {
        // Returns the same object passed to the constructor.
        return error;
    }
}
