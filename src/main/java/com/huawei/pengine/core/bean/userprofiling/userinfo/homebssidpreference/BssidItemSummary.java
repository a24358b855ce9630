/*
 * Gson-mapped value of the home BSSID preference: the BSSID entries under "bssids" plus an integer
 * under "timeWindow".
 */
package com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BssidItemSummary {
    @SerializedName("bssids")
    private List<BssidItem> bssidItemList;
    @SerializedName("timeWindow")
    private int timeWindow;

    public List<BssidItem> getBssidItemList() {
        return bssidItemList;
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public void setBssidItemList(List<BssidItem> newList) {
        bssidItemList = newList;
    }

    public void setTimeWindow(int newTimeWindow) {
        timeWindow = newTimeWindow;
    }
}
