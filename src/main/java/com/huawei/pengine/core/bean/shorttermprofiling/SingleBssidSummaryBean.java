/*
 * Summarises one Wi-Fi access point for Gson: its bssid, ssid, accumulated duration, last use time
 * and a weight. Durations accumulate through addDuration. The weight is rebuilt from a set of
 * period flags each time addWeightFlags runs. The flag bits live only in memory, so they are lost
 * across a JSON round trip while the weight itself survives.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;

public class SingleBssidSummaryBean {
    /**
     * The flags are distinct bits (4, 2 and 1), so several can be ORed together and passed at
     * once.
     */
    public static final int FLAG_SECOND_HALF = 1 << 2;
    public static final int FLAG_FULL = 1 << 1;
    public static final int FLAG_FIRST_HALF = 1;
    /**
     * Each half counts 0.5 and the full flag counts 1, so all three flags together give weight
     * 2.0.
     */
    private static final double FIRST_HALF_WEIGHT = 0.5;
    private static final double FULL_WEIGHT = 1;
    private static final double SECOND_HALF_WEIGHT = 0.5;

    @SerializedName("bssid")
    private String bssid;

    @SerializedName("ssid")
    private String ssid;

    @SerializedName("duration")
    private long duration;

    @SerializedName("lastUseTime")
    private long lastUseTime;

    @SerializedName("weight")
    private double weight;

    /**
     * transient keeps the flag bits out of Gson output, so after deserialisation weightBit is 0
     * even when weight was read back.
     */
    private transient int weightBit;

    /**
     * Plain long addition; a negative argument lowers the total.
     */
    public void addDuration(long addedDuration) {
        duration += addedDuration;
    }

    /**
     * ORs the new flags into weightBit, then recomputes weight from zero over all set bits, so
     * repeating a flag never counts it twice. Bits other than the three flags are kept but add
     * nothing. Example: FLAG_FIRST_HALF then FLAG_SECOND_HALF gives weightBit 5 and weight 1.0;
     * adding FLAG_FULL then gives 7 and 2.0. Any weight set through setWeight or read from JSON is
     * replaced here.
     */
    public void addWeightFlags(int flags) {
        weightBit |= flags;
        weight = 0.0d;
        if ((weightBit & FLAG_FIRST_HALF) > 0) {
            weight += FIRST_HALF_WEIGHT;
        }

        if ((weightBit & FLAG_FULL) > 0) {
            weight += FULL_WEIGHT;
        }

        if ((weightBit & FLAG_SECOND_HALF) > 0) {
            weight += SECOND_HALF_WEIGHT;
        }
    }

    public String getBssid() {
        return bssid;
    }

    public long getDuration() {
        return duration;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public String getSsid() {
        return ssid;
    }

    public double getWeight() {
        return weight;
    }

    public int getWeightBit() {
        return weightBit;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Replaces the bits without recomputing weight. The weight only follows the new bits on the
     * next addWeightFlags call.
     */
    public void setWeightBit(int weightBit) {
        this.weightBit = weightBit;
    }
}
