/*
 * A job that runs once a day; it looks up SyncIdsProvider in ServiceLocator and asks it to sync
 * phone tags, logging a start line and an end line around the call.
 */
package com.huawei.pengine.service.ids.sync;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.JobType;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.callback.OpenListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.Logger;

/**
 * 同步手机标签数据的任务，一天同步一次
 *
 */
@JobInfo(group = "ReportCould", name = "HiPhoneTagSyncIdsTask", type = JobType.DAY_ONCE)
public class PhoneTagSyncIdsTask implements OpenListener {

    @Override
    public void onEvent(Session2 session, long timeout) {
        Logger.getInstance().error("HiPhoneTagSyncIdsTask start");
        SyncIdsProvider syncIdsProvider = ServiceLocator.get(SyncIdsProvider.class);
        // When no provider is found, only a trace is written and the end line is still logged. The
        // session and timeout arguments are never used.
        if (syncIdsProvider != null) {
            syncIdsProvider.syncPhoneTags();
        } else {
            Logger.getInstance().trace("HiPhoneTagSyncIdsTask syncIdsProvider is null");
        }
        Logger.getInstance().error("HiPhoneTagSyncIdsTask end");
    }
}
