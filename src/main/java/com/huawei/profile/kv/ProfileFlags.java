package com.huawei.profile.kv;

/**
 * flags of a profile object
 */
public interface ProfileFlags {

    /**
     * Each flag is a single bit, so flags combine with | and are tested with &.
     */
    int FLAG_READ = 0x00000001;

    int FLAG_WRITE = 0x00000002;

    int FLAG_NOTIFY = 0x00000004;

    void notifyChange();
}
