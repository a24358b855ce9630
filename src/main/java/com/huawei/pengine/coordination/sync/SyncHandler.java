package com.huawei.pengine.coordination.sync;

import com.huawei.pengine.coordination.data.DeviceInfo;

import java.util.List;

/**
 * Send interface.
 */
public interface SyncHandler {
    /**
     * Send peer list.
     *
     * @param peerDevices peer list.
     */
    void sendToPeers(List<DeviceInfo> peerDevices);

    /**
     * Receive from peer.
     *
     * @param request source info.
     */
    void receiveFromPeer(SyncRequest request);
}
