/*
 * Holds the options of one request as mutable fields read and written through getters and setters,
 * with no checks on the values set. Timeout and retry count are primitives that start at 500 and
 * 10. Every other option is a boxed value that stays null until its setter is called, so callers
 * must test for null before unboxing.
 */
package com.huawei.pengine.core.config;

/**
 * Request options.
 */
final class RequestOptions {
    /**
     * Starts at 500 and is kept until setTimeoutMillis replaces it; any int, including zero or a
     * negative value, is stored as given.
     */
    private int timeoutMillis = 500;
    private int retryCount = 10;
    private String primaryLabel;
    /**
     * Null until set, and getPrimaryRatio returns that null, so unboxing it to a double would
     * throw NullPointerException.
     */
    private Double primaryRatio;
    private Integer primaryLimit;
    private String secondaryLabel;
    private Double secondaryRatio;
    private Integer secondaryLimit;
    private Float weight;
    private String tag;
    private Boolean enabled;

    Integer getPrimaryLimit() {
        return primaryLimit;
    }

    void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    void setPrimaryRatio(Double primaryRatio) {
        this.primaryRatio = primaryRatio;
    }

    void setWeight(Float weight) {
        this.weight = weight;
    }

    void setPrimaryLimit(Integer primaryLimit) {
        this.primaryLimit = primaryLimit;
    }

    void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    Integer getSecondaryLimit() {
        return secondaryLimit;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    void setSecondaryRatio(Double secondaryRatio) {
        this.secondaryRatio = secondaryRatio;
    }

    void setSecondaryLimit(Integer secondaryLimit) {
        this.secondaryLimit = secondaryLimit;
    }

    void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    Double getPrimaryRatio() {
        return primaryRatio;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    Double getSecondaryRatio() {
        return secondaryRatio;
    }

    int getTimeoutMillis() {
        return timeoutMillis;
    }

    String getPrimaryLabel() {
        return primaryLabel;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    String getSecondaryLabel() {
        return secondaryLabel;
    }

    Float getWeight() {
        return weight;
    }

    int getRetryCount() {
        return retryCount;
    }

    public String getTag() {
        return tag;
    }
}
