/*
 * Gson-mapped entry for one BSSID with its SSID, a duration and a weight. The add methods let
 * callers sum observations into one item before it is serialized inside a BssidItemSummary.
 */
package com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference;

import com.google.gson.annotations.SerializedName;

public class BssidItem {
    @SerializedName("bssid")
    private String bssid;
    @SerializedName("duration")
    private long duration;
    @SerializedName("ssid")
    private String ssid;
    @SerializedName("weight")
    private double weight;

    /**
     * Adds to the running total, so a negative argument lowers it.
     */
    public void addDuration(long longTime) {
        duration += longTime;
    }

    public void addWeight(double incWeight) {
        weight += incWeight;
    }

    public String getBssid() {
        return bssid;
    }

    public long getDuration() {
        return duration;
    }

    public String getSsid() {
        return ssid;
    }

    public double getWeight() {
        return weight;
    }

    public void setBssid(String newBssid) {
        bssid = newBssid;
    }
    public void setDuration(long newDuration) {
        duration = newDuration;
    }

    public void setSsid(String newSsid) {
        ssid = newSsid;
    }

    public void setWeight(double newWeight) {
        weight = newWeight;
    }
}
