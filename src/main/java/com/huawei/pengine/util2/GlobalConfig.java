package com.huawei.pengine.util2;

/**
 * GlobalConfig
 */
public abstract class GlobalConfig {
    /**
     * total_run_milliseconds
     */
    public static final long TOTAL_RUN_MILLIS = ConfigUtil.getLong("Global", "total_run_seconds") * 1000L;
    /**
     * epoch_run_milliseconds
     */
    public static final long EPOCH_RUN_MILLIS = ConfigUtil.getLong("Global", "epoch_run_seconds") * 1000L;
}
