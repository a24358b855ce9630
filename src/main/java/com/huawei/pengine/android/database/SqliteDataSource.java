/*
 * Implements the Database interface on one SQLiteDatabase connection, mapping objects to rows by
 * reflection. Each object method looks up the TableInfo for the object's class through
 * ServiceLocator and requires a primary-key column. It then either turns the object's fields into
 * ContentValues or builds a "key = ?" clause from the key field's value. The list methods do the
 * same for each element inside one transaction, using the first element's class for the whole
 * list. Queries go through queryWithRetry, which repeats the call while the database reports it is
 * locked.
 */
package com.huawei.pengine.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.pengine.android.adapter.CursorWrapper;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.database2.Cursor2;
import com.huawei.pengine.database2.Database;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.ReflectUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Database backed by an SQLiteDatabase
 *
 */
public class SqliteDataSource implements Database {
    /**
     * MAX_RETRIES bounds the loop and MAX_ATTEMPTS is checked after each locked failure; both are
     * 5, so a query is tried at most five times, with a RETRY_DELAY_MS pause after each failure.
     */
    private static final int MAX_ATTEMPTS = 5;
    private static final int MAX_RETRIES = 5;
    private static final int RETRY_DELAY_MS = 100;
    private static final String NO_ID_MESSAGE = "no id column found for type ";
    private static final int NO_ROWS = 0;
    /**
     * Returned by insert when the table name or object is missing or the class has no primary key,
     * matching the -1 that SQLiteDatabase.insert returns on error.
     */
    private static final long INVALID_ID = -1L;
    private SQLiteDatabase database;

    /**
     * Bundles the eight arguments of SQLiteDatabase.query; getQueryParams never sets groupBy or
     * having, so they are passed as null.
     */
    private static class QueryParams {
        private String table;
        private String[] columns;
        private String selection;
        private String[] selectionArgs;
        private String groupBy;
        private String having;
        private String orderBy;
        private String limit;

        public String[] getColumns() {
            return columns;
        }

        public String getGroupBy() {
            return groupBy;
        }

        public String getHaving() {
            return having;
        }

