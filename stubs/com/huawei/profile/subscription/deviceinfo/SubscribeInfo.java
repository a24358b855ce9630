// Stand-in for the device-profile service SDK: a subscription to one device's profile changes.
package com.huawei.profile.subscription.deviceinfo;

public class SubscribeInfo {
    private final String deviceId;

    public SubscribeInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
