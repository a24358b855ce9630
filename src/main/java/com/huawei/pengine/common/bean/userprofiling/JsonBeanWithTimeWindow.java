package com.huawei.pengine.common.bean.userprofiling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class for json data model（Containing Time-sensitive Attributes)
 *
 */
public class JsonBeanWithTimeWindow {
    // key which value is a jsonArray
    private @SerializedName("value") List<String> values;

    // key which value is a double
    private @SerializedName("confidence") double confidence;

    // key which value is a integer
    private @SerializedName("timeWindow") int timeWindow;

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
     * Gets the time window
     *
     * @return The time window
     */
    public int getTimeWindow() {
        // An absent timeWindow key leaves 0, which cannot be told apart from an explicit 0.
        return timeWindow;
    }

    /**
     * Get json data
     *
     * @return Json data string
     */
    public List<String> getValues() {
        // Null when the value key is absent.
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
     * Sets the time window
     *
     * @param timeWindow The time window
     */
    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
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
