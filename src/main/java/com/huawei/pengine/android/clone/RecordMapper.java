/*
 * Turns (column index, text) pairs, such as those read by RecordStreamIo.readColumnIndexes, into a
 * RecordMap keyed by column name. The mapper's column list translates each index to a name. The
 * resulting map gives typed access to two configured keys. It converts itself to a managed object
 * through the builder registered for its entity type.
 */
package com.huawei.pengine.android.clone;

import app.stream.collect.tuple.Pair;

import com.huawei.odmf.core.AManagedObject;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class RecordMapper {
    private final String entityType;

    private final List<String> columnNames;

    private final String intKeyName;

    private final String longKeyName;

    public RecordMapper(String entityType, String intKeyName, String longKeyName, List<String> columnNames) {
        this.entityType = entityType;
        this.columnNames = columnNames;
        this.intKeyName = intKeyName;
        this.longKeyName = longKeyName;
    }

    /**
     * Any index outside 0 to size - 1 rejects the whole record; with 5 columns, index 5 gives an
     * empty result. A repeated index overwrites the earlier value, and columns with no pair are
     * absent from the map.
     */
    public Optional<RecordMap> buildRecords(List<Pair<Integer, String>> indexedTokens) {
        Assert.assertNotNull(indexedTokens);
        int maxIndex = columnNames.size();
        RecordMap map = new RecordMap(entityType, intKeyName, longKeyName);
        for (Pair<Integer, String> pair : indexedTokens) {
            int index = pair.first;
            String value = pair.second;
            if (index < 0 || index >= maxIndex) {
                Logger.getInstance().trace("index out of range, index = " + index + ", size = " + maxIndex);
                return Optional.empty();
            }

            map.put(columnNames.get(index), value);
        }

        return Optional.ofNullable(map);
    }

    public static class RecordMap extends HashMap<String, String> {
        private static final long serialVersionUID = 8510823561308038252L;

        private final String entityType;

        private final String intKeyName;

        private final String longKeyName;

        public RecordMap(String entityType, String intKeyName, String longKeyName) {
            this.entityType = entityType;
            this.intKeyName = intKeyName;
            this.longKeyName = longKeyName;
        }

        /**
         * The literal text "null" reads back as null, so the typed accessors treat it as missing.
         * containsKey still reports such a key.
         */
        @Override
        public String get(Object key) {
            Assert.assertNotNull(key);
            String value = super.get(key);
            if ("null".equals(value)) {
                return null;
            }

            return value;
        }

        /**
         * Empty when no int key is configured, when the value is absent or "null", or when
         * AppUtils cannot parse it.
         */
        public Optional<Integer> getIntValue() {
            if (intKeyName == null) {
                return Optional.empty();
            }

            String value = get(intKeyName);
            if (value == null) {
                return Optional.empty();
            }

            return AppUtils.parseInteger(value);
        }

        /**
         * Empty when the value is absent or "null", or when AppUtils cannot parse it as a long.
         */
        public Optional<Long> getLongValue() {
            String value = get(longKeyName);
            if (value == null) {
                return Optional.empty();
            }

            return AppUtils.parseLong(value);
        }

        /**
         * The builder is looked up in CloneBuilderRegistry on every call, and an unregistered
         * entity type gives an empty result.
         */
        public Optional<AManagedObject> toManagedObject() {
            RecordBuilder builder = CloneBuilderRegistry.getBuilder(entityType);
            if (builder == null) {
                Logger.getInstance().debug("converter for " + entityType + " does not exist");
                return Optional.empty();
            }

            return Optional.ofNullable(builder.build(this));
        }
    }

}
