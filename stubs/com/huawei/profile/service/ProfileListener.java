// Stand-in for the device-profile service SDK: listener for profile changes.
package com.huawei.profile.service;

public interface ProfileListener {
    void onProfileChanged(String deviceId);
}
