package com.huawei.pengine.access;

/**
 * 表示任务类型.
 *
 */
public enum JobType {
    /**
     * VERSION_ONCE.
     */
    VERSION_ONCE,

    /**
     * DAY_ONCE.
     */
    DAY_ONCE,

    /**
     * JOB_ONCE.
     */
    JOB_ONCE,

    /**
     * NORMAL.
     */
    NORMAL
}
