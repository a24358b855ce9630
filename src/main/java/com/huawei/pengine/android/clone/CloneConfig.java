/*
 * Reads one named clone configuration from a Gson JsonObject into fields that the getters return
 * unchanged. dataSource, code and timestampColumn are required. dataTypeColumn, clonePolicy and
 * excludeDataTypes may be absent, giving null, an empty list or an empty set. Column names are
 * lower-cased with Locale.ENGLISH so the result does not depend on the default locale. The
 * clonePolicy string names policies whose data type sets sit under keys formed from each policy
 * name plus ".dataTypes".
 */
package com.huawei.pengine.android.clone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Config of clone module.
 *
 */
abstract class CloneConfig {
    private static final String KEY_DATA_SOURCE = "dataSource";
    private static final String KEY_CODE = "code";
    private static final String KEY_DATA_TYPE_COLUMN = "dataTypeColumn";
    private static final String KEY_TIMESTAMP_COLUMN = "timestampColumn";
    private static final String KEY_CLONE_POLICY = "clonePolicy";
    private static final String KEY_DATA_TYPES = "dataTypes";
    private static final String KEY_EXCLUDE_DATA_TYPES = "excludeDataTypes";

    private final String cloneName;
    private final String dataSource;
    private final String code;
    private final String dataTypeColumn;
    private final String timestampColumn;
    private final List<ClonePolicy> clonePolicies;
    private final Set<Integer> excludeDataTypes;

    CloneConfig(String name, JsonObject config) {
        this.cloneName = name;
        // Gson's get returns null for an absent member, so a config lacking dataSource, code or
        // timestampColumn fails with NullPointerException.
        dataSource = config.get(KEY_DATA_SOURCE).getAsString();
        code = config.get(KEY_CODE).getAsString();

        dataTypeColumn = config.get(KEY_DATA_TYPE_COLUMN) != null
            ? config.get(KEY_DATA_TYPE_COLUMN).getAsString().toLowerCase(Locale.ENGLISH) : null;
        timestampColumn = config.get(KEY_TIMESTAMP_COLUMN).getAsString().toLowerCase(Locale.ENGLISH);
        clonePolicies = parseClonePolicies(config);
        excludeDataTypes = parseIntSet(config.get(KEY_EXCLUDE_DATA_TYPES));
    }

    /**
     * Turns a JSON int array into a set, so duplicates collapse; for example, [3, 3, 5] becomes
     * {3, 5}. An absent element gives an immutable empty set, and a non-array value makes
     * getAsJsonArray throw.
     */
    private Set<Integer> parseIntSet(JsonElement json) {
        if (json == null) {
            return Collections.emptySet();
        }
        JsonArray jsonArr = json.getAsJsonArray();
        Set<Integer> set = new HashSet<>(jsonArr.size());
        for (int i = 0, length = jsonArr.size(); i < length; i++) {
            set.add(jsonArr.get(i).getAsInt());
        }
        return set;
    }

    private List<ClonePolicy> parseClonePolicies(JsonObject config) {
        JsonElement json = config.get(KEY_CLONE_POLICY);
        if (json == null) {
            return Collections.emptyList();
        }

        // For "NEW_FIRST, OLD_REPLACE_NEW", split gives two names; after trimming,
        // "NEW_FIRST.dataTypes" and "OLD_REPLACE_NEW.dataTypes" are looked up, and a missing one
        // gives an empty set. Order is kept, and a repeated name adds a second policy.
        String[] clonePoliciesStr = json.getAsString().split(",");
        List<ClonePolicy> clonePolicies = new ArrayList<>(clonePoliciesStr.length);
        for (String clonePoliciesName : clonePoliciesStr) {
            JsonElement dataTypes = config.get(clonePoliciesName.trim() + "." + KEY_DATA_TYPES);
            Set<Integer> dataTypesSet = parseIntSet(dataTypes);
            // Enum.valueOf is case-sensitive and throws IllegalArgumentException for any other
            // name, including the empty string that split returns for an empty clonePolicy value.
            clonePolicies.add(
                    new ClonePolicy(ClonePolicyType.valueOf(clonePoliciesName.trim()), dataTypesSet));
        }
        return clonePolicies;
    }

    String getDataSource() {
        return dataSource;
    }

    String getDataTypeColumn() {
        return dataTypeColumn;
    }

    Set<Integer> getExcludeDataTypes() {
        return excludeDataTypes;
    }

    List<ClonePolicy> getClonePolicies() {
        return clonePolicies;
    }

    /**
     * The configured code value is what serves as the file name.
     */
    String getFileName() {
        return code;
    }

    String getCloneName() {
        return cloneName;
    }

    String getTimestampColumn() {
        return timestampColumn;
    }

    /**
     * The Clone policy only includes OLD_REPLACE_NEW and NEW_FIRST.
     */
    enum ClonePolicyType {
        NEW_FIRST,

        OLD_REPLACE_NEW
    }

    /**
     * The class to store clone policies.
     */
    static class ClonePolicy {
        /**
         * Pairs one policy type with the data type values read for it; both are set only by the
         * constructor.
         */
        private ClonePolicyType policyType;
        private Set<Integer> dataTypes;

        ClonePolicy(ClonePolicyType policyType, Set<Integer> dataTypes) {
            this.policyType = policyType;
            this.dataTypes = dataTypes;
        }

        Set<Integer> getDataTypes() {
            return dataTypes;
        }

        ClonePolicyType getPolicyType() {
            return policyType;
        }
    }
}
