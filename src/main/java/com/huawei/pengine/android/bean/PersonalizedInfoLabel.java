package com.huawei.pengine.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Set;

/**
 * 标签实体类
 *
 */
public class PersonalizedInfoLabel {
    /**
     * The annotation sits above the Javadoc but still binds to the field, mapping it from
     * "label_mapping".
     */
    @SerializedName("label_mapping")
    /**
     * label mapping
     */
    private Map<String, Set<String>> labelMapping;

    /**
     * get mapping value
     *
     * @return mapping value
     */
    public Map<String, Set<String>> getLabelMapping() {
        // Returns the stored map itself, which is null when the JSON had no such key.
        return labelMapping;
    }

    /**
     * set label mapping params
     *
     * @param labelMapping params value
     */
    public void setLabelMapping(Map<String, Set<String>> labelMapping) {
        this.labelMapping = labelMapping;
    }
}
