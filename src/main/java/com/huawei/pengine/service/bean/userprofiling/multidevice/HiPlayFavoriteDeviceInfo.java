/*
 * Describes one device-to-device record with its ids, types, source, metric and confidence. Every
 * field starts as an empty string or zero, so none is null after construction. isEmpty treats a
 * record as empty when its metric is zero or its source is empty. SpecificLocationBean uses
 * isEmpty to drop such records when they are added.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

import com.google.gson.annotations.SerializedName;

/**
 * HiPlayFavoriteDeviceInfo.
 */
public class HiPlayFavoriteDeviceInfo {
    @SerializedName("fromDeviceId")
    private String fromDeviceId = "";

    @SerializedName("toDeviceId")
    private String toDeviceId = "";

    @SerializedName("fromDeviceType")
    private String fromDeviceType = "";

    @SerializedName("toDeviceType")
    private String toDeviceType = "";

    @SerializedName("source")
    private String source = "";

    @SerializedName("metric")
    private long metric = 0L;

    @SerializedName("confidence")
    private double confidence = 0D;

    public double getConfidence() {
        return confidence;
    }

    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public String getFromDeviceType() {
        return fromDeviceType;
    }

    public long getMetric() {
        return metric;
    }

    public String getSource() {
        return source;
    }

    public String getToDeviceId() {
        return toDeviceId;
    }

    public String getToDeviceType() {
        return toDeviceType;
    }

    /**
     * Generate the unique id of two devices.
     *
     * @return unique id of two devices
     */
    public String getUniqueIdCombination() {
        // Plain concatenation with no separator, e.g. ids "A1" and "B2" give "A1B2".
        // SourceDataBean joins the same ids with a dash.
        return fromDeviceId + toDeviceId;
    }

    public boolean isEmpty() {
        // A null source is not counted as empty, because the comparison is written with the
        // literal first. For example, metric 5 with source "" is empty, and metric 0 with any
        // source is empty.
        return metric == 0L || "".equals(this.source);
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public void setFromDeviceType(String fromDeviceType) {
        this.fromDeviceType = fromDeviceType;
    }

    public void setMetric(long metric) {
        this.metric = metric;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToDeviceId(String toDeviceId) {
        this.toDeviceId = toDeviceId;
    }

    public void setToDeviceType(String toDeviceType) {
        this.toDeviceType = toDeviceType;
    }
}
