package com.huawei.dis;

/**
 * Told when a DisClient has connected to the directive interaction service.
 */
public interface DisConnectListener {
    void onConnect();
}
