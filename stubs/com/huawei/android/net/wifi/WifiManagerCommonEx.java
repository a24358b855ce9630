// Stand-in for the vendor framework's Wi-Fi extension: the metered hint is the active network's metered state.
package com.huawei.android.net.wifi;

import android.content.Context;
import android.net.ConnectivityManager;

public class WifiManagerCommonEx {
    private WifiManagerCommonEx() {
    }

    public static boolean getHwMeteredHint(Context context) {
        ConnectivityManager manager = context == null ? null : context.getSystemService(ConnectivityManager.class);
        return manager != null && manager.isActiveNetworkMetered();
    }
}
