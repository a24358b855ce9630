// Stand-in for the vendor file-protection policy service: keeps file labels per path in memory.
package com.huawei.fileprotect;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HwSfpPolicyManager {
    private static final HwSfpPolicyManager DEFAULT = new HwSfpPolicyManager();

    private final Map<String, Map<String, String>> labels = new ConcurrentHashMap<>();

    private HwSfpPolicyManager() {
    }

    public static boolean isSupportIudf() {
        return true;
    }

    public static HwSfpPolicyManager getDefault() {
        return DEFAULT;
    }

    public String getLabel(Context context, String path, String labelName) {
        Map<String, String> fileLabels = labels.get(path);
        String value = fileLabels == null ? null : fileLabels.get(labelName);
        return value == null ? "" : value;
    }

    public int setLabel(Context context, String path, String labelName, String value, int flags) {
        if (path == null || labelName == null || value == null || !new File(path).exists()) {
            return -1;
        }
        labels.computeIfAbsent(path, key -> new ConcurrentHashMap<>()).put(labelName, value);
        return 0;
    }
}
