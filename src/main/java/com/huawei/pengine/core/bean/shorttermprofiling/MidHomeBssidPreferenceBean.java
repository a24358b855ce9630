/*
 * Holds three JSON strings as one midUserProfiling row, in column0 to column2: a BSSID summary,
 * the last deep-sleep event and the last Wi-Fi state event. The bean never parses or validates the
 * JSON; it stores and returns the text as given. No data type code is set here.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidHomeBssidPreferenceBean extends BaseBean {
    /**
     * A null or empty string is stored as is.
     */
    @Column(name = "column0")
    private String bssidSummaryJson;

    @Column(name = "column1")
    private String lastDeepSleepEventJson;

    @Column(name = "column2")
    private String lastWifiStateEventJson;

    public String getBssidSummaryJson() {
        return bssidSummaryJson;
    }

    public String getLastDeepSleepEventJson() {
        return lastDeepSleepEventJson;
    }

    public String getLastWifiStateEventJson() {
        return lastWifiStateEventJson;
    }

    public void setBssidSummaryJson(String bssidSummaryJson) {
        this.bssidSummaryJson = bssidSummaryJson;
    }

    public void setLastDeepSleepEventJson(String lastDeepSleepEventJson) {
        this.lastDeepSleepEventJson = lastDeepSleepEventJson;
    }

    public void setLastWifiStateEventJson(String lastWifiStateEventJson) {
        this.lastWifiStateEventJson = lastWifiStateEventJson;
    }
}
