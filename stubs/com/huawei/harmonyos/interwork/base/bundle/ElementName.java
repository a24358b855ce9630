// Stand-in for the interwork SDK: names an ability (device id, bundle name, ability name).
package com.huawei.harmonyos.interwork.base.bundle;

public class ElementName {
    private final String deviceId;

    private final String bundleName;

    private final String abilityName;

    public ElementName(String deviceId, String bundleName, String abilityName) {
        this.deviceId = deviceId;
        this.bundleName = bundleName;
        this.abilityName = abilityName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getAbilityName() {
        return abilityName;
    }
}
