// Stand-in for the distributed session service SDK: one end of a byte session. Bytes sent on one end arrive at
// the listener of the other end's server.
package com.huawei.hwddmp.sessionservice;

public class Session {
    private final String sessionName;

    private final String peerSessionName;

    private final String peerDeviceId;

    private volatile boolean alive = true;

    private Session peer;

    private ISessionListener peerListener;

    Session(String sessionName, String peerSessionName, String peerDeviceId) {
        this.sessionName = sessionName;
        this.peerSessionName = peerSessionName;
        this.peerDeviceId = peerDeviceId;
    }

    void connect(Session peer, ISessionListener peerListener) {
        this.peer = peer;
        this.peerListener = peerListener;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getPeerSessionName() {
        return peerSessionName;
    }

    public String getPeerDeviceId() {
        return peerDeviceId;
    }

    public boolean isAlive() {
        return alive;
    }

    public int sendBytes(byte[] data) {
        if (!alive || data == null) {
            return -1;
        }
        if (peerListener != null) {
            peerListener.onBytesReceived(peer, data.clone());
        }
        return 0;
    }

    void close() {
        alive = false;
        if (peer != null && peer.alive) {
            peer.alive = false;
            if (peerListener != null) {
                peerListener.onSessionClosed(peer);
            }
        }
    }
}
