// Stand-in for the device-profile service SDK: a device profile with its service profiles.
package com.huawei.profile.profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceProfileEx extends DeviceProfile {
    private final List<ServiceProfile> services = new ArrayList<>();

    public DeviceProfileEx(String id, String type, Map<String, Object> attributes) {
        super(id, type, attributes);
    }

    public List<ServiceProfile> getServices() {
        return services;
    }
}
