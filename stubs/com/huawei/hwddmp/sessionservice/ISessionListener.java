// Stand-in for the distributed session service SDK: the callbacks of a session server.
package com.huawei.hwddmp.sessionservice;

public interface ISessionListener {
    int onSessionOpened(Session session);

    void onSessionClosed(Session session);

    void onBytesReceived(Session session, byte[] data);

    void onMessageReceived(Session session, byte[] data);

    boolean onDataAvailable(Session session, int size);
}
