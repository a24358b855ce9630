// Stand-in for the cloud-routing SDK: a service's URL is read from the system property
// "grs.<serviceCode>.<key>" (so a run points it at this machine); none set means no route.
package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.os.SystemProperties;

public class GrsClient {
    private final GrsBaseInfo baseInfo;

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String synGetGrsUrl(String serviceCode, String key) {
        return SystemProperties.get("grs." + serviceCode + "." + key, "");
    }
}
