// Stand-in for the interwork SDK's distributed-environment facade. The distributed environment is the devices the
// device-profile service (device.profile.api.f stand-in) lists: init succeeds for a device net id it lists and reports
// failure (ErrorCodes.ERROR_1001) for any other; un-init does nothing.
package com.huawei.harmonyos.interwork.abilitykit;

import com.huawei.harmonyos.interwork.ErrorCodes;
import com.huawei.harmonyos.interwork.b_2;
import com.huawei.harmonyos.interwork.e.a.e;
import com.huawei.profile.profile.DeviceProfile;

import device.profile.api.f;

import java.util.List;

public class i {
    private i() {
    }

    public static void c(String deviceId, e callback) throws b_2 {
        if (callback == null) {
            throw new b_2("no callback");
        }
        if (isKnownDevice(deviceId)) {
            callback.b(deviceId);
        } else {
            callback.a(deviceId, ErrorCodes.ERROR_1001);
        }
    }

    static boolean isKnownDevice(String netId) {
        List<DeviceProfile> profiles = f.v(null).B(service -> service.d(0, null));
        for (DeviceProfile profile : profiles) {
            if (netId != null && netId.equals(String.valueOf(profile.L3().get("devNetId")))) {
                return true;
            }
        }
        return false;
    }

    public static void e(String deviceId, e callback) throws b_2 {
        if (callback == null) {
            throw new b_2("no callback");
        }
    }
}
