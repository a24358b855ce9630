// Stand-in for the device-profile service SDK: callback for found service profiles.
package com.huawei.profile.service;

public interface ProfileCallback {
    void onFound(String serviceId, boolean isFound);
}
