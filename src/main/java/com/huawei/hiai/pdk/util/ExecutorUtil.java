/*
 * Runs background tasks on one process-wide pool that is built when the class loads. Callers reach
 * the pool through getInstance and pass it Runnables.
 */
package com.huawei.hiai.pdk.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pool for the SDK's background requests.
 */
public class ExecutorUtil {
    private static final int THREAD_COUNT = 4;

    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ExecutorUtil INSTANCE = new ExecutorUtil();

    private final Executor executor;

    private ExecutorUtil() {
        // Core and maximum sizes are both 4 and the queue has no bound, so a fifth concurrent task
        // waits in the queue instead of starting another thread.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Even the four core threads exit after 30 idle seconds, so an idle process holds no pool
        // threads and the next task starts a fresh one.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ExecutorUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the task on the pool.
     *
     * @param task task
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
