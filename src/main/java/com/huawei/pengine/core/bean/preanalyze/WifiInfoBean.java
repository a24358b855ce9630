/*
 * Tracks one Wi-Fi connection in memory: BSSID, SSID, connect and disconnect times, a disconnected
 * flag and a bit mask of weights. Weight bits only accumulate through addWeightBit, and
 * getDuration derives the connection length from the two times.
 */
package com.huawei.pengine.core.bean.preanalyze;

public class WifiInfoBean {

    private String bssid;

    private String ssid;

    private long connectTime;

    private long disconnectTime;

    private int weightBit;

    private boolean alreadyDisconnect;

    public void addWeightBit(int weightBit) {
        // Merges by bitwise OR, so bits can be added but no method clears them. For example, a
        // mask of 1 followed by addWeightBit(4) gives 5, and adding 4 again leaves 5.
        this.weightBit = weightBit | this.weightBit;
    }

    public String getBssid() {
        return bssid;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getDisconnectTime() {
        return disconnectTime;
    }

    /**
     * Returns the connection duration in seconds, or 0 if the connect time lies after the disconnect time.
     */
    public long getDuration() {
        // Example: connect 1000 and disconnect 4500 give 3, because integer division truncates.
        // Equal times give 0, and so does a disconnect time still at its default of 0 when the
        // connect time is later.
        if (connectTime > disconnectTime) {
            return 0L;
        }
        return (disconnectTime - connectTime) / 1000L;
    }

    public String getSsid() {
        return ssid;
    }

    public int getWeightBit() {
        return weightBit;
    }

    public boolean isAlreadyDisconnect() {
        return alreadyDisconnect;
    }

    public void setAlreadyDisconnect(boolean alreadyDisconnect) {
        this.alreadyDisconnect = alreadyDisconnect;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setDisconnectTime(long disconnectTime) {
        this.disconnectTime = disconnectTime;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
