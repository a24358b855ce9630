package com.huawei.pengine.android.clone;

/**
 * Filter for entries
 */
interface EntryFilter {
    /**
     * Check if entry matches filter
     * @param entityInfo the entry to check
     * @return true if matches, otherwise false
     */
    boolean matches(RecordMapper.RecordMap entityInfo);
}
