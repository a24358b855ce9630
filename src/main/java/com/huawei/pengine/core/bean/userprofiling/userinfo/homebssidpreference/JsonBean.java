/*
 * Gson-mapped pair of a confidence and a BssidItemSummary value; HomeBssidPreference creates one
 * per instance and fills both through its own setters.
 */
package com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference;

import com.google.gson.annotations.SerializedName;

public class JsonBean {
    @SerializedName("confidence")
    private double confidence;
    @SerializedName("value")
    private BssidItemSummary  value;

    public JsonBean() {
    }

    public double getConfidence() {
        return confidence;
    }

    public BssidItemSummary getValue() {
        return value;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setValue(BssidItemSummary newValue) {
        value = newValue;
    }

}
