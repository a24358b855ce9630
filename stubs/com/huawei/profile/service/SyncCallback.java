// Stand-in for the device-profile service SDK: result of one profile sync.
package com.huawei.profile.service;

public interface SyncCallback {
    void onSyncCompleted(String deviceId, int result);
}
