package com.huawei.pengine.service.ids.sync;

/**
 * 同步回调
 *
 */
public interface SyncCallback {
    /**
     * 同步结果回调
     *
     * @param success 同步结果
     */
    void onSyncResult(boolean success);
}
