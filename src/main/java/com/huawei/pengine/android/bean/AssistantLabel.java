/*
 * Gson-mapped holder for a list of label strings read from the JSON key "unenableLabels"; the list
 * stays null when that key is absent.
 */
package com.huawei.pengine.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 此类为 AssistantLabel 实体类
 *
 */
public class AssistantLabel {
    @SerializedName("unenableLabels")
    private List<String> unEnableLabels;

    public List<String> getUnEnableLabels() {
        return unEnableLabels;
    }

    public void setUnEnableLabels(List<String> unEnableLabels) {
        this.unEnableLabels = unEnableLabels;
    }
}
