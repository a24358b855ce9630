package com.huawei.pengine.common.bean.userprofiling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class for json data model
 * Example:
 * [{"value":["..."],"confidence":5.000000}]
 */
public class JsonBean {
    // key which value is a jsonArray
    private @SerializedName("value") List<String> values;

    // key which value is a double
    private @SerializedName("confidence") double confidence;

    /**
     * Get the confidence
     *
     * @return The confidence
     */
    public double getConfidence() {
        // Reads 0.0 when the confidence key is absent from parsed JSON.
        return confidence;
    }

    /**
     * Get json data
     *
     * @return Json data string
     */
    public List<String> getValues() {
        // Null when the value key is absent; Gson does not supply an empty list.
        return values;
    }

    /**
     * Set the confidence
     *
     * @param confidence The confidence
     */
    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * Set json data
     *
     * @param values json data
     */
    public void setValues(List<String> values) {
        this.values = values;
    }
}
