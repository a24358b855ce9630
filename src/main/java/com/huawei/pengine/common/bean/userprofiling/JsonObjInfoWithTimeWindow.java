package com.huawei.pengine.common.bean.userprofiling;

import com.google.gson.annotations.SerializedName;

/**
 * Data model class of a single piece of data(Containing Time-sensitive Attributes)
 *
 */
public class JsonObjInfoWithTimeWindow {
    /**
     * Timestamp
     */
    @SerializedName("timeStamp")
    private long timeStamp;

    /**
     * The time window
     */
    @SerializedName("timeWindow")
    private int timeWindow;

    /**
     * The attribute key of the data model
     */
    @SerializedName("attributes")
    private String[] attributes;

    /**
     * Confidence factor
     */
    @SerializedName("confidence")
    private double confidence;

    /**
     * Get the attribute keys of the current data model
     *
     * @return
     */
    public String[] getAttributes() {
        // Same positional rule as JsonObjInfo: attribute j receives value j in
        // BaseProfilingBeanWithTimeWindow.fromJson.
        return attributes;
    }

    /**
     * Get the confidence coefficient
     *
     * @return The confidence coefficient
     */
    public double getConfidence() {
        return confidence;
    }

    /**
     * Get the timestamp
     *
     * @return The timestamp
     */
    public long getTimeStamp() {
        // Neither fromJson nor toJson of BaseProfilingBeanWithTimeWindow reads or writes this
        // field.
        return timeStamp;
    }

    /**
     * Gets the time window
     *
     * @return The time window
     */
    public int getTimeWindow() {
        return timeWindow;
    }

    /**
     * Set the attribute key value
     *
     * @param attributes The attribute key value
     */
    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }

    /**
     * Set up the confidence factor
     *
     * @param confidence The confidence factor
     */
    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * Set the timestamp
     *
     * @param timeStamp The timestamp
     */
    public void setTimeStamp(Long timeStamp) {
        // Takes a boxed Long and unboxes it, so null throws NullPointerException.
        this.timeStamp = timeStamp;
    }

    /**
     * Sets the time window
     *
     * @param timeWindow The time window
     */
    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }
}
