/*
 * Static facade that sends each POJO operation to a database. It resolves the object's class to a
 * TableInfo through the TableInfoProvider service. It then takes the Database named by the table's
 * data source, or "dsPengineData" by default, from the holder's manager and delegates to it with
 * the table name. Almost every operation runs inside execute. There, a UtilException caused by
 * ClassNotFoundException becomes the operation's fallback value (false, INVALID_ID, 0 or an empty
 * result), and any other non-UtilException is wrapped in a new UtilException.
 * DatabaseManagerHolder must have a manager set before any call.
 */
package com.huawei.pengine.database2;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.database.TableInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DataSource定义访问接口。
 */
public abstract class DataAccess {

    /**
     * 指示失败的无效 id 值。
     */
    public static final long INVALID_ID = -1;

    /**
     * findTable runs here, outside execute, so any exception from the table lookup propagates
     * without being wrapped.
     */
    private static <T> QueryResult<T> selectInto(QueryBuilder query, Class<T> clazz) {
        TableInfo tableInfo = findTable(query.getPojoClass());
        // Fallback result with a null cursor: its iterator's hasNext returns false at once, and
        // close skips the missing cursor.
        QueryResult<T> queryResult = new QueryResult<>(null, tableInfo.getColumns(), clazz);
        return execute(() -> {
            // The returned QueryResult owns this cursor, which is released by its close or by
            // closing its stream.
            Cursor2 cursor = findDatabase(tableInfo.getDataSource()).query(tableInfo.getTableName(), query);
            return new QueryResult<>(cursor, tableInfo.getColumns(), clazz);
        }, queryResult);
    }

    /**
     * When the provider has no table for the class, this throws a UtilException with no cause, so
     * execute rethrows it instead of returning the fallback.
     */
    private static TableInfo findTable(Class<?> clazz) {
        TableInfo tableInfo = ServiceLocator.get(TableInfoProvider.class).getTableInfo(clazz);
        if (tableInfo == null) {
            throw new UtilException("no table definition for type " + clazz.getSimpleName());
        }
        return tableInfo;
    }

    private static Database findDatabase(String dataSourceName) {
        // A table whose data source name is null is served by the shared "dsPengineData" database.
        String name = dataSourceName == null ? "dsPengineData" : dataSourceName;
        Database db = DatabaseManagerHolder.getManager().getDatabase(name);
        // An unknown name also throws a causeless UtilException, which passes through execute
        // unchanged.
        if (db == null) {
            throw new UtilException("database not found: " + name);
        }
        return db;
    }

    /**
     * Only a UtilException whose cause is ClassNotFoundException turns into errorReturn. Other
     * UtilExceptions pass through unchanged, and every other exception, runtime ones included, is
     * wrapped.
     */
    private static <R> R execute(Callable<R> callable, R errorReturn) {
        R ret;
        try {
            ret = callable.call();
        } catch (UtilException e) {
            // Example: if insert's table lookup throws a UtilException wrapping
            // ClassNotFoundException, insert returns INVALID_ID (-1) instead of throwing.
            if (e.getCause() instanceof ClassNotFoundException) {
                Logger.getInstance().trace("table does not exist or configured error");
                ret = errorReturn;
            } else {
                throw e;
            }
        } catch (Exception e) {
            throw new UtilException("failed to execute callable", e);
        }
        return ret;
    }

    /**
     * 按主键更新this对象。
     *
     * @param pojo this对象
     * @return 成功返回true
     */
    public static boolean update(Object pojo) {
        Assert.assertNotNull(pojo);
        return execute(() -> {
            // The table is keyed by pojo.getClass(), the runtime class, not by any declared type.
            TableInfo tableInfo = findTable(pojo.getClass());
            return findDatabase(tableInfo.getDataSource()).update(tableInfo.getTableName(), pojo);
        }, Boolean.FALSE);
    }

    /**
     * 按主键更新this对象列表。
     *
     * @param pojoList pojo list
     * @param <T>      由pojoClass定义this对象的类型
     * @return 成功返回true
     */
    public static <T> boolean updateAll(List<T> pojoList) {
        // A null or empty list counts as success, and no database is touched.
        if (pojoList == null || pojoList.isEmpty()) {
            return true;
        }
        return execute(() -> {
            // The table comes from the first element's class alone, so every element is written to
            // that one table.
            TableInfo tableInfo = findTable(pojoList.get(0).getClass());
            return findDatabase(tableInfo.getDataSource()).updateAll(tableInfo.getTableName(), pojoList);
        }, Boolean.FALSE);
    }

