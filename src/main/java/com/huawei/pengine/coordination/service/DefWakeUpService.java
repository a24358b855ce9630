/*
 * A bound service whose binder exposes one wake call that registers the DataSender server. The
 * binder is created on the first bind and reused by later binds to the same service instance.
 */
package com.huawei.pengine.coordination.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.pengine.coordination.IDefWakeService;
import com.huawei.pengine.coordination.send.DataSender;
import com.huawei.pengine.util2.Logger;

/**
 * 协同唤醒服务
 */
public class DefWakeUpService extends Service {

    private IBinder binder;

    public IBinder getBinder() {
        if (binder == null) {
            binder = new AbilityStub();
        }
        return binder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.getInstance().error("onBind");
        return getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service; returning
        // START_STICKY keeps it restartable.
        if (intent == null) {
            return START_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static class AbilityStub extends IDefWakeService.Stub {
        @Override
        public void wake() throws RemoteException {
            DataSender.registerServer();
            Logger.getInstance().error("connectAbility success");
        }
    }
}
