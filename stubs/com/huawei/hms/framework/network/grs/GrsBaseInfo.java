// Stand-in for the cloud-routing SDK: the routing request (serving country).
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    private String serCountry = "";

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getSerCountry() {
        return serCountry;
    }
}
