/*
 * Job listener that, on each event, checks whether the device is a car system and if so disables
 * the Switchable service taken from the service locator; elsewhere it does nothing, and its
 * arguments are ignored.
 */
package com.huawei.pengine.android.priority;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.callback.ReadListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.provider.Switchable;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.common.ioc.ServiceLocator;

/**
 * 在满足条件时还原进程优先级
 *
 */
@JobInfo(name = "processPriorityCleanupTask")
public class PriorityCleanupTask implements ReadListener {
    @Override
    public void onEvent(Session2 session2, long l) {
        if (SystemPropertiesUtil.isCar()) {
            Logger.getInstance().error("restore priority");
            ServiceLocator.get(Switchable.class).setEnabled(false);
        }
    }
}
