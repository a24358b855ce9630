// Stand-in for the outside data service (NB data service client): stores rows in local SQLite, see NbStore.
package com.huawei.nb.client;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.nb.model.meta.DataLifeCycle;
import com.huawei.nb.query.Query;
import com.huawei.nb.query.RawQuery;
import com.huawei.odmf.core.AManagedObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the data service. Model objects go to the store of their data source
 * (com.huawei.nb.model.pengine: dsPengineData, collectencrypt: dsCollectEncrypt, aimodel: dsAiModel);
 * raw SQL goes to the data source it names. List writes run in one transaction: all or nothing.
 */
public class DataServiceProxy {
    private static volatile Context lastContext;

    private final Context context;

    public DataServiceProxy(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app == null ? context : app;
        lastContext = this.context;
    }

    /**
     * Opens the stores and answers onConnect before returning.
     *
     * @return true when connected
     */
    public boolean connect(ServiceConnectCallback callback) {
        NbStore.of(context, "dsPengineData");
        NbStore.of(context, "dsCollectEncrypt");
        NbStore.of(context, "dsAiModel");
        if (callback != null) {
            callback.onConnect();
        }
        return true;
    }

    /**
     * Like a cursor handed over from the service's process, the result finds columns by name in any case.
     */
    public Cursor executeRawQuery(RawQuery query) {
        return new CursorWrapper(NbStore.of(context, query.getDataSource()).rawQuery(query.getSql(), null)) {
            @Override
            public int getColumnIndex(String columnName) {
                String[] names = getColumnNames();
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equalsIgnoreCase(columnName)) {
                        return i;
                    }
                }
                return -1;
            }
        };
    }

    public <T extends AManagedObject> List<T> executeQuery(Query query) {
        return storeOf(query.getEntityClass()).query(query);
    }

    /**
     * @return the first row the query finds, or null
     */
    public <T extends AManagedObject> T executeSingleQuery(Query query) {
        List<T> rows = storeOf(query.getEntityClass()).query(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * @return the same object with its key set, or null when it could not be inserted
     */
    public AManagedObject executeInsert(AManagedObject object) {
        if (object == null) {
            return null;
        }
        return storeOf(object.getClass()).insert(object) ? object : null;
    }

    /**
     * @return the inserted objects with their keys set, or null when any could not be inserted
     */
    public List<AManagedObject> executeInsert(List<? extends AManagedObject> objects) {
        if (!sameModel(objects)) {
            return null;
        }
        NbStore store = storeOf(objects.get(0).getClass());
        SQLiteDatabase db = store.database();
        db.beginTransaction();
        try {
            for (AManagedObject object : objects) {
                if (!store.insert(object)) {
                    return null;
                }
            }
            db.setTransactionSuccessful();
            return new ArrayList<>(objects);
        } finally {
            db.endTransaction();
        }
    }

    public boolean executeUpdate(AManagedObject object) {
        return object != null && storeOf(object.getClass()).update(object);
    }

    public boolean executeUpdate(List<? extends AManagedObject> objects) {
        return inTransaction(objects, false);
    }

    public boolean executeDelete(AManagedObject object) {
        return object != null && storeOf(object.getClass()).delete(object);
    }

    public boolean executeDelete(List<? extends AManagedObject> objects) {
        return inTransaction(objects, true);
    }

    public boolean executeDeleteAll(Class<? extends AManagedObject> type) {
        if (type == null) {
            return false;
        }
        storeOf(type).deleteAll(type);
        return true;
    }

    public List<DataLifeCycle> queryDataLifeCycleConfig(String dbName, String tableName) {
        return NbStore.of(context, dbName).query(Query.select(DataLifeCycle.class).equalTo("mTableName", tableName));
    }

    public boolean addDataLifeCycleConfig(String dbName, String tableName, String fieldName, int mode, Integer count) {
        return NbStore.of(context, dbName).insert(new DataLifeCycle(dbName, tableName, fieldName, mode, count));
    }

    public boolean removeDataLifeCycleConfig(String dbName, String tableName, String fieldName, Integer mode,
            Integer count) {
        NbStore store = NbStore.of(context, dbName);
        List<DataLifeCycle> rules = store.query(Query.select(DataLifeCycle.class).equalTo("mTableName", tableName)
                .equalTo("mFieldName", fieldName).equalTo("mMode", mode).equalTo("mCount", count));
        for (DataLifeCycle rule : rules) {
            store.delete(rule);
        }
        return !rules.isEmpty();
    }

    /**
     * Runs a statement on a data source's store, for seeding rows (tests, the start shell).
     */
    public static void execSql(String dataSource, String sql, Object... args) {
        NbStore.of(seedContext(), dataSource).database().execSQL(sql, args == null ? new Object[0] : args);
    }

    /**
     * Runs a query on a data source's store, for reading rows (tests, the start shell).
     */
    public static Cursor rawQuery(String dataSource, String sql, String... args) {
        return NbStore.of(seedContext(), dataSource).rawQuery(sql, args);
    }

    private NbStore storeOf(Class<?> modelClass) {
        return NbStore.of(context, NbStore.dataSourceOf(modelClass));
    }

    /**
     * True when the list holds objects only, all kept by one data source.
     */
    private static boolean sameModel(List<? extends AManagedObject> objects) {
        if (objects == null || objects.isEmpty() || objects.get(0) == null) {
            return false;
        }
        String dataSource = NbStore.dataSourceOf(objects.get(0).getClass());
        for (AManagedObject object : objects) {
            if (object == null || !dataSource.equals(NbStore.dataSourceOf(object.getClass()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The running application's context (so a proxy left from an earlier app in the same JVM is
     * not used), else the context of the last proxy made.
     */
    private static Context seedContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException | RuntimeException ex) {
            // not on a device: fall back to the last proxy's context
        }
        return lastContext;
    }

    /**
     * Updates or deletes every object by its key, or none: false when any is null or has no row.
     */
    private boolean inTransaction(List<? extends AManagedObject> objects, boolean delete) {
        if (!sameModel(objects)) {
            return false;
        }
        NbStore store = storeOf(objects.get(0).getClass());
        SQLiteDatabase db = store.database();
        db.beginTransaction();
        try {
            for (AManagedObject object : objects) {
                if (!(delete ? store.delete(object) : store.update(object))) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
