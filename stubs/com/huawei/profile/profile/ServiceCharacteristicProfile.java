// Stand-in for the device-profile service SDK: the characteristics (key/value pairs) of one service.
package com.huawei.profile.profile;

import java.util.HashMap;
import java.util.Map;

public class ServiceCharacteristicProfile {
    private final Map<String, Object> profile = new HashMap<>();

    public Map<String, Object> getProfile() {
        return profile;
    }
}
