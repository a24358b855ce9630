/*
 * Records an ssid and a bssid in column0 and column1 of capSystemEvent, the same columns
 * WifiStateBean uses for those names, but without Gson keys.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemEvent")
public class WifiSwitchBean extends BaseBean {
    @Column(name = "column0")
    private String ssid;

    @Column(name = "column1")
    private String bssid;

    public String getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
