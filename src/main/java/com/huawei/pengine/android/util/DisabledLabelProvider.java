package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.huawei.pengine.android.bean.AssistantLabel;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * Labels the assistant has switched off. The assistant publishes them as an AssistantLabel JSON
 * ({"unenableLabels":[...]}) in the secure settings, next to its other fusion_assistant keys.
 */
public abstract class DisabledLabelProvider {
    /**
     * Secure settings key holding the AssistantLabel JSON.
     */
    public static final String KEY_UNENABLE_LABELS = "fusion_assistant_unenable_labels";

    /**
     * get the labels that must not be queried
     *
     * @param context context
     * @return the disabled labels; empty when none are published or the value cannot be parsed
     */
    public static List<String> getDisabledLabels(Context context) {
        String json = AiEngineSettings.getSecureString(context, KEY_UNENABLE_LABELS);
        if (StringUtils.isNullOrBlank(json)) {
            return Collections.emptyList();
        }
        try {
            AssistantLabel label = JsonOps.fromJson(json, AssistantLabel.class);
            if (label == null || label.getUnEnableLabels() == null) {
                return Collections.emptyList();
            }
            return label.getUnEnableLabels();
        } catch (JsonParseException e) {
            Logger.getInstance().trace("failed to parse disabled labels");
            return Collections.emptyList();
        }
    }
}
