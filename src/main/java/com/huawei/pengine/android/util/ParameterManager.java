/*
 * Serves typed parameter values looked up by module and name. On first use it parses the
 * conf/parameter.json asset into an in-memory table. If the stored "pengine_parameter" version is
 * below 10006, it also replaces the database rows in the asset id range with that table and
 * records the new version. Each lookup queries the database first and falls back to the in-memory
 * table. A value missing from both gives 0 for numeric getters and "" for getString.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.entity.Parameter;
import com.huawei.pengine.android.columns.ModuleConfigColumns;
import com.huawei.pengine.database.query.Expression;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * manager of parameters
 */
public abstract class ParameterManager {
    /**
     * Upper bound of the id range for rows seeded from the asset; PARAM_QUERY selects the rows
     * below it.
     */
    public static final int PARAM_VERSION = 10000;

    private static final String PARAM_FILE = "conf/parameter.json";

    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Matches rows with an id below 10000. saveTable numbers its rows from 1, so they all fall in
     * this range while the asset has at most 9999 entries.
     */
    private static final Expression PARAM_QUERY = ModuleConfigColumns.id.lessThan(PARAM_VERSION);

    /**
     * The asset table, kept in memory as the lookup fallback. It is null when the asset is missing
     * or unparsable.
     */
    private static volatile ParameterTable parameterTable = null;

    /**
     * Guarded by LOCK. It is set only when ensureLoaded finishes without an exception.
     */
    private static boolean loaded = false;

