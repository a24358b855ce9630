/*
 * Runs two cleanup steps in a fixed order, each using a provider looked up from ServiceLocator:
 * first a sync through SyncIdsProvider, then deletion of clone data through
 * CloneResultIdsProvider.
 */
package com.huawei.pengine.service.ids;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.ids.clone.CloneResultIdsProvider;
import com.huawei.pengine.service.ids.sync.SyncIdsProvider;

/**
 * ids manager
 */
public class IdsManager {

    private IdsManager() {
    }

    public static void cleanIds() {
        SyncIdsProvider syncIdsToDdsProvider = ServiceLocator.get(SyncIdsProvider.class);
        // Returning here also skips the clone deletion, while a missing clone provider stops only
        // the second step.
        if (syncIdsToDdsProvider == null) {
            Logger.getInstance().error("IdsManager syncIdsToDdsProvider is null");
            return;
        }
        syncIdsToDdsProvider.syncIdsToDds();
        CloneResultIdsProvider cloneResultIdsProvider = ServiceLocator.get(CloneResultIdsProvider.class);
        if (cloneResultIdsProvider == null) {
            Logger.getInstance().error("IdsManager cloneResultIdsProvider is null");
            return;
        }
        Logger.getInstance().error("IdsManager cloneDelete start");
        cloneResultIdsProvider.deleteCloneIds();
    }
}