    /**
     * 删除查询匹配的行。
     *
     * @param query 查询生成器
     * @param <T>   由pojoClass定义this对象的类型
     * @return 成功为true。
     */
    public static <T> boolean deleteWhere(QueryBuilder query) {
        Assert.assertNotNull(query);
        // A query built without a class has no table to resolve, so it is rejected before execute
        // runs.
        if (query.getPojoClass() == null) {
            throw new UtilException("class of the query is null");
        }
        return execute(() -> {
            TableInfo tableInfo = findTable(query.getPojoClass());
            return findDatabase(tableInfo.getDataSource()).deleteWhere(tableInfo.getTableName(), query);
        }, Boolean.FALSE);
    }

    /**
     * 删除this类的表的所有行。
     *
     * @param clazz this类
     * @param <T>   由pojoClass定义this对象的类型
     * @return 成功为true。
     */
    public static <T> boolean clearTable(Class<T> clazz) {
        Assert.assertNotNull(clazz);
        // Unlike the other writes, this passes the Database the class itself rather than a table
        // name.
        return execute(() -> findDatabase(findTable(clazz).getDataSource()).clearTable(clazz), Boolean.FALSE);
    }

    /**
     * 将this对象写入表格。
     *
     * @param pojo this对象
     * @return 新插入行的id
     */
    public static long insert(Object pojo) {
        Assert.assertNotNull(pojo);
        return execute(() -> {
            TableInfo tableInfo = findTable(pojo.getClass());
            return findDatabase(tableInfo.getDataSource()).insert(tableInfo.getTableName(), pojo);
        }, INVALID_ID);
    }

    /**
     * 将收集的对象写入表列表。
     *
     * @param pojoList this类
     * @param <T>      由pojoClass定义this对象的类型
     * @return 成功插入的行数
     */
    public static <T> int insertAll(List<T> pojoList) {
        // Returns 0 for a null or empty list; 0 is also the fallback when execute swallows a
        // ClassNotFoundException.
        if (pojoList == null || pojoList.isEmpty()) {
            return 0;
        }
        return execute(() -> {
            TableInfo tableInfo = findTable(pojoList.get(0).getClass());
            return findDatabase(tableInfo.getDataSource()).insertAll(tableInfo.getTableName(), pojoList);
        }, 0);
    }

    /**
     * 通过查询构建器从表中检索this对象。
     *
     * @param query 查询生成器
     * @param <T>   由pojoClass定义this对象的类型。
     * @return 对象查询结果
     */
    public static <T> QueryResult<T> select(QueryBuilder<? extends T> query) {
        Assert.assertNotNull(query);
        // ClassUtil.cast narrows the query's class to Class<T>, so mapped rows come back as T.
        return selectInto(query, ClassUtil.cast(query.getPojoClass()));
    }

    /**
     * 通过查询构建器检索单个对象。
     *
     * @param query 查询生成器
     * @param <T>   由pojoClass定义this对象的类型
     * @return 查询构建结果
     */
    public static <T> T selectOne(QueryBuilder<? extends T> query) {
        // try-with-resources closes the cursor whether or not a row is found. Only the first row
        // is mapped, and any later rows are never read.
        try (QueryResult<T> results = select(query)) {
            Iterator<T> itr = results.iterator();
            if (itr.hasNext()) {
                return itr.next();
            }
        }
        // Null means either that no row matched or that the empty fallback result came back.
        return null;
    }

    /**
     * 从表中删除this对象。
     *
     * @param pojo this对象
     * @return true为成功
     */
    public static boolean delete(Object pojo) {
        Assert.assertNotNull(pojo);
        return execute(() -> {
            TableInfo tableInfo = findTable(pojo.getClass());
            return findDatabase(tableInfo.getDataSource()).delete(tableInfo.getTableName(), pojo);
        }, Boolean.FALSE);
    }
    
    /**
     * 从表中删除this对象列表。
     *
     * @param pojoList this对象
     * @param <T>      由pojoClass定义this对象的类型
     * @return true为成功
     */
    public static <T> boolean deleteAll(List<T> pojoList) {
        // Same first-element rule as updateAll: every element goes to the table of
        // pojoList.get(0)'s class.
        if (pojoList == null || pojoList.isEmpty()) {
            return true;
        }
        return execute(() -> {
            TableInfo tableInfo = findTable(pojoList.get(0).getClass());
            return findDatabase(tableInfo.getDataSource()).deleteAll(tableInfo.getTableName(), pojoList);
        }, Boolean.FALSE);
    }
}
