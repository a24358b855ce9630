/*
 * Static helpers that turn beans into table operations on the shared ProfileDatabase. Each bean's
 * table name is read at runtime from the @ProfileStorage annotation on its class, and its row data
 * comes from toContentValues. The helpers check their inputs and report failure as false or an
 * empty Optional instead of throwing. runInTransaction wraps any mix of these calls in one
 * database transaction.
 */
package com.huawei.pengine.appprofile.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.huawei.pengine.appprofile.annotation.ProfileStorage;
import com.huawei.pengine.appprofile.bean.BaseBean;
import com.huawei.pengine.appprofile.bean.PropertiesBean;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * 数据库操作封装类，对外提供所有数据库操作接口
 *
 *
 */
public class ProfileDao {
    private ProfileDao() {
    }

    /**
     * 清除表中所有数据，即根据表明删除指定整个表数据
     *
     * @param tableName 表名称
     * @return true表示删除操作，false表示删除失败
     */
    public static boolean clearTable(String tableName) {
        Logger.getInstance().error("begin to clear, table is " + tableName);
        if (TextUtils.isEmpty(tableName)) {
            Logger.getInstance().trace("Failed to clear table, table is null");
            return false;
        }
        // This query reads every row only to learn whether the table is empty.
        Cursor query = query(tableName, null, null, null)
            .orElse(null);
        if (query == null) {
            Logger.getInstance().trace("Failed to clear table, query cursor is null");
            return false;
        }
        // Emptiness is checked first because ProfileDatabase.delete reports false when zero rows
        // are removed, so an already empty table would otherwise count as a failed clear.
        boolean isEmpty = !query.moveToNext();
        query.close();
        if (isEmpty) {
            Logger.getInstance()
                .error("query result is empty.");
            return true;
        }
        // A null where clause deletes every row in the table.
        return ProfileDatabase.getInstance().delete(tableName, null, null);
    }

    /**
     * 数据库事务执行范围方法，入参为数据库操作方法，此方法会将入参中所有数据库操作打包为一个事务
     *
     * @param task 需要在事务中执行的数据库操作
     * @param <T> 数据库操作结果类型
     * @return 返回事务中数据库操作的结果
     */
    public static <T> Optional<T> runInTransaction(Supplier<T> task) {
        // A null task runs nothing and opens no transaction.
        if (task == null) {
            return Optional.empty();
        }
        // If task throws, the exception propagates and the writes it made are rolled back.
        ProfileDatabase.getInstance()
            .beginTransaction();
        // This flag is set only after task.get() returns normally, so a task that throws reaches
        // the finally block with false and its writes are rolled back.
        boolean isSuccessful = false;
        try {
            // A task that returns null still commits, but the caller gets an empty Optional. If
            // the database never opened, beginTransaction does nothing and the task runs without a
            // transaction.
            Optional<T> result = Optional.ofNullable(task.get());
            isSuccessful = true;
            return result;
        } finally {
            ProfileDatabase.getInstance()
                .endTransaction(isSuccessful);
        }
    }

    private static String getTableName(BaseBean object) {
        ProfileStorage annotation = object.getClass()
            .getAnnotation(ProfileStorage.class);
        return annotation.name();
    }

    /**
     * 插入数据
     *
     * @param baseBean 插入的数据对象，类型为BaseBean
     * @return true表示插入成功，false表示插入失败
     */
    public static boolean insert(BaseBean baseBean) {
        if (baseBean == null) {
            Logger.getInstance()
                .trace("Failed to insert, data is null");
            return false;
        }
        return ProfileDatabase.getInstance()
            .insert(getTableName(baseBean), baseBean.toContentValues());
    }

    /**
     * Insert or update.
     *
     * @param bean Properties类型数据
     * @return True if success, false otherwise.
     */
    public static boolean insertOrUpdate(PropertiesBean bean) {
        Logger.getInstance()
            .error("begin to insertOrUpdate");
        if (bean == null) {
            Logger.getInstance()
                .trace("Failed to insertOrUpdate, bean is null");
            return false;
        }
        String tableName = getTableName(bean);
        ContentValues values = bean.toContentValues();

        // Rows are matched on their key column, so a bean whose key is already stored is updated
        // in place and no second row is added.
        String[] selectionArgs = new String[] {
            bean.getKey() };
        Optional<Cursor> queryResult = query(tableName, null, "propertyKey=?", selectionArgs);
        if (!queryResult.isPresent()) {
            Logger.getInstance()
                .trace("Failed to insertOrUpdate, query cursor is null.");
            return false;
        }
        Cursor cursor = queryResult.get();
        // moveToNext is true only when at least one row matched the key. The cursor is closed
        // before writing so it is not left open.
        boolean exists = cursor.moveToNext();
        cursor.close();
        if (exists) {
            return ProfileDatabase.getInstance()
                .update(tableName, values, "propertyKey=?", selectionArgs);
        } else {
            return ProfileDatabase.getInstance()
                .insert(tableName, values);
        }
    }

    /**
     * 根据查询条件查找数据库数据
     *
     * @param tableName     表名称
     * @param columns       需要查询的列
     * @param selection     条件
     * @param selectionArgs 查询参数
     * @return 查询到的结果
     */
    public static Optional<Cursor> query(String tableName, String[] columns, String selection, String[] selectionArgs) {
        if (TextUtils.isEmpty(tableName)) {
            Logger.getInstance()
                .trace("Failed to query, table is null");
            return Optional.empty();
        }
        return ProfileDatabase.getInstance()
            .query(tableName, columns, selection, selectionArgs);
    }

    /**
     * 更新数据库
     *
     * @param baseBean 更新内容，类型为BaseBean
     * @param selection 条件
     * @param selectionArgs 参数
     * @return true表示更新成功，false表示更新失败
     */
    public static boolean update(BaseBean baseBean, String selection, String[] selectionArgs) {
        if (baseBean == null) {
            Logger.getInstance()
                .trace("Failed to update, data is null");
            return false;
        }
        // An update needs a non-empty selection and at least one argument, so this method can
        // never rewrite every row of a table.
        if (TextUtils.isEmpty(selection) || selectionArgs == null || selectionArgs.length == 0) {
            Logger.getInstance()
                .trace("Failed to update, whereClause or whereArgs is null.");
            return false;
        }
        return ProfileDatabase.getInstance()
            .update(getTableName(baseBean), baseBean.toContentValues(), selection, selectionArgs);
    }

}
