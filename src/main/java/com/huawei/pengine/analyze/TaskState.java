package com.huawei.pengine.analyze;

/**
 * Analysis task state enumeration
 */
public enum TaskState {
    /**
     * Task is running.
     */
    RUNNING,

    /**
     * Task is finished.
     */
    FINISH
}
