/*
 * A job that runs once a day; it looks up ReportProvider in ServiceLocator and asks it to report
 * to the cloud. The session and timeout arguments are not passed on.
 */
package com.huawei.pengine.service.report;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.JobType;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.callback.OpenListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.util2.Logger;

/**
 * hm上报任务
 *
 */
@JobInfo(group = "ReportCould", name = "HiSuggestionHmReportCloud", type = JobType.DAY_ONCE)
public class HmReportTask implements OpenListener {
    @Override
    public void onEvent(Session2 session, long timeoutMillis) {
        ReportProvider reportProvider = ServiceLocator.get(ReportProvider.class);
        // A missing provider skips the report with only a trace line; unlike the ids tasks, no
        // start or end lines are logged.
        if (reportProvider != null) {
            reportProvider.reportCloud();
        } else {
            Logger.getInstance().trace("reportProvider is null");
        }
    }
}
