// Stand-in for the device-profile service SDK: one device's profile (id, type and its attribute map, read by L3).
package com.huawei.profile.profile;

import java.util.HashMap;
import java.util.Map;

public class DeviceProfile {
    private final String id;

    private final String type;

    private final Map<String, Object> attributes = new HashMap<>();

    public DeviceProfile(String id, String type, Map<String, Object> attributes) {
        this.id = id;
        this.type = type;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> L3() {
        return attributes;
    }
}
