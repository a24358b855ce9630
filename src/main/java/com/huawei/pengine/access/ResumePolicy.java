/*
 * Two recovery policies for a job; JobInfo defaults to MIN_LOSS_CONFIG_SWITCH.
 */
package com.huawei.pengine.access;

/**
 * 表示任务恢复的策略.
 *
 */
public enum ResumePolicy {
    MIN_LOSS_CONFIG,

    MIN_LOSS_CONFIG_SWITCH
}
