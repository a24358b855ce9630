// Stand-in for the outside data service (NB data service): its storage, one SQLite database per data source.
package com.huawei.nb.client;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.huawei.nb.query.Query;
import com.huawei.odmf.core.AManagedObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One data source's store: a SQLite database file under the app's databases directory, with one
 * table per model class, named by the class's simple name and created when the store opens.
 * Columns are the class's instance fields (Integer/Long/Short as INTEGER, Double/Float as REAL,
 * others as TEXT); the field id, taskId or hisId is the INTEGER PRIMARY KEY AUTOINCREMENT.
 */
final class NbStore {
    private static final String[] PK_NAMES = {"id", "taskId", "hisId"};

    private static final String MODEL = "com.huawei.nb.model.";

    private static final Map<String, String[]> MODELS = new HashMap<>();

    static {
        MODELS.put("dsPengineData", new String[] {
            "pengine.AppRoutine", "pengine.Authority", "pengine.CapAppUsageStats", "pengine.CapCarInfo",
            "pengine.CapCellInfo", "pengine.CapLocation", "pengine.CapMediaApp", "pengine.CapMotionInfo",
            "pengine.CapSemanticAnalysis", "pengine.CapSystemAppData", "pengine.CapSystemEvent",
            "pengine.CellAggClusterCache", "pengine.ClusterEnterExitCache", "pengine.ClusterLocCache",
            "pengine.CustomUserProfiling", "pengine.DictApp", "pengine.DictVersion", "pengine.FilterList",
            "pengine.MidUserProfiling", "pengine.Parameter", "pengine.PengineSwitch", "pengine.PhoneStateLogsCache",
            "pengine.RoutineCoreData", "pengine.UpJobInstance", "pengine.UpOnceTaskHistory",
            "pengine.UpTaskInstance", "pengine.UserProfiling", "pengine.WifiAggClusterCache",
            "meta.DataLifeCycle"});
        MODELS.put("dsCollectEncrypt", new String[] {"collectencrypt.DSSwitchRecord", "meta.DataLifeCycle"});
        MODELS.put("dsAiModel", new String[] {"aimodel.HiPlayUserAction2", "meta.DataLifeCycle"});
    }

    private static final Map<String, NbStore> OPEN = new HashMap<>();

    private final SQLiteDatabase db;

