/*
 * Wraps a list of per-BSSID summaries for Gson, which reads and writes the list under the JSON key
 * "bssids". It is not a table row.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MidBssidSummaryBean {
    /**
     * Package-private and never initialised, so the getter returns null when the JSON has no
     * "bssids" key.
     */
    @SerializedName("bssids")
    List<SingleBssidSummaryBean> summaryBeans;

    public List<SingleBssidSummaryBean> getSummaryBeans() {
        return summaryBeans;
    }

    public void setSummaryBeans(List<SingleBssidSummaryBean> summaryBeans) {
        this.summaryBeans = summaryBeans;
    }
}
