/*
 * Supplies the app profile module's named task pool from the shared ThreadPoolManager, with at
 * most 15 concurrently running tasks.
 */
package com.huawei.pengine.appprofile.thread;

public abstract class AppProfileThreadPool {
    private static final String POOL_NAME = "pengine_app_profile";

    private static final int POOL_SIZE = 15;

    /**
     * Each call returns the same pool for this name until that pool is shut down.
     */
    public static NamedThreadPool getThreadPool() {
        return ThreadPoolManager.getInstance().getPool(POOL_NAME, POOL_SIZE);
    }

}
