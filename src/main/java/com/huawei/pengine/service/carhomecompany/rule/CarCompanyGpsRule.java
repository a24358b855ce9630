/*
 * Decides, for the current uid, whether to submit an empty CarCompanyGPS result. The window runs
 * from the start of the day 30 days before the event to the event time. The method returns early
 * when processCarHome or hasRecentCarHomeGps reports true for that window. Only when both report
 * false does it submit the CarCompanyGPS result with a null value.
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

@JobInfo(group = "CarHomeCompanyGPS", name = "CarCompanyRule")
public class CarCompanyGpsRule implements WriteListener {
    private static final String COMPANY_GPS_TAG = "CompanyGPS";
    private static final int OFFSET_DAYS = 30;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        String uid = ServiceLocator.get(TextSupplier.class).getText();
        if (StringUtils.isNullOrBlank(uid)) {
            Logger.getInstance().trace("cannot get invalid id");
            return;
        }
        // The window starts at midnight of the day 30 days earlier, so it spans a little more than
        // 30 days.
        long lastMonth = DateUtils.startOfDayOf(timestamp, -OFFSET_DAYS);
        boolean isRule = HomeCompanyGpsHelper.processCarHome(
                lastMonth,
                timestamp,
                "CarCompanyGPS",
                2,
                uid
        );
        if (isRule) {
            return;
        }
        boolean isMonthGps = HomeCompanyGpsHelper.hasRecentCarHomeGps(
                lastMonth,
                timestamp,
                "CarCompanyGPS",
                COMPANY_GPS_TAG,
                uid
        );
        if (isMonthGps) {
            return;
        }
        HomeCompanyGpsHelper.submitGpsResult("CarCompanyGPS", null, uid);
    }
}
