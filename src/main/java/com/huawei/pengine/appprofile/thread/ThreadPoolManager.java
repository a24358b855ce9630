/*
 * Holds the one ThreadPoolExecutor shared by all named pools, along with a map from name to
 * NamedThreadPool. Callers get pools through getPool, and each pool then queues its tasks onto
 * this executor.
 */
package com.huawei.pengine.appprofile.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    private static final int POOL_CORE_SIZE = 20;

    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    final Map<String, NamedThreadPool> pools = new ConcurrentHashMap<>();

    final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // With 20 core threads as the maximum and an unbounded queue, the executor never runs more
        // than 20 threads.
        this.executor = new ThreadPoolExecutor(POOL_CORE_SIZE, POOL_CORE_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Core threads stop after 30 idle seconds, so an unused executor holds no threads.
        this.executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    private NamedThreadPool createPool(String name, int size, String it) {
        // Pool size is capped at the executor's thread count; a request for 25 becomes 20.
        return new NamedThreadPool(this, name, size > POOL_CORE_SIZE ? POOL_CORE_SIZE : size);
    }

    public NamedThreadPool getPool(String name, int size) {
        NamedThreadPool pool = this.pools.get(name);
        // computeIfAbsent makes sure only one pool exists per name, and the first caller's size is
        // the one kept.
        return pool != null ? pool : this.pools.computeIfAbsent(name, it -> this.createPool(name, size, it));
    }
}
