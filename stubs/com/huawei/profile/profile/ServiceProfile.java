// Stand-in for the device-profile service SDK: one service of a device (id, type).
package com.huawei.profile.profile;

public class ServiceProfile {
    private final String id;

    private final String type;

    public ServiceProfile(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