        public String getLimit() {
            return limit;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public String getSelection() {
            return selection;
        }

        public String[] getSelectionArgs() {
            return selectionArgs;
        }

        public String getTable() {
            return table;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public void setGroupBy(String groupBy) {
            this.groupBy = groupBy;
        }

        public void setHaving(String having) {
            this.having = having;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }

        public void setSelectionArgs(String[] selectionArgs) {
            this.selectionArgs = selectionArgs;
        }

        public void setTable(String table) {
            this.table = table;
        }
    }

    /**
     * SqliteDataSource
     *
     * @param database database
     */
    public SqliteDataSource(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * close数据库
     */
    public void close() {
        // Calls made on this instance after close go to a closed connection.
        database.close();
    }

    /**
     * delete the rows of the table matching the where clause of the builder
     *
     * @param table table name
     * @param builder 查询builder
     * @return true
     */
    @Override
    public boolean deleteWhere(String table, QueryBuilder<?> builder) {
        String where = null;
        String[] whereArgs = null;
        // A null builder leaves where and whereArgs null, and SQLite then deletes every row of the
        // table.
        if (builder != null) {
            where = builder.getWhereClause().orElse(null);
            whereArgs = builder.getWhereArgs();
        }
        // The number of deleted rows is dropped, so the caller gets true even when nothing
        // matched.
        database.delete(table, where, whereArgs);
        return true;
    }

    /**
     * 执行sql
     *
     * @param sql sql
     * @param bindArgs bind arguments
     */
    public void execSql(String sql, String[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    /**
     * insert an object in database
     *
     * @param table table name
     * @param object object instance
     * @return id of inserted row, or -1
     */
    @Override
    public long insert(String table, Object object) {
        if (TextUtils.isEmpty(table) || object == null) {
            return INVALID_ID;
        }
        // Metadata is looked up by the object's runtime class, not by the table name passed in.
        final TableInfo tableInfo = ServiceLocator.get(TableInfoProvider.class).getTableInfo(object.getClass());
        final ColumnInfo primary = tableInfo.findPrimaryKey().orElse(null);
        if (primary == null) {
            return INVALID_ID;
        }
        return insertRow(table, object, tableInfo, primary);
    }

    private <T> long insertRow(final String table, T object, final TableInfo tableInfo, final ColumnInfo primary) {
        // Every column in TableInfo, primary key included, is written from the object's fields;
        // insert returns the new row id or -1 on failure.
        final long id = database.insert(table, null, toContentValues(object, tableInfo.getColumns()));
        if (primary != null) {
            // Writes the returned id back into the object's key field, so after a failed insert
            // that field holds -1.
            ReflectUtil.setValue(object, primary.getFieldName(), id);
        }
        return id;
    }

    /**
     * delete the row of the object by its primary key
     *
     * @param table table name
     * @param object object
     * @return true
     */
    @Override
    public boolean delete(String table, Object object) {
        final ColumnInfo column = ServiceLocator.get(TableInfoProvider.class)
                .getTableInfo(object.getClass())
                .findPrimaryKey()
                .orElse(null);
        if (column == null) {
            throw new UtilException(NO_ID_MESSAGE + object.getClass().getSimpleName());
        }
        deleteById(table, object, column);
        return true;
    }

    private int deleteById(String table, Object object, ColumnInfo column) {
        // The key value is turned into a string and bound as the single argument; a null field
        // becomes the text "null". For a key column named id, the clause reads "id = ?".
        String id = String.valueOf(ReflectUtil.getValue(object, column.getFieldName()));
        String where = String.format(Locale.ENGLISH, "%s = ?", column.getName());
        String[] whereParams = {id};
        return database.delete(table, where, whereParams);
    }

    /**
     * update the row of the object by its primary key
     *
     * @param table table name
     * @param object object
     * @return true
     */
    @Override
    public boolean update(String table, Object object) {
        TableInfo tableInfo = ServiceLocator.get(TableInfoProvider.class).getTableInfo(object.getClass());
        ColumnInfo column = tableInfo.findPrimaryKey().orElse(null);
        if (column == null) {
            throw new UtilException(NO_ID_MESSAGE + object.getClass().getSimpleName());
        }
        return updateRow(table, object, tableInfo, column);
    }

    private <T> boolean updateRow(String table, T object, TableInfo tableInfo, ColumnInfo column) {
        String id = String.valueOf(ReflectUtil.getValue(object, column.getFieldName()));
        String where = String.format(Locale.ENGLISH, "%s = ?", column.getName());
        String[] whereParams = {id};
        // The values include the primary key column, so the row's key is rewritten with its own
        // current value.
        ContentValues contentValues = toContentValues(object, tableInfo.getColumns());
        // The affected-row count is ignored, so updateRow returns true whether or not a row
        // matched.
        database.update(table, contentValues, where, whereParams);
        return true;
    }

    /**
     * delete data in sqlDatabase
     *
     * @param clazz typeclass
     * @return delete result
     */
    @Override
    public boolean clearTable(Class<?> clazz) {
        TableInfoProvider provider = ServiceLocator.get(TableInfoProvider.class);
        TableInfo info = provider.getTableInfo(clazz);
        // The table name comes from the class metadata, and a null where clause removes every row.
        database.delete(info.getTableName(), null, null);
        return true;
    }

    /**
     * query data from sqliteDatabase
     *
     * @param table table name
     * @param queryBuilder query builder
     * @return database cursor
     */
    @Override
    public Cursor2 query(String table, QueryBuilder<?> queryBuilder) {
        QueryParams queryParams = getQueryParams(table, queryBuilder);
        Optional<Cursor> optional = queryWithRetry(queryParams);
        // Returns null, not an empty cursor, when every locked retry is used up.
        return optional.isPresent() ? new CursorWrapper(optional.get()) : null;
    }

    private QueryParams getQueryParams(String table, QueryBuilder<?> queryBuilder) {
        String[] columns = null;
        String selection = null;
        String[] args = null;
        String orderBy = null;
        String limit = null;
        if (queryBuilder != null) {
            // Aggregate strings serve as the column list. With a null builder all parameters stay
            // null, and the query selects every column of every row.
            columns = queryBuilder.getAggregateStrings();
            selection = queryBuilder.getWhereClause().orElse(null);
            args = queryBuilder.getWhereArgs();
            orderBy = queryBuilder.getOrderByStr();
            limit = queryBuilder.getLimit();
        }
        QueryParams queryParams = new QueryParams();
        queryParams.setTable(table);
        queryParams.setColumns(columns);
        queryParams.setSelection(selection);
        queryParams.setSelectionArgs(args);
        queryParams.setOrderBy(orderBy);
        queryParams.setLimit(limit);
        return queryParams;
    }

    /**
     * run a raw sql query
     *
     * @param sql sql
     * @return database cursor
     */
    @Override
    public Cursor2 rawQuery(String sql) {
        // The SQL runs without bind arguments, so any values must already be in the string.
        Cursor cursor = database.rawQuery(sql, null);
        return cursor != null ? new CursorWrapper(cursor) : null;
    }

    /**
     * 使用事务批量insert data to database
     *
     * @param table table name
     * @param objectList objects
     * @return insert count
     */
    @Override
    public int insertAll(String table, List<?> objectList) {
        if (hasNothingToInsert(table, objectList)) {
            return NO_ROWS;
        }
        // The first element's class decides the table metadata and key for every element in the
        // list.
        TableInfo tableInfo = ServiceLocator.get(TableInfoProvider.class).getTableInfo(objectList.get(0).getClass());
        ColumnInfo column = tableInfo.findPrimaryKey().orElse(null);
        if (column == null) {
            return NO_ROWS;
        }
        int count = NO_ROWS;
        // All inserts share one transaction; if any insertRow throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch is rolled back.
        database.beginTransaction();
        try {
            for (Object obj : objectList) {
                long result = insertRow(table, obj, tableInfo, column);
                // Counts only positive ids. For three objects where one insert returns -1, count
                // is 2, and those two rows still commit.
                count += result > 0L ? 1 : 0;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    private boolean hasNothingToInsert(String table, List<?> objectList) {
        // An empty table name or a null or empty list makes insertAll return NO_ROWS without
        // touching the database.
        return TextUtils.isEmpty(table) || objectList == null || objectList.isEmpty();
    }

    /**
     * 使用事务批量 delete the rows of the objects by their primary keys
     *
     * @param table table name
     * @param objectList objects
     * @return return true
     */
    @Override
    public boolean deleteAll(String table, List<?> objectList) {
        // Unlike updateAll, null or empty input returns true here.
        if (table == null || objectList == null || objectList.isEmpty()) {
            return true;
        }
        // Reached only with at least one element, so get(0) has an element to read.
        Class<?> clazz = objectList.get(0).getClass();
        ColumnInfo column = ServiceLocator.get(TableInfoProvider.class).getTableInfo(clazz).findPrimaryKey().orElse(
                null);
        if (column == null) {
            throw new UtilException(NO_ID_MESSAGE + clazz.getSimpleName());
        }
        database.beginTransaction();
        try {
            for (Object obj : objectList) {
                // Row counts are ignored, so an object whose key matches no row just deletes
                // nothing.
                deleteById(table, obj, column);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * 使用事务批量 update the rows of the objects by their primary keys
     *
     * @param table table name
     * @param objectList object list
     * @return false if nothing to update, else true
     */
    @Override
    public boolean updateAll(String table, List<?> objectList) {
        if (table == null || objectList == null || objectList.isEmpty()) {
            return false;
        }
        Class<?> clazz = objectList.get(0).getClass();
        TableInfo tableInfo = ServiceLocator.get(TableInfoProvider.class).getTableInfo(clazz);
        ColumnInfo column = tableInfo.findPrimaryKey().orElse(null);
        if (column == null) {
            throw new UtilException(NO_ID_MESSAGE + clazz.getSimpleName());
        }
        database.beginTransaction();
        try {
            for (Object obj : objectList) {
                // Each element overwrites its row with the same full column set that update
                // writes.
                updateRow(table, obj, tableInfo, column);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Each non-null field is stored through String.valueOf, so a Long 1006 becomes "1006" and
     * SQLite's column affinity converts it. Null fields are written as SQL NULL, so on update they
     * clear the column.
     */
    private static <T> ContentValues toContentValues(T obj, List<ColumnInfo> columnInfos) {
        ContentValues values = new ContentValues();
        for (ColumnInfo column : columnInfos) {
            Object value = ReflectUtil.getValue(obj, column.getFieldName());
            if (value != null) {
                values.put(column.getName(), String.valueOf(value));
            } else {
                values.putNull(column.getName());
            }
        }
        return values;
    }

    /**
     * query, retrying while the database is locked
     *
     * @param queryParams queryParams
     * @return cursor Info
     */
    public Optional<Cursor> queryWithRetry(QueryParams queryParams) {
        // Trace: the first SQLiteDatabaseLockedException sleeps 100 ms and sets currentTimes to 1;
        // after the fifth, currentTimes reaches 5 and the method returns empty. Other exceptions
        // propagate at once, and each sleep blocks the calling thread.
        int currentTimes = 0;
        while (currentTimes < MAX_RETRIES) {
            try {
                Cursor cursor = database.query(
                        queryParams.getTable(), queryParams.getColumns(), queryParams.getSelection(),
                        queryParams.getSelectionArgs(), queryParams.getGroupBy(), queryParams.getHaving(),
                        queryParams.getOrderBy(), queryParams.getLimit());
                return Optional.of(cursor);
            } catch (SQLiteDatabaseLockedException exception) {
                Logger.getInstance().trace("SQLiteDatabaseLockedException ,will try again," + currentTimes);
                SystemClock.sleep(RETRY_DELAY_MS);
                currentTimes += 1;
                if (currentTimes >= MAX_ATTEMPTS) {
                    return Optional.empty();
                }
            }
        }
        return Optional.empty();
    }
}
