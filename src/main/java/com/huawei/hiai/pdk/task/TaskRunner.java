package com.huawei.hiai.pdk.task;

import android.content.Context;

/**
 * Task runner Interface.
 */
public interface TaskRunner<T, V, CALLBACK> {
    /**
     * Initialize algorithm.
     *
     * @param context context
     * @param input input
     * @param callBack callback
     * @return Whether the initialization succeeds.
     */
    boolean initialize(Context context, T input, CALLBACK callBack);

    /**
     * submit the data to algorithm.
     *
     * @param data data to process
     */
    void submit(V data);

    /**
     * Deinitialize algorithm.
     */
    void cancel();

    /**
     * destroy
     * <p>
     * release the resources.
     */
    void destroy();
}