    private NbStore(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The open store of a data source for the given app context, opened (and its tables created)
     * on first use.
     */
    static synchronized NbStore of(Context context, String dataSource) {
        String[] models = MODELS.get(dataSource);
        if (models == null) {
            throw new IllegalArgumentException("unknown data source " + dataSource);
        }
        if (context == null) {
            throw new IllegalStateException("no context: the data service is not connected");
        }
        File file = context.getDatabasePath(dataSource + ".db");
        NbStore store = OPEN.get(dataSource);
        if (store != null && store.db.isOpen() && file.getPath().equals(store.db.getPath())) {
            return store;
        }
        if (store != null && store.db.isOpen()) {
            try {
                store.db.close();
            } catch (RuntimeException ex) {
                // the old file (an earlier app data dir) is left behind either way
            }
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        store = new NbStore(SQLiteDatabase.openOrCreateDatabase(file, null));
        for (String model : models) {
            try {
                store.createTable(Class.forName(MODEL + model));
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException("missing model class " + model, ex);
            }
        }
        OPEN.put(dataSource, store);
        return store;
    }

    /**
     * The data source whose store holds rows of the model class.
     */
    static String dataSourceOf(Class<?> modelClass) {
        String name = modelClass.getName();
        for (Map.Entry<String, String[]> entry : MODELS.entrySet()) {
            for (String model : entry.getValue()) {
                if (name.equals(MODEL + model) && !model.startsWith("meta.")) {
                    return entry.getKey();
                }
            }
        }
        throw new IllegalArgumentException("no data source stores " + name);
    }

    SQLiteDatabase database() {
        return db;
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(type.getSimpleName()))
                .append(" (");
        Field pk = primaryKey(type);
        String sep = "";
        for (Field field : Query.modelFields(type)) {
            sql.append(sep).append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (field.equals(pk)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
    }

    Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    @SuppressWarnings("unchecked")
    <T extends AManagedObject> List<T> query(Query query) {
        Class<? extends AManagedObject> type = query.getEntityClass();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(type.getSimpleName()));
        if (query.getWhereClause() != null) {
            sql.append(" WHERE ").append(query.getWhereClause());
        }
        if (query.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(query.getOrderBy());
        }
        if (query.getLimit() != null) {
            sql.append(" LIMIT ").append(query.getLimit().intValue());
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql.toString(), query.getArgs())) {
            while (cursor.moveToNext()) {
                rows.add((T) toObject(type, cursor));
            }
        }
        return rows;
    }

    /**
     * Inserts the row and writes the new key into the object's key field. A key already set is
     * kept; a clash with an existing row fails the insert.
     *
     * @return false when the row could not be inserted
     */
    boolean insert(AManagedObject obj) {
        Field pk = primaryKey(obj.getClass());
        List<Field> fields = new ArrayList<>();
        for (Field field : Query.modelFields(obj.getClass())) {
            if (!field.equals(pk) || getField(field, obj) != null) {
                fields.add(field);
            }
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(obj.getClass().getSimpleName()));
        if (fields.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            String sep = "";
            sql.append(" (");
            for (Field field : fields) {
                sql.append(sep).append(quote(field.getName()));
                marks.append(sep).append('?');
                sep = ", ";
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        long rowId;
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            bind(statement, 1, obj, fields);
            rowId = statement.executeInsert();
        } catch (SQLException ex) {
            return false;
        }
        // -1 also answers a row inserted under the given key -1
        Object key = pk == null ? null : getField(pk, obj);
        if (rowId == -1 && !(key instanceof Number && ((Number) key).longValue() == -1)) {
            return false;
        }
        if (pk != null) {
            setField(pk, obj, rowId);
        }
        return true;
    }

    /**
     * Writes every field of the object into the row with its key.
     *
     * @return false when the object has no key or no row has its key
     */
    boolean update(AManagedObject obj) {
        Field pk = primaryKey(obj.getClass());
        Object key = pk == null ? null : getField(pk, obj);
        if (key == null) {
            return false;
        }
        List<Field> fields = new ArrayList<>(Query.modelFields(obj.getClass()));
        fields.remove(pk);
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(obj.getClass().getSimpleName())).append(" SET ");
        String sep = "";
        for (Field field : fields) {
            sql.append(sep).append(quote(field.getName())).append(" = ?");
            sep = ", ";
        }
        sql.append(" WHERE ").append(quote(pk.getName())).append(" = ?");
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            bind(statement, 1, obj, fields);
            statement.bindLong(fields.size() + 1, ((Number) key).longValue());
            return statement.executeUpdateDelete() > 0;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * @return false when the object has no key or no row has its key
     */
    boolean delete(AManagedObject obj) {
        Field pk = primaryKey(obj.getClass());
        Object key = pk == null ? null : getField(pk, obj);
        if (key == null) {
            return false;
        }
        try (SQLiteStatement statement = db.compileStatement("DELETE FROM " + quote(obj.getClass().getSimpleName())
                + " WHERE " + quote(pk.getName()) + " = ?")) {
            statement.bindLong(1, ((Number) key).longValue());
            return statement.executeUpdateDelete() > 0;
        }
    }

    void deleteAll(Class<?> type) {
        db.delete(quote(type.getSimpleName()), null, null);
    }

    private static AManagedObject toObject(Class<? extends AManagedObject> type, Cursor cursor) {
        AManagedObject obj;
        try {
            obj = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot create " + type.getName(), ex);
        }
        for (Field field : Query.modelFields(type)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> fieldType = field.getType();
            Object value;
            if (fieldType == Integer.class || fieldType == int.class) {
                value = cursor.getInt(index);
            } else if (fieldType == Long.class || fieldType == long.class) {
                value = cursor.getLong(index);
            } else if (fieldType == Short.class || fieldType == short.class) {
                value = cursor.getShort(index);
            } else if (fieldType == Double.class || fieldType == double.class) {
                value = cursor.getDouble(index);
            } else if (fieldType == Float.class || fieldType == float.class) {
                value = cursor.getFloat(index);
            } else {
                value = cursor.getString(index);
            }
            setField(field, obj, value);
        }
        return obj;
    }

    private static void bind(SQLiteStatement statement, int first, Object obj, List<Field> fields) {
        int index = first;
        for (Field field : fields) {
            Object value = getField(field, obj);
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
                statement.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindString(index, String.valueOf(value));
            }
            index++;
        }
    }

    private static Field primaryKey(Class<?> type) {
        List<Field> fields = Query.modelFields(type);
        for (String name : PK_NAMES) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == Integer.class || type == Long.class || type == Short.class || type == int.class
                || type == long.class || type == short.class) {
            return "INTEGER";
        }
        if (type == Double.class || type == Float.class || type == double.class || type == float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static Object getField(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void setField(Field field, Object obj, Object value) {
        Object typed = value;
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                typed = number.intValue();
            } else if (type == Long.class || type == long.class) {
                typed = number.longValue();
            } else if (type == String.class) {
                typed = String.valueOf(value);
            }
        }
        try {
            field.set(obj, typed);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
