/*
 * Implements the Database interface on the data service. Reads run raw SQL against dataSourceName
 * and return wrapped cursors. Writes copy business objects into NB managed objects by reflection,
 * using the TableInfo that TableInfoProvider gives for the object's class. The NB class is found
 * by passing the table name to TableClassResolver. Deletes and updates first load the stored NB
 * object by primary key. Every call blocks on proxyManager.awaitProxy(). The table argument is
 * used at most in log messages; the target comes from the object's class or from the SQL.
 */
package com.huawei.pengine.android.nb;

import android.database.Cursor;

import com.huawei.nb.query.Query;
import com.huawei.nb.query.RawQuery;
import com.huawei.odmf.core.AManagedObject;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.android.adapter.CursorWrapper;
import com.huawei.pengine.android.util.CastUtil;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database2.Cursor2;
import com.huawei.pengine.database2.Database;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.ReflectUtil;
import com.huawei.pengine.util2.ReflectUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Natural base data source.
 */
public class NbDataSource implements Database {
    /**
     * Returned by insert when nothing was inserted or no primary key could be read back.
     */
    private static final long NO_ROW_ID = -1;

    /**
     * Page size for deleteWhere when the caller sets no limit.
     */
    private static final int PAGE_LIMIT = 2000;

    private DataServiceManager proxyManager;

    /**
     * Used only as the from() source of raw queries; the object-based writes do not reference it.
     */
    private String dataSourceName;

    /**
     * constructor.
     *
     * @param proxyManager proxyManager
     * @param name         name
     */
    public NbDataSource(DataServiceManager proxyManager, String name) {
        this.proxyManager = proxyManager;
        this.dataSourceName = name;
    }

    @Override
    public Cursor2 query(String table, QueryBuilder qb) {
        Assert.assertNotNull(qb);
        Logger.getInstance().debug("query for " + qb.getClass().getSimpleName());
        // qb.toSql() yields the whole statement, so the table argument plays no part in what is
        // queried.
        Cursor cursor = proxyManager.awaitProxy().executeRawQuery(RawQuery.select(qb.toSql()).from(dataSourceName));
        if (cursor != null) {
            Logger.getInstance().debug("cursor count=" + cursor.getCount());
        } else {
            Logger.getInstance().debug("cursor count is NULL");
        }
        // A null cursor is passed on to the caller as null rather than as an empty cursor.
        return cursor == null ? null : new CursorWrapper(cursor);
    }

    @Override
    public long insert(String table, Object dataObj) {
        if (dataObj == null) {
            Logger.getInstance().trace("cant insert null obj");
            return NO_ROW_ID;
        }
        AManagedObject insertObj = createNbObject(dataObj);
        if (insertObj == null) {
            Logger.getInstance().trace("insert failed, createNbObjByBusinessObj failed");
            return NO_ROW_ID;
        }
        // The returned object is the stored copy, which carries the generated key that
        // copyInsertedId reads.
        AManagedObject result = proxyManager.awaitProxy().executeInsert(insertObj);
        return copyInsertedId(dataObj, result);
    }

    /**
     * copy the inserted row's id onto the object.
     *
     * @param dataObj data object
     * @param result  execute result
     * @return id
     */
    private long copyInsertedId(Object dataObj, AManagedObject result) {
        if (result == null) {
            Logger.getInstance().warn("insert failed, executeInsert failed");
            return NO_ROW_ID;
        }
        // The id is read from the stored object under the column name and written back to the
        // business object under its field name, so the caller's object gains the generated key.
        ColumnInfo pk = tableDefinition(dataObj.getClass()).findPrimaryKey().orElse(null);
        // A type without a primary key still inserts, but the method reports -1.
        long rowId = NO_ROW_ID;
        if (pk != null) {
            String pkFieldName = pk.getFieldName();
            Object id = ReflectUtil.getValue(result, pk.getName());
            if (id != null) {
                if (id instanceof Long) {
                    rowId = (Long) id;
                } else {
                    // Non-Long ids go through their text form, e.g. Integer 7 becomes "7" and then
                    // 7L; text that is not a number makes parseLong throw.
                    rowId = Long.parseLong(String.valueOf(id));
                }
                ReflectUtil.setValue(dataObj, pkFieldName, rowId);
            }
        }
        Logger.getInstance().debug("insert success, rowId=" + rowId);
        return rowId;
    }

    @Override
    public boolean delete(String table, Object dataObj) {
        if (dataObj == null) {
            Logger.getInstance().trace("cant delete by null obj");
            return false;
        }
        // Deletion needs the stored NB instance; a business object with a null id or with no
        // matching row returns false.
        AManagedObject queriedObj = findNbObjectById(dataObj).orElse(null);
        if (queriedObj == null) {
            Logger.getInstance().warn("delete failed.");
            return false;
        }
        boolean res = proxyManager.awaitProxy().executeDelete(queriedObj);
        if (res) {
            Logger.getInstance().debug("delete success");
        } else {
            Logger.getInstance().warn("delete failed.");
            Logger.getInstance().debug("delete failed queriedObj=" + queriedObj);
        }
        return res;
    }

