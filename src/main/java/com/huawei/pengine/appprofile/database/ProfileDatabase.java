/*
 * Singleton wrapper around one writable SQLite database, opened through ProfileDbHelper in
 * device-protected storage. The Context is taken from ContextHolder once, when the class is
 * initialised. If none is available at that moment, the database stays null, and every method logs
 * and returns false, an empty Optional or nothing. ProfileDao calls in here for all reads, writes
 * and transaction control.
 */
package com.huawei.pengine.appprofile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.huawei.pengine.profileutil.ContextHolder;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;

/**
 * 数据库操作封装类，对外提供所有数据库操作接口
 *
 */
public class ProfileDatabase {
    private static final String NULL_DB_MESSAGE = "db is null.";

    /**
     * Built eagerly when the class loads, so the database is opened at most once per process.
     */
    private static final ProfileDatabase INSTANCE = new ProfileDatabase();

    /**
     * Stays null if no Context was available at construction, and it is never reopened later.
     */
    private SQLiteDatabase database;

    private ProfileDatabase() {
        Context context = ContextHolder.getInstance().getContext();
        if (context != null) {
            // A device-protected storage context places the database file where it can be read
            // before the user first unlocks the device.
            ProfileDbHelper dbHelper = new ProfileDbHelper(context.createDeviceProtectedStorageContext());
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * 获取实例方法
     *
     * @return 数据库操作单例
     */
    public static ProfileDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * 开始数据库操作事务
     */
    public void beginTransaction() {
        // With no database this does nothing, so a later endTransaction also returns early and the
        // calls stay balanced.
        if (database == null) {
            Logger.getInstance().trace(NULL_DB_MESSAGE);
            return;
        }
        database.beginTransaction();
    }

    /**
     * 根据selection和selectionArgs删除
     *
     * @param tableName     表名称
     * @param selection     条件
     * @param selectionArgs 参数
     * @return true表示删除成功，false表示删除失败
     */
    public boolean delete(String tableName, String selection, String[] selectionArgs) {
        Logger.getInstance().error("start to delete, table is" + tableName);
        if (database == null) {
            Logger.getInstance().trace(NULL_DB_MESSAGE);
            return false;
        }
        // SQLiteDatabase.delete returns the number of rows removed. Zero is reported as failure
        // even when nothing matched the selection.
        int rows = database.delete(tableName, selection, selectionArgs);
        if (rows > 0) {
            Logger.getInstance().debug("Succeed to delete, row id is " + rows);
            return true;
        }
        Logger.getInstance().trace("Failed to delete data to table " + tableName);
        return false;
    }
    /**
     * 结束数据库操作事务
     *
     * @param isSuccessful true commits the work done since beginTransaction, false rolls it back
     */
    public void endTransaction(boolean isSuccessful) {
        if (database == null) {
            Logger.getInstance().trace(NULL_DB_MESSAGE);
            return;
        }
        // Commit is marked only on success; otherwise endTransaction rolls back everything done
        // since beginTransaction.
        if (isSuccessful) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();
    }

    /**
     * 插入数据
     *
     * @param tableName 表名称
     * @param values    插入值
     * @return true表示插入成功，false表示插入失败
     */
    public boolean insert(String tableName, ContentValues values) {
        if (database == null) {
            Logger.getInstance().trace(NULL_DB_MESSAGE);
            return false;
        }
        if (TextUtils.isEmpty(tableName) || values == null) {
            Logger.getInstance().trace("Failed to insert, table or contentValues is empty");
            return false;
        }
        // SQLiteDatabase.insert returns the new row ID, or -1 on error, so only a positive value
        // counts as success.
        long rowID = database.insert(tableName, null, values);
        if (rowID > 0) {
            return true;
        }
        Logger.getInstance().trace("Failed to insert data to table " + tableName);
        return false;
    }

    /**
     * 查询数据
     *
     * @param tableName     表名称
     * @param columns       需要查询的列
     * @param selection     条件
     * @param selectionArgs 查询参数
     * @return 查询到的结果
     */
    public Optional<Cursor> query(String tableName, String[] columns, String selection, String[] selectionArgs) {
        if (database == null) {
            Logger.getInstance().trace(NULL_DB_MESSAGE);
            return Optional.empty();
        }
        if (TextUtils.isEmpty(tableName)) {
            Logger.getInstance().trace("Failed to query, table is empty!");
            return Optional.empty();
        }
        Cursor cursor = null;
        // The caller owns any returned cursor and must close it. An SQLiteException, for example
        // from an unknown table, is logged and turned into an empty Optional.
        try {
            cursor = database.query(tableName, columns, selection, selectionArgs, null, null, null);
        } catch (SQLiteException e) {
            Logger.getInstance().trace("Failed to query, because SQLiteException " + e.getClass().getSimpleName());
        }
        return Optional.ofNullable(cursor);
    }

    /**
     * 更新数据库
     *
     * @param tableName     表名称
     * @param values        更新内容
     * @param selection     条件
     * @param selectionArgs 参数
     * @return true表示更新成功，false表示更新失败
     */
    public boolean update(String tableName, ContentValues values, String selection, String[] selectionArgs) {
        Logger.getInstance().error("start to update, table is" + tableName);
        if (database == null) {
            Logger.getInstance().trace(NULL_DB_MESSAGE);
            return false;
        }
        // The return value is the number of rows changed. CONFLICT_REPLACE means that if the new
        // values clash with a unique key, the clashing row is replaced instead of the update
        // failing.
        int rowId = database.updateWithOnConflict(tableName, values, selection, selectionArgs,
            SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId > 0) {
            Logger.getInstance().debug("Succeed to update, row id is " + rowId);
            return true;
        }
        Logger.getInstance().trace("Failed to update, row id is " + rowId);
        return false;
    }
}
