// Stand-in for the device-profile service SDK: results of a sync over several devices.
package com.huawei.profile.service;

import java.util.Map;

public interface SyncListener {
    void onSyncCompleted(Map<String, Integer> results);
}
