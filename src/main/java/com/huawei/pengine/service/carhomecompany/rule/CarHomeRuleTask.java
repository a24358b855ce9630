/*
 * Handles a write event by building the car home location for the device id read from the text
 * supplier. It first clusters car trip starts from the last LOOKBACK_DAYS days. If that yields
 * nothing, it re-submits the newest HomeGPS record. If both fail, it writes an empty CarHomeGPS
 * entry. A blank id stops the whole handler before any query.
 */
package com.huawei.pengine.service.carhomecompany.rule;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.service.text.TextSupplier;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

@JobInfo(group = "CarHomeCompanyGPS", name = "CarHomeRule")
public class CarHomeRuleTask implements WriteListener {

    private static final int LOOKBACK_DAYS = 30;

    private static final String HOME_SOURCE = "HomeGPS";

    @Override
    public void onEvent(Session2 session, long fileUpdateTime) {
        TextSupplier textSupplier = ServiceLocator.get(TextSupplier.class);
        String hwid = textSupplier.getText();
        if (StringUtils.isNullOrBlank(hwid)) {
            Logger.getInstance().trace("cannot get invalid id");
            return;
        }
        // The window runs from the day boundary LOOKBACK_DAYS back, as DateUtils computes it, up
        // to the update time itself.
        long startTime = DateUtils.startOfDayOf(fileUpdateTime, -LOOKBACK_DAYS);
        long endTime = fileUpdateTime;
        // Source 1 selects mid-table rows whose column7 equals 1.
        boolean isUpdate = HomeCompanyGpsHelper.processCarHome(startTime, endTime,
            "CarHomeGPS", 1, hwid);
        // 无结果时，检查是否有手机数据能补上.
        if (!isUpdate) {
            // HOME_SOURCE is both the uri key searched for and the JSON field read from that
            // record's value.
            isUpdate = HomeCompanyGpsHelper.hasRecentCarHomeGps(startTime, endTime,
                "CarHomeGPS", HOME_SOURCE, hwid);
        }
        // 两者都为空，提交空结果.
        if (!isUpdate) {
            HomeCompanyGpsHelper.submitGpsResult("CarHomeGPS", null, hwid);
        }
    }
}
