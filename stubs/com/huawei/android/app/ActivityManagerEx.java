// Stand-in for the vendor framework's activity-manager extension: keeps the foreground flag each process asked for.
package com.huawei.android.app;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityManagerEx {
    private static final Map<Integer, Boolean> FOREGROUND = new ConcurrentHashMap<>();

    private ActivityManagerEx() {
    }

    public static void setProcessForeground(IBinder token, int pid, boolean isForeground) throws RemoteException {
        if (token == null) {
            throw new RemoteException("no token");
        }
        FOREGROUND.put(pid, isForeground);
    }
}
