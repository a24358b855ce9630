// Stand-in for the interwork SDK's distributed-environment facade. This machine has no distributed environment:
// init reports failure (ErrorCodes.ERROR_1001) to its callback, un-init does nothing.
package com.huawei.harmonyos.interwork.abilitykit;

import com.huawei.harmonyos.interwork.ErrorCodes;
import com.huawei.harmonyos.interwork.b_2;
import com.huawei.harmonyos.interwork.e.a.e;

public class i {
    private i() {
    }

    public static void c(String deviceId, e callback) throws b_2 {
        if (callback == null) {
            throw new b_2("no callback");
        }
        callback.a(deviceId, ErrorCodes.ERROR_1001);
    }

    public static void e(String deviceId, e callback) throws b_2 {
        if (callback == null) {
            throw new b_2("no callback");
        }
    }
}
