/*
 * Implements RecordRepository on one Database, which openDatabase must open before any other
 * operation does work. Writes pick their table from NbDataSource.tableDefinition of the object's
 * class, or for insertAll of the first element's class. queryList reads each cursor row into a
 * property-name-to-value map using the table's column definitions, and fillBeans turns each map
 * into a new bean by calling the matching setters through reflection.
 */
package com.huawei.pengine.android.util;

import com.huawei.pengine.android.nb.NbDataSource;
import com.huawei.pengine.android.database.DatabaseManager;
import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.database2.Cursor2;
import com.huawei.pengine.database2.Database;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.errors.RecordRepository;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 数据库访问类
 *
 */
public class LocalDataAccess<T> implements RecordRepository {
    private static final int RETRY_LIMIT = 3;

    private static final int BATCH_SIZE = 4;

    /**
     * Returned by insert and insertAll when the input is null or empty, or when no database has
     * been opened.
     */
    private static final long INVALID_ID = -1;

    private static final String NULL_DATA_SOURCE_MESSAGE = "dataSource is null";

    /**
     * Null until openDatabase opens a database. Every operation checks it and returns its empty
     * result until then.
     */
    private Database dataSource;

    /**
     * Builds one bean per non-empty map with the no-argument constructor and appends it to beans.
     * A failing setter is logged and the rest still run, but if the bean cannot be created the row
     * is dropped. An empty map adds nothing, so a row yields no bean when none of its columns is
     * text, integer or int.
     */
    private void fillBeans(HashMap<String, Object> map, Class<T> beanClass, List<T> beans) {
        if (map.isEmpty()) {
            return;
        }
        Method[] methods = beanClass.getMethods();
        try {
            T instance = beanClass.newInstance();
            // each setter takes the map value of the property it is named after
            for (Method method : methods) {
                if (method.getName().startsWith("set")) {
                    String methodName = method.getName();
                    // Lowercases only the fourth character: setUriKey gives "u" + "riKey" =
                    // uriKey, which must equal the field name queryList used as the map key.
                    String propertyName = methodName.substring(3, 4).toLowerCase(Locale.ROOT)
                            + methodName.substring(4, methodName.length());
                    // A setter with no matching map entry is left alone, so the bean keeps its
                    // default value for that property.
                    if (map.containsKey(propertyName)) {
                        try {
                            method.invoke(instance, map.get(propertyName));
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            Logger.getInstance().warn("method implement error");
                        }
                    }
                }
            }
            beans.add(instance);
        } catch (IllegalAccessException | InstantiationException e) {
            Logger.getInstance().warn("method implement error");
        }
    }

    @Override
    public long insert(Object insertObject) {
        if (insertObject == null) {
            Logger.getInstance().debug("empty insert object");
            return INVALID_ID;
        }
        if (dataSource == null) {
            Logger.getInstance().debug(NULL_DATA_SOURCE_MESSAGE);
            return INVALID_ID;
        }
        TableInfo tableInfo = NbDataSource.tableDefinition(insertObject.getClass());
        return dataSource.insert(tableInfo.getTableName(), insertObject);
    }

    @Override
    public boolean update(Object updateObject) {
        if (updateObject == null) {
            Logger.getInstance().debug("empty update object");
            return false;
        }
        if (dataSource == null) {
            Logger.getInstance().debug(NULL_DATA_SOURCE_MESSAGE);
            return false;
        }
        TableInfo tableInfo = NbDataSource.tableDefinition(updateObject.getClass());
        return dataSource.update(tableInfo.getTableName(), updateObject);
    }

    @Override
    public void openDatabase(String dbName) {
        // Each call builds a new DatabaseManager and replaces dataSource, so later operations use
        // the most recently opened database.
        DatabaseManager manager = new DatabaseManager();
        manager.initDatabase(dbName);
        dataSource = manager.getDatabase(dbName);
    }

    @Override
    public boolean deleteWhere(QueryBuilder queryBuilder) {
        if (queryBuilder == null) {
            Logger.getInstance().debug("empty query");
            return false;
        }
        if (dataSource == null) {
            Logger.getInstance().debug(NULL_DATA_SOURCE_MESSAGE);
            return false;
        }
        TableInfo tableInfo = NbDataSource.tableDefinition(queryBuilder.getPojoClass());
        return dataSource.deleteWhere(tableInfo.getTableName(), queryBuilder);
    }

    @Override
    public long insertAll(List all) {
        if (all == null || all.isEmpty()) {
            Logger.getInstance().debug("empty insert object");
            return INVALID_ID;
        }
        if (dataSource == null) {
            Logger.getInstance().debug(NULL_DATA_SOURCE_MESSAGE);
            return INVALID_ID;
        }
        // The table is chosen from the first element's class alone, and every element goes into
        // that table.
        TableInfo tableInfo = NbDataSource.tableDefinition(all.get(0).getClass());
        return dataSource.insertAll(tableInfo.getTableName(), all);
    }

    @Override
    public List<T> queryList(QueryBuilder queryBuilder) {
        if (queryBuilder == null) {
            return Collections.emptyList();
        }
        if (dataSource == null) {
            Logger.getInstance().debug(NULL_DATA_SOURCE_MESSAGE);
            return Collections.emptyList();
        }
        TableInfo tableInfo = NbDataSource.tableDefinition(queryBuilder.getPojoClass());
        // A null cursor, like a null builder or no open database, gives an empty list rather than
        // null.
        Cursor2 cursor = dataSource.query(tableInfo.getTableName(), queryBuilder);
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<ColumnInfo> columns = tableInfo.getColumns();
        List<T> beans = new LinkedList<>();
        while (cursor.moveToNext()) {
            Iterator<ColumnInfo> columnInfoIterator = columns.iterator();
            // A fresh map per row keeps values from one row out of the next row's bean.
            HashMap<String, Object> map = new HashMap<>();
            while (columnInfoIterator.hasNext()) {
                ColumnInfo columnInfo = columnInfoIterator.next();
                // Here getColumnType gives the storage kind and getFieldName gives the map key. That
                // key must equal the property name fillBeans derives from a setter. Columns of any
                // other kind are left out, so their setters are not called.
                if ("text".equals(columnInfo.getColumnType())) {
                    map.put(columnInfo.getFieldName(), cursor.getString(cursor.getColumnIndex(columnInfo.getName())));
                }
                if ("integer".equals(columnInfo.getColumnType())) {
                    // integer columns are read as Long and int columns as Integer, which
                    // reflection unboxes for setters taking long or int.
                    map.put(columnInfo.getFieldName(), cursor.getLong(cursor.getColumnIndex(columnInfo.getName())));
                }
                if ("int".equals(columnInfo.getColumnType())) {
                    map.put(columnInfo.getFieldName(), cursor.getInt(cursor.getColumnIndex(columnInfo.getName())));
                }
            }
            fillBeans(map, ClassUtil.cast(queryBuilder.getPojoClass()), beans);
        }
        // The cursor is closed after all rows are read; the list keeps the order in which the
        // cursor returned the rows.
        cursor.close();
        return beans;
    }
}
