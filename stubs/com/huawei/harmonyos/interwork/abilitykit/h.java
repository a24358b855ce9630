// Stand-in for the interwork SDK's ability-manager facade. With no distributed environment on this machine, no
// remote ability can be reached: connecting fails with b_2; disconnecting has nothing to tear down.
package com.huawei.harmonyos.interwork.abilitykit;

import com.huawei.harmonyos.interwork.b_2;
import com.huawei.harmonyos.interwork.base.content.Intent;
import com.huawei.harmonyos.interwork.e.a.a_2;

public class h {
    private h() {
    }

    public static void e(Intent intent, a_2 connection) throws b_2 {
        if (intent == null || intent.getElement() == null || connection == null) {
            throw new IllegalArgumentException("intent or connection missing");
        }
        throw new b_2("remote ability not reachable: " + intent.getElement().getDeviceId());
    }

    public static void f(a_2 connection) throws b_2 {
        if (connection == null) {
            throw new IllegalArgumentException("connection missing");
        }
    }
}
