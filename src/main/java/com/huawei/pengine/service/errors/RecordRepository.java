/*
 * Declares storage operations on records of type T: open a database by name, insert one or many,
 * update, and delete or list rows chosen by a QueryBuilder.
 */
package com.huawei.pengine.service.errors;

import com.huawei.pengine.database2.QueryBuilder;

import java.util.List;

public interface RecordRepository<T> {
    long insertAll(List<T> beans);

    long insert(Object bean);

    boolean update(Object bean);

    void openDatabase(String dbName);

    boolean deleteWhere(QueryBuilder builder);

    <T> List<T> queryList(QueryBuilder query);
}