    /**
     * Returns empty when the table, the module or the name is absent, or when the stored value is
     * null.
     */
    private static Optional<String> lookupCached(String module, String name) {
        if (parameterTable == null || parameterTable.getTable() == null) {
            return Optional.empty();
        }
        Map<String, String> mod = parameterTable.getTable().get(module);
        if (mod == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(mod.get(name));
    }

    /**
     * get double value
     *
     * @param module module
     * @param name name
     * @return double value
     */
    public static double getDouble(String module, String name) {
        Assert.assertNotNull2(module, name);
        String defaultDoubleStr = queryValue(module, name);
        if (defaultDoubleStr == null) {
            return 0;
        }
        // Double.valueOf throws NumberFormatException for a non-numeric value; only a missing
        // value yields 0.
        return Double.valueOf(defaultDoubleStr);
    }

    /**
     * get float value
     *
     * @param module module
     * @param name name
     * @return float value
     */
    public static float getFloat(String module, String name) {
        Assert.assertNotNull2(module, name);
        String defaultFloatStr = queryValue(module, name);
        if (defaultFloatStr == null) {
            return 0F;
        }
        // Float.parseFloat throws NumberFormatException for a non-numeric value, just as getDouble
        // does.
        return Float.parseFloat(defaultFloatStr);
    }

    /**
     * get int value
     *
     * @param module module
     * @param name name
     * @return int value
     */
    public static int getInt(String module, String name) {
        Assert.assertNotNull2(module, name);
        String defaultInt = queryValue(module, name);
        if (defaultInt == null) {
            return 0;
        }
        // Unlike the other numeric getters, parsing here goes through AppUtils.parseIntOrDefault
        // with 0 as the default.
        return AppUtils.parseIntOrDefault(defaultInt, 0);
    }

    /**
     * get long value
     *
     * @param module module
     * @param name name
     * @return long value
     */
    public static long getLong(String module, String name) {
        Assert.assertNotNull2(module, name);
        String defaultLongStr = queryValue(module, name);
        if (defaultLongStr == null) {
            return 0;
        }
        // Long.parseLong accepts only an integer string; "1.5", for example, throws
        // NumberFormatException.
        return Long.parseLong(defaultLongStr);
    }

    /**
     * A database row for this module and name wins over the asset table. The asset value is used
     * only when selectOne finds no row.
     */
    private static String queryValue(String module, String name) {
        ensureLoaded();
        LogicalExpression condition = ModuleConfigColumns.module.equalTo(module)
                .and(ModuleConfigColumns.name.equalTo(name));
        Parameter param = DataAccess.selectOne(QueryBuilder.from(Parameter.class).where(condition));
        if (param == null) {
            return lookupCached(module, name).orElse(null);
        }
        return param.getParameterValue();
    }

    /**
     * get string value
     *
     * @param module module
     * @param name name
     * @return string value
     */
    public static String getString(String module, String name) {
        Assert.assertNotNull2(module, name);
        String defaultStr = queryValue(module, name);
        if (defaultStr == null) {
            // A missing value maps to the empty string instead of null.
            return "";
        }
        return defaultStr;
    }

    /**
     * Flattens module→name→value into Parameter rows with ids 1..n in map iteration order and
     * inserts them in one call. For example, {"m":{"a":"1","b":"2"}} gives two rows with ids 1 and
     * 2. The AtomicInteger serves as a counter that the lambdas can update.
     */
    private static void saveTable(ParameterTable table) {
        List<Parameter> params = new ArrayList<>(table.getTable().size());
        AtomicInteger counter = new AtomicInteger();
        table.getTable().forEach((module, nameValues) -> nameValues.forEach((name, value) -> {
            counter.getAndIncrement();
            Parameter parameter = new Parameter();
            parameter.setParameterId(counter.intValue());
            parameter.setModule(module);
            parameter.setParameterName(name);
            parameter.setParameterValue(value);
            params.add(parameter);
        }));
        DataAccess.insertAll(params);
    }

    /**
     * Skips the "version" key and any value that is not an array. Each array element must be an
     * object with "name" and "value" strings, and a later duplicate name replaces an earlier one.
     * A RuntimeException from any malformed entry discards the whole table.
     */
    private static Optional<ParameterTable> parseTable(InputStream is) {
        try {
            ParameterTable table = new ParameterTable();
            JsonObject jsonTable = new JsonParser().parse(new InputStreamReader(is, "UTF-8")).getAsJsonObject();
            table.setTable(new HashMap<>(jsonTable.size()));
            for (Map.Entry<String, JsonElement> moduleEntry : jsonTable.entrySet()) {
                if ("version".equals(moduleEntry.getKey())) {
                    continue;
                }
                JsonElement rights = moduleEntry.getValue();
                if (!(rights instanceof JsonArray)) {
                    continue;
                }
                JsonArray jsonRights = rights.getAsJsonArray();
                Map<String, String> tableRights = new HashMap<>(jsonRights.size());
                for (int pos = 0, len = jsonRights.size(); pos < len; ++pos) {
                    JsonObject right = jsonRights.get(pos).getAsJsonObject();
                    tableRights.put(right.get("name").getAsString(), right.get("value").getAsString());
                }
                table.getTable().put(moduleEntry.getKey(), tableRights);
            }
            return Optional.ofNullable(table);
        } catch (RuntimeException | UnsupportedEncodingException e) {
            Logger.getInstance().trace("failed to load rights ");
            return Optional.empty();
        }
    }

    private static void loadFromAssets(Context context) {
        Logger.getInstance().debug("load params from assets");
        try (InputStream is = context.getAssets().open(PARAM_FILE)) {
            // An unparsable asset sets the table to null, the same as a missing asset.
            parameterTable = parseTable(is).orElse(null);
        } catch (IOException e) {
            Logger.getInstance().debug("rights file doest not exist");
        }
    }

    /**
     * Runs its work once per process. It parses the asset and, if the stored version is below
     * 10006, deletes the asset-range rows and reinserts the asset table. The version is written
     * last and loaded is set after it, so an exception during delete or insert leaves both
     * unchanged and the next call repeats the whole step.
     */
    private static void ensureLoaded() {
        final Context context = AppInit.getContext();
        LOCK.lock();
        try {
            if (loaded) {
                return;
            }
            loadFromAssets(context);
            // Without an asset table the database is left untouched and the stored version is not
            // changed.
            if (parameterTable == null) {
                loaded = true;
                return;
            }
            int version = PreferenceUtil.getVersion(context, "pengine_parameter");
            if (version >= 10006) {
                loaded = true;
                return;
            }
            DataAccess.deleteWhere(QueryBuilder.from(Parameter.class).where(PARAM_QUERY));
            saveTable(parameterTable);
            PreferenceUtil.setVersion(context, "pengine_parameter", 10006);
            loaded = true;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Holder for the parsed asset, mapping module to name to value.
     */
    private static class ParameterTable {
        private Map<String, Map<String, String>> table;

        public Map<String, Map<String, String>> getTable() {
            return table;
        }

        public void setTable(Map<String, Map<String, String>> table) {
            this.table = table;
        }
    }
}
