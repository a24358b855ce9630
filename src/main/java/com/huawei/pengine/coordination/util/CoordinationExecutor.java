/*
 * Hands out one shared executor for coordination tasks, built lazily on first request unless
 * setExecutor installed another first; both accessors synchronize on the singleton, so setting
 * null makes the next getExecutor build a fresh pool.
 */
package com.huawei.pengine.coordination.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executor for coordination tasks.
 */
public class CoordinationExecutor {
    private static final int CORE_THREAD_COUNT = 5;
    private static final int KEEP_ALIVE_SECONDS = 30;
    private static final CoordinationExecutor INSTANCE = new CoordinationExecutor();

    private Executor executor;

    private CoordinationExecutor() {
    }

    public static CoordinationExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized Executor getExecutor() {
        if (executor == null) {
            ThreadPoolExecutor threadPoolExecutor =
                    new ThreadPoolExecutor(CORE_THREAD_COUNT, CORE_THREAD_COUNT,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            // Core and maximum size are both five, so only this lets idle threads exit after
            // thirty seconds.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executor = threadPoolExecutor;
        }
        return executor;
    }

    public synchronized void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
