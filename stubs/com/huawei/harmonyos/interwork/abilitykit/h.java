// Stand-in for the interwork SDK's ability-manager facade. Loopback: the ability of a device in the distributed
// environment (see i) is this machine's service of that name, bound through the running application; connecting to
// any other device fails with b_2. Disconnecting unbinds.
package com.huawei.harmonyos.interwork.abilitykit;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.harmonyos.interwork.b_2;
import com.huawei.harmonyos.interwork.base.bundle.ElementName;
import com.huawei.harmonyos.interwork.base.content.Intent;
import com.huawei.harmonyos.interwork.e.a.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class h {
    private static final Map<a_2, ServiceConnection> BOUND = new ConcurrentHashMap<>();

    private h() {
    }

    public static void e(Intent intent, a_2 connection) throws b_2 {
        if (intent == null || intent.getElement() == null || connection == null) {
            throw new IllegalArgumentException("intent or connection missing");
        }
        ElementName element = intent.getElement();
        Context app = currentApplication();
        if (app == null || !i.isKnownDevice(element.getDeviceId())) {
            throw new b_2("remote ability not reachable: " + element.getDeviceId());
        }
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                connection.b(element, service, 0);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                connection.a(element, 0);
            }
        };
        BOUND.put(connection, serviceConnection);
        android.content.Intent bind = new android.content.Intent().setClassName(element.getBundleName(),
            element.getAbilityName());
        if (!app.bindService(bind, serviceConnection, Context.BIND_AUTO_CREATE)) {
            BOUND.remove(connection);
            throw new b_2("ability not found: " + element.getAbilityName());
        }
    }

    public static void f(a_2 connection) throws b_2 {
        if (connection == null) {
            throw new IllegalArgumentException("connection missing");
        }
        ServiceConnection serviceConnection = BOUND.remove(connection);
        Context app = currentApplication();
        if (serviceConnection != null && app != null) {
            app.unbindService(serviceConnection);
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            return null;
        }
    }
}
