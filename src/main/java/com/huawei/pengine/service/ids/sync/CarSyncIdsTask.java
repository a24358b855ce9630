/*
 * Asks SyncIdsProvider for a uid and waits up to five seconds for the callback. Only when that
 * request succeeds does the callback start the car sync. The latch field ties onEvent to
 * onUidResult.
 */
package com.huawei.pengine.service.ids.sync;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 将特征同步到车机的任务
 *
 */
@JobInfo(name = "HiCarSyncIdsTask")
public class CarSyncIdsTask implements RollbackListener {
    private static final int INITIAL_COUNT = 1;
    private static final long TIMEOUT_SECONDS = 5L;
    /**
     * A new latch is created on each event. It must be assigned before requestUid is called,
     * because onUidResult counts this field down.
     */
    private CountDownLatch latch;

    @Override
    public void onEvent(Session2 session, long timeout) {
        Logger.getInstance().error("HiCarSyncIdsTask start");
        SyncIdsProvider syncIdsProvider = ServiceLocator.get(SyncIdsProvider.class);
        if (syncIdsProvider != null) {
            latch = new CountDownLatch(INITIAL_COUNT);
            syncIdsProvider.requestUid((success) -> onUidResult(syncIdsProvider, success));
            try {
                // The wait ends on countdown or after 5 seconds, and its result is ignored. A
                // callback that arrives later can still call syncCarIds after onEvent has
                // returned.
                latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.getInstance().trace("HiCarSyncIdsTask await InterruptedException");
            }
        } else {
            Logger.getInstance().trace("HiCarSyncIdsTask syncIdsToDdsProvider is null");
        }
        Logger.getInstance().error("HiCarSyncIdsTask end");
    }

    private void onUidResult(SyncIdsProvider syncIdsProvider, boolean success) {
        Logger.getInstance().error("HiCarSyncIdsTask getUid " + success);
        // The count drops before syncCarIds runs, so the waiting onEvent can finish while the car
        // sync is still in progress.
        latch.countDown();
        if (success) {
            syncIdsProvider.syncCarIds();
        }
    }
}
