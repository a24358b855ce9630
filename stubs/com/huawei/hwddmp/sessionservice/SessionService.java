// Stand-in for the distributed session service: sessions between the app instances in this JVM. A server is
// registered under its session name; opening a session to that name connects to it (loopback: every peer device
// id is served here, and the server sees this device's id, system property ro.serialno, as the peer).
package com.huawei.hwddmp.sessionservice;

import android.os.SystemProperties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionService {
    private static final Map<String, Server> SERVERS = new ConcurrentHashMap<>();

    private SessionService() {
    }

    public static int createSessionServer(String pkgName, String sessionName, ISessionListener listener) {
        if (pkgName == null || sessionName == null || listener == null) {
            return -1;
        }
        SERVERS.put(sessionName, new Server(pkgName, listener));
        return 0;
    }

    public static int removeSessionServer(String pkgName, String sessionName) {
        Server server = SERVERS.get(sessionName);
        if (server == null || !server.pkgName.equals(pkgName)) {
            return -1;
        }
        SERVERS.remove(sessionName);
        return 0;
    }

    public static Session openSession(String mySessionName, String peerSessionName, String peerDeviceId,
        String groupId, int type) {
        Server server = peerSessionName == null ? null : SERVERS.get(peerSessionName);
        if (server == null || peerDeviceId == null || peerDeviceId.isEmpty()) {
            return null;
        }
        Server own = mySessionName == null ? null : SERVERS.get(mySessionName);
        Session local = new Session(mySessionName, peerSessionName, peerDeviceId);
        Session remote = new Session(peerSessionName, mySessionName, SystemProperties.get("ro.serialno", "localhost"));
        local.connect(remote, server.listener);
        remote.connect(local, own == null ? null : own.listener);
        if (server.listener.onSessionOpened(remote) != 0) {
            return null;
        }
        return local;
    }

    public static void closeSession(Session session) {
        if (session != null) {
            session.close();
        }
    }

    private static final class Server {
        private final String pkgName;

        private final ISessionListener listener;

        private Server(String pkgName, ISessionListener listener) {
            this.pkgName = pkgName;
            this.listener = listener;
        }
    }
}