    @Override
    public boolean update(String table, Object dataObj) {
        if (dataObj == null) {
            Logger.getInstance().trace("cant update null obj.");
            return false;
        }
        // Every column of the business object is copied onto the freshly loaded stored object
        // before the update.
        AManagedObject queriedObj = mergeContent(dataObj).orElse(null);
        if (queriedObj == null) {
            return false;
        }
        boolean res = proxyManager.awaitProxy().executeUpdate(queriedObj);
        if (res) {
            Logger.getInstance().debug("update success");
        } else {
            Logger.getInstance().debug(
                    "update failed. dataObj=" + dataObj + "; table=" + table + "; queriedObj=" + queriedObj);
        }
        return res;
    }

    @Override
    public Cursor2 rawQuery(String sql) {
        Assert.assertNotNull(sql);
        Cursor cursor = proxyManager.awaitProxy().executeRawQuery(RawQuery.select(sql).from(dataSourceName));
        if (cursor != null) {
            Logger.getInstance().debug("cursor count=" + cursor.getCount());
        } else {
            Logger.getInstance().debug("cursor count is NULL");
        }
        return cursor == null ? null : new CursorWrapper(cursor);
    }

    @Override
    public boolean clearTable(Class<?> clazz) {
        Assert.assertNotNull(clazz);
        // Removes every row of the NB class mapped to this business class, not only rows matching
        // a filter.
        return proxyManager.awaitProxy().executeDeleteAll(nbClassOf(clazz));
    }

    @Override
    public boolean deleteWhere(String table, QueryBuilder qb) {
        Assert.assertNotNull(qb);
        Query query = com.huawei.pengine.android.nb.QueryBuilder.buildQuery(qb);
        // Without a caller limit, rows are deleted in pages of 2000; a caller-supplied limit
        // becomes the page size instead.
        if (qb.getLimit() == null) {
            query.limit(PAGE_LIMIT);
        }
        // delete page by page until the query returns nothing
        while (true) {
            // The same query runs again after each delete, so the loop ends only when a query
            // returns no rows.
            List<? extends AManagedObject> result = proxyManager.awaitProxy().executeQuery(query);
            if (result == null || result.isEmpty()) {
                return true;
            }
            if (!proxyManager.awaitProxy().executeDelete(result)) {
                // Stops at the first failed page; pages deleted earlier stay deleted.
                return false;
            }
        }
    }

    @Override
    public int insertAll(String table, List<?> list) {
        if (list == null || list.size() == 0) {
            Logger.getInstance().trace("cant insert null objList");
            return -1;
        }
        List<? extends AManagedObject> insertList = createNbObjects(list);
        if (insertList == list || insertList.size() == 0) {
            Logger.getInstance().trace("insert failed, createNbObjByBusinessObj failed");
            return -1;
        }
        List<AManagedObject> insertResult = proxyManager.awaitProxy().executeInsert(insertList);
        if (insertResult == null) {
            Logger.getInstance().warn("batch insert failed, executeInsert failed");
            return -1;
        }
        // The count comes from the returned list, not from the input size.
        int size = insertResult.size();
        Logger.getInstance().debug("batch insert success, size=" + size);
        return size;
    }

    @Override
    public boolean deleteAll(String table, List<?> list) {
        if (list == null || list.size() == 0) {
            Logger.getInstance().trace("cant delete by null list");
            return false;
        }
        List<AManagedObject> queriedObjList = new ArrayList<>(list.size());
        for (Object object : list) {
            // An object whose lookup fails is added as null, so the list keeps one slot per input,
            // and the whole list goes to executeDelete.
            queriedObjList.add(findNbObjectById(object).orElse(null));
        }
        boolean res = proxyManager.awaitProxy().executeDelete(queriedObjList);
        if (res) {
            Logger.getInstance().debug("delete success");
        } else {
            Logger.getInstance().debug("delete failed. table=" + table);
        }
        return res;
    }

    @Override
    public boolean updateAll(String table, List<?> list) {
        if (list == null || list.size() == 0) {
            Logger.getInstance().trace("cant update null list.");
            return false;
        }
        List<AManagedObject> contentList = new ArrayList<>(list.size());
        for (Object object : list) {
            // As in deleteAll, objects that cannot be found are added as null entries.
            contentList.add(mergeContent(object).orElse(null));
        }
        boolean res = proxyManager.awaitProxy().executeUpdate(contentList);
        if (res) {
            Logger.getInstance().debug("update success");
        } else {
            Logger.getInstance().debug("update failed. table=" + table);
        }
        return res;
    }

