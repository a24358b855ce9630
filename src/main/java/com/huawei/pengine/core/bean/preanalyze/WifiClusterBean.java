/*
 * Maps a Wi-Fi access point, keyed by its BSSID, to a cluster in the wifiAggClusterCache table,
 * with a notHotConfidence score in column2. The fields are only stored and returned, and BaseBean
 * supplies the rest of the row state.
 */
package com.huawei.pengine.core.bean.preanalyze;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "wifiAggClusterCache")
public class WifiClusterBean extends BaseBean {

    @Column(name = "column0")
    private String wifiBssid;

    @Column(name = "column1")
    private String clusterId;

    /**
     * A primitive double, so an unset confidence reads as 0.0, and no range is enforced.
     */
    @Column(name = "column2")
    private double notHotConfidence;

    public String getClusterId() {
        return clusterId;
    }

    public double getNotHotConfidence() {
        return notHotConfidence;
    }

    public String getWifiBssid() {
        return wifiBssid;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setNotHotConfidence(double notHotConfidence) {
        this.notHotConfidence = notHotConfidence;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    @Override
    public String toString() {
        // Prints the BSSID and clusterId but not notHotConfidence, then BaseBean's string.
        return "WifiClusterBean{" + "wifiBssid='" + wifiBssid + '\'' + "clusterId='" + clusterId + '\'' + '}'
                + super.toString();
    }
}
