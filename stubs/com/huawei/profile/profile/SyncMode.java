// Stand-in for the device-profile service SDK: the direction of a profile sync.
package com.huawei.profile.profile;

public enum SyncMode {
    PUSH, PULL, PUSH_PULL
}
