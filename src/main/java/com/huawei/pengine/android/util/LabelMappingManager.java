/*
 * Rewrites labels per package using a table read once from the conf/label_mapping.json asset. In
 * that asset, each package key holds an array of srcLabel/destLabel pairs. mapLabel triggers the
 * one-time load under a lock, then looks up the package and the label. When either lookup misses,
 * it returns the label unchanged, so a missing or broken asset simply disables mapping.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * manager for mapping label to label.
 */
public abstract class LabelMappingManager {
    private static final String LABEL_MAPPING_FILE = "conf/label_mapping.json";

    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Maps a package key to its srcLabel→destLabel map. It is null when the asset could not be
     * opened, and an empty map when parsing failed.
     */
    private static Map<String, Map<String, String>> mappings = null;

    /**
     * Guarded by LOCK. It is set after the first load attempt whether or not that attempt
     * succeeded, so a missing asset is not retried.
     */
    private static boolean loaded = false;

    /**
     * Expects a JSON object whose values are arrays of {"srcLabel","destLabel"} objects; values
     * that are not arrays are skipped. A duplicate srcLabel keeps the last destLabel. A malformed
     * entry, such as a missing key or a non-object element, throws a RuntimeException; that
     * discards the whole table and yields an empty map.
     */
    private static Map<String, Map<String, String>> parseMappings(InputStream is) {
        try {
            JsonObject jsonTable = new JsonParser().parse(new InputStreamReader(is, "UTF-8")).getAsJsonObject();
            Map<String, Map<String, String>> tableMappings = new HashMap<>(jsonTable.size());
            for (Map.Entry<String, JsonElement> moduleEntry : jsonTable.entrySet()) {
                JsonElement lablesJson = moduleEntry.getValue();
                if (!(lablesJson instanceof JsonArray)) {
                    continue;
                }
                JsonArray jsonLabelMappings = lablesJson.getAsJsonArray();
                Map<String, String> labelMappings = new HashMap<>(jsonLabelMappings.size());
                for (int pos = 0, len = jsonLabelMappings.size(); pos < len; ++pos) {
                    JsonObject labelMapping = jsonLabelMappings.get(pos).getAsJsonObject();
                    labelMappings.put(labelMapping.get("srcLabel").getAsString(),
                            labelMapping.get("destLabel").getAsString());
                }
                tableMappings.put(moduleEntry.getKey(), labelMappings);
            }
            return tableMappings;
        } catch (RuntimeException | UnsupportedEncodingException e) {
            Logger.getInstance().trace("failed to load mappings ");
            return Collections.emptyMap();
        }
    }

    private static void loadFromAssets(Context context) {
        Logger.getInstance().debug("load mappings from assets");
        try (InputStream is = context.getAssets().open(LABEL_MAPPING_FILE)) {
            mappings = parseMappings(is);
        } catch (IOException e) {
            Logger.getInstance().debug("mappings file doest not exist");
        }
    }

    /**
     * get mapped label of certain package.
     *
     * @param pkg package name
     * @param label original label
     * @return mapped label to original
     */
    public static String mapLabel(String pkg, String label) {
        // For example, with {"pkg":{"a":"b"}}, mapLabel("pkg","a") returns "b", while ("pkg","c")
        // or an unknown package returns the label unchanged.
        ensureLoaded();
        // mappings stays null when the asset file could not be opened
        Map<String, String> mod = mappings == null ? null : mappings.get(pkg);
        if (mod == null) {
            return label;
        }
        String mappedLabel = mod.get(label);
        return mappedLabel != null ? mappedLabel : label;
    }

    private static void ensureLoaded() {
        // The context is fetched before the lock is taken; only loadFromAssets uses it.
        final Context context = AppInit.getContext();
        LOCK.lock();
        try {
            if (loaded) {
                return;
            }
            loadFromAssets(context);
            loaded = true;
        } finally {
            LOCK.unlock();
        }
    }
}
