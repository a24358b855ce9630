/*
 * Sends a prepared report string over a DisClient once the connection is established; each
 * onConnect call sends reportString once and then disconnects the client.
 */
package com.huawei.pengine.android.util;

import com.huawei.dis.DisClient;
import com.huawei.dis.DisConnectListener;
import com.huawei.pengine.util2.Logger;

/**
 * 上报回调
 *
 */
class ReportConnectCallback implements DisConnectListener {
    final HiSuggestionReporter reporter;

    final String reportString;

    final DisClient client;

    ReportConnectCallback(HiSuggestionReporter reporter, String reportString, DisClient client) {
        this.reporter = reporter;
        this.reportString = reportString;
        this.client = client;
    }

    @Override
    public void onConnect() {
        Logger.getInstance().debug("report String is :" + reportString);

        client.send(reportString);
        // After this disconnect, a new connection is needed before anything more can be sent.
        client.disconnect();
    }
}
