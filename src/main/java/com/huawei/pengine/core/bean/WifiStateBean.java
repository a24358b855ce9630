/*
 * Describes one Wi-Fi state as five strings (ssid, bssid, name, ip and mac). Each string is tagged
 * for Gson with a JSON key equal to its field name, and for storage in column0 to column4 of
 * capSystemEvent.
 */
package com.huawei.pengine.core.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemEvent")
public class WifiStateBean extends BaseBean {
    @SerializedName("ssid")
    @Column(name = "column0")
    private String ssid;

    @SerializedName("bssid")
    @Column(name = "column1")
    private String bssid;

    @SerializedName("name")
    @Column(name = "column2")
    private String name;

    @SerializedName("ip")
    @Column(name = "column3")
    private String ip;

    @SerializedName("mac")
    @Column(name = "column4")
    private String mac;

    public String getBssid() {
        return bssid;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
