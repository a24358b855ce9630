package com.huawei.pengine.database2;

import java.util.List;

/**
 * 数据库访问接口。
 */
public interface Database {

    /**
     * 向表插入一行数据。
     *
     * @param tableName 表名。
     * @param object    行数据。
     * @return 行编号。
     */
    long insert(String tableName, Object object);

    /**
     * 批量插入数据。
     *
     * @param tableName 表名。
     * @param objects   行数据列表。
     * @return 成功插入的行数。
     */
    int insertAll(String tableName, List<?> objects);

    /**
     * 更新数据。
     *
     * @param tableName 表名。
     * @param object    行数据。
     * @return 成功返回true。
     */
    boolean update(String tableName, Object object);

    /**
     * 批量更新数据。
     *
     * @param tableName 表名。
     * @param objects   行数据列表。
     * @return 成功返回true。
     */
    boolean updateAll(String tableName, List<?> objects);

    /**
     * 删除数据。
     *
     * @param tableName 表名。
     * @param object    行数据。
     * @return 成功为true。
     */
    boolean delete(String tableName, Object object);

    /**
     * 批量删除数据。
     *
     * @param tableName 表名。
     * @param objects   行数据列表。
     * @return 成功为true。
     */
    boolean deleteAll(String tableName, List<?> objects);

    /**
     * 删除查询匹配的行。
     *
     * @param tableName 表名。
     * @param query     查询语句。
     * @return 成功为true。
     */
    boolean deleteWhere(String tableName, QueryBuilder<?> query);

    /**
     * 查询表。
     *
     * @param tableName 表名。
     * @param query     查询语句。
     * @return 行对象的光标。
     */
    Cursor2 query(String tableName, QueryBuilder<?> query);

    /**
     * 使用字符串形式查询。
     *
     * @param sql SQL 查询。
     * @return 行对象的光标。
     */
    Cursor2 rawQuery(String sql);

    /**
     * 删除表的所有行。
     *
     * @param type 表类型(POJO类)
     * @return 成功为true。
     */
    boolean clearTable(Class<?> type);
}