    /**
     * Builds a new NB instance on each call; the accessors and TableInfo are looked up again every
     * time.
     */
    private <T extends AManagedObject> T createNbObject(Object from) {
        Reflector to = ReflectUtil.getAccessor(nbClassOf(from.getClass()));
        Reflector fromAcc = ReflectUtil.getAccessor(from.getClass());
        TableInfo tableInfo = tableDefinition(from.getClass());
        return copyToNbObject(tableInfo, from, fromAcc, to);
    }

    private List<? extends AManagedObject> createNbObjects(List<?> dataObjList) {
        if (dataObjList == null || dataObjList.isEmpty()) {
            return Collections.emptyList();
        }
        // Accessors and table info are taken from the first element and applied to every element,
        // so all elements must share its class.
        Class<?> clazz = dataObjList.get(0).getClass();
        TableInfo tableInfo = tableDefinition(clazz);
        Reflector to = ReflectUtil.getAccessor(nbClassOf(clazz));
        Reflector fromAcc = ReflectUtil.getAccessor(clazz);
        List<AManagedObject> result = new ArrayList<>(dataObjList.size());
        for (Object object : dataObjList) {
            result.add(copyToNbObject(tableInfo, object, fromAcc, to));
        }
        return result;
    }

    private Optional<AManagedObject> findNbObjectById(Object dataObj) {
        // idColumn throws UtilException when the type has no primary key, rather than returning
        // empty.
        ColumnInfo key = idColumn(dataObj);
        Object id = ReflectUtil.getValue(dataObj, key.getFieldName());
        if (id == null) {
            Logger.getInstance().warn("failed to get id from dataObj");
            return Optional.empty();
        }
        // The value is read under the field name but matched against the column name, and it is
        // passed through CastUtil.castOrThrow to Long first.
        Query query = Query.select(nbClassOf(dataObj.getClass())).equalTo(key.getName(),
                CastUtil.castOrThrow(id, Long.class));
        AManagedObject queriedObj = proxyManager.awaitProxy().executeSingleQuery(query);
        if (queriedObj == null) {
            Logger.getInstance().warn("failed to find object with specified ID");
            Logger.getInstance().debug("findNbObjectById, queriedObj is null, record id=" + id);
            return Optional.empty();
        }
        return Optional.ofNullable(queriedObj);
    }

    /**
     * Values are read from the business object under each column's getFieldName() and written to the NB
     * object under its getName(). Every column is copied, so null fields overwrite stored values.
     */
    private Optional<AManagedObject> mergeContent(Object dataObj) {
        AManagedObject queriedObj = findNbObjectById(dataObj).orElse(null);
        if (queriedObj == null) {
            Logger.getInstance().warn("findAndUpdateContent, failed, return null.");
            return Optional.empty();
        }
        for (ColumnInfo col : tableDefinition(dataObj.getClass()).getColumns()) {
            Object to = ReflectUtil.getValue(dataObj, col.getFieldName());
            ReflectUtils.setFieldValue(queriedObj, col.getName(), to);
        }
        return Optional.ofNullable(queriedObj);
    }

    private Class nbClassOf(Class<?> dataClass) {
        // The NB class comes from the table name, e.g. table ruleInfo resolves to
        // com.huawei.nb.model.pengine.RuleInfo unless an override exists.
        String table = tableDefinition(dataClass).getTableName();
        return TableClassResolver.resolveClass(table).orElse(null);
    }

    private ColumnInfo idColumn(Object dataObj) {
        ColumnInfo id = tableDefinition(dataObj.getClass()).findPrimaryKey().orElse(null);
        if (id == null) {
            throw new UtilException("no id column found for type " + dataObj.getClass().getSimpleName());
        }
        return id;
    }

    /**
     * Creates a fresh NB instance and copies each column from the field named by getFieldName() into
     * the field named by getName(). The cast to T is unchecked.
     */
    private <T extends AManagedObject> T copyToNbObject(TableInfo tableInfo, Object from, Reflector fromAcc,
            Reflector to) {
        AManagedObject result = ClassUtil.cast(to.newInstance());
        for (ColumnInfo col : tableInfo.getColumns()) {
            Object value = ReflectUtil.getFieldValue(fromAcc, from, col.getFieldName());
            ReflectUtil.setFieldValue(to, result, col.getName(), value);
        }
        return (T) result;
    }

    /**
     * Throws UtilException instead of returning null, so callers never need a null check on the
     * result.
     */
    public static TableInfo tableDefinition(Class<?> dataClass) {
        Assert.assertNotNull(dataClass);
        TableInfo info = ServiceLocator.get(TableInfoProvider.class).getTableInfo(dataClass);
        if (info == null) {
            throw new UtilException("no table definition for type " + dataClass.getSimpleName());
        }
        return info;
    }
}
