// Stand-in for the outside data service (NB data service client library).
package com.huawei.nb.client;

/**
 * Told when the proxy connects to or disconnects from the data service.
 */
public interface ServiceConnectCallback {
    void onConnect();

    void onDisconnect();
}
