/*
 * A job that runs once a day, as its JobInfo type says; it looks up CloneResultIdsProvider in
 * ServiceLocator and asks it to copy clone results.
 */
package com.huawei.pengine.service.ids.clone;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.JobType;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.callback.OpenListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.Logger;

/**
 * 每天一次复制克隆恢复结果数据的任务
 *
 */
@JobInfo(group = "ReportCould", name = "HiCloneResultIdsTask", type = JobType.DAY_ONCE)
public class CloneResultIdsTask implements OpenListener {
    @Override
    public void onEvent(Session2 session, long timeout) {
        Logger.getInstance().error("CloneResultIdsTask start");
        CloneResultIdsProvider cloneResultIdsProvider = ServiceLocator.get(CloneResultIdsProvider.class);
        // The provider is looked up on each event. When it is absent, the copy is skipped and only
        // a trace is written, but the end line is still logged.
        if (cloneResultIdsProvider != null) {
            cloneResultIdsProvider.copyResultIds();
        } else {
            Logger.getInstance().trace("CloneResultIdsTask copyResultIdsProvider is null");
        }
        Logger.getInstance().error("CloneResultIdsTask end");
    }

}
