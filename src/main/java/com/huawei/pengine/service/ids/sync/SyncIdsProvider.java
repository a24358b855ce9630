package com.huawei.pengine.service.ids.sync;

/**
 * SyncIdsProvider
 *
 */
public interface SyncIdsProvider {
    /**
     * 同步特征到ids库
     *
     */
     void syncIdsToDds();

    /**
     * 同步手机标签
     *
     */
    void syncPhoneTags();

    /**
     * 同步特征到车机
     *
     */
    void syncCarIds();

    /**
     * 请求uid
     *
     * @param syncCallback 同步结果回调
     */
    void requestUid(SyncCallback syncCallback);
}
