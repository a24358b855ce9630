package com.huawei.pengine.common.bean.userprofiling;

/**
 * Data model class for single data
 *
 */
public class JsonObjInfo {
    private String[] attributes;

    private double confidence;

    /**
     * Get the attribute keys of the current data model
     *
     * @return
     */
    public String[] getAttributes() {
        // Element j names the field that receives value j in BaseProfilingBean.fromJson, so order
        // matters. It must be set before parsing or serializing.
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
     * Set the attribute key value
     *
     * @param attributes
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
}
