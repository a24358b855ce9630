/*
 * Maps a table name to an NB model class. Names in CLASS_NAMES use their listed class. Any other
 * name becomes com.huawei.nb.model.pengine plus the name with its first character upper-cased. A
 * null or empty name gives empty, and a class that cannot be loaded raises UtilException instead.
 */
package com.huawei.pengine.android.nb;

import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * find class by tablename.
 */
public abstract class TableClassResolver {
    private static final Map<String, String> CLASS_NAMES = CollectionUtil.emptyMap();

    static {
        // tables whose model classes do not follow the general mapping rules
        CLASS_NAMES.put("DSSwitchRecord", "com.huawei.nb.model.collectencrypt.DSSwitchRecord");
        CLASS_NAMES.put("HiPlayUserAction2", "com.huawei.nb.model.aimodel.HiPlayUserAction2");
    }

    /**
     * get tableClass by TableName.
     * @param tableName tableName
     * @return class
     */
    @SuppressWarnings("rawtypes")
    public static Optional<Class> resolveClass(String tableName) {
        if (tableName == null || "".equals(tableName)) {
            Logger.getInstance().trace("getNbBeanByTableName, tableName is null.");
            return Optional.empty();
        }
        String entityName = CLASS_NAMES.get(tableName);
        if (entityName == null) {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, e.g. for
            // names starting with i under a Turkish locale.
            entityName = "com.huawei.nb.model.pengine." + tableName.substring(0, 1).toUpperCase(Locale.ENGLISH)
                    + tableName.substring(1);
        }
        try {
            // Class.forName never returns null, so the result is always present here; a missing
            // class surfaces as the exception below, not as empty.
            return Optional.ofNullable(Class.forName(entityName));
        } catch (ClassNotFoundException ex) {
            throw new UtilException("Not found class for name:" + entityName, ex);
        }
    }
}
