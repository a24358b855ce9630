/*
 * Flat record of one device-to-device observation with plain accessors. It holds the two device
 * ids and types, business, metric, source, time period and location. Unlike
 * HiPlayFavoriteDeviceInfo, its fields have no defaults and no Gson names, so unset strings are
 * null and metric is 0.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

/**
 * SourceDataBean.
 */
public class SourceDataBean {
    private String toDeviceId;

    private String fromDeviceId;

    private String business;

    private long metric;

    private String source;

    private String timePeriod;

    private String location;

    private String fromDeviceType;

    private String toDeviceType;

    public String getBusiness() {
        return business;
    }

    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public String getFromDeviceType() {
        return fromDeviceType;
    }

    public String getLocation() {
        return location;
    }

    public long getMetric() {
        return metric;
    }

    public String getSource() {
        return source;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getToDeviceId() {
        return toDeviceId;
    }

    public String getToDeviceType() {
        return toDeviceType;
    }

    public String getUniqueIdCombination() {
        // Joins the ids with a dash, e.g. "A1" and "B2" give "A1-B2". A null id appears as the
        // text "null", so an unset pair gives "null-null".
        return fromDeviceId + "-" + toDeviceId;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public void setFromDeviceType(String fromDeviceType) {
        this.fromDeviceType = fromDeviceType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMetric(long metric) {
        this.metric = metric;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setToDeviceId(String toDeviceId) {
        this.toDeviceId = toDeviceId;
    }

    public void setToDeviceType(String toDeviceType) {
        this.toDeviceType = toDeviceType;
    }
}
