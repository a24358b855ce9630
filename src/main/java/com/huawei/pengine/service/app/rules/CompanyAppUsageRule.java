/*
 * Stores routine app usage between the usual arrive-at-company and leave-company offsets on work
 * days as the CompanyAppUsage user-profile row. onEvent needs the WorkDay, ArriveCompanyTime and
 * LeaveCompanyTime config values, parses each, reduces arrival and departure to typical offsets
 * through RoutineAppUsageHelper, queries and filters routine usage between them, and passes the
 * result to saveCompanyAppUsage. Any missing or unparsable input ends the run without writing.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.time.ArriveCompanyTimeUp;
import com.huawei.pengine.service.bean.time.AwayCompanyTimeUp;
import com.huawei.pengine.service.bean.time.WorkDayUp;
import com.huawei.pengine.service.bean.userprofiling.app.CompanyAppUsageUpBean;
import com.huawei.pengine.service.bean.userprofiling.app.RoutineAppUsageBean;
import com.huawei.pengine.service.errors.RoutineAppUsageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

@JobInfo(group = "RoutineAppUsage", name = "CompanyAppUsageRule", depends = { "workDayRule", "homeAndCompanyTimeRule" })
public class CompanyAppUsageRule implements WriteListener {
    // True when any level down to the apps list is null.
    private boolean isRoutineUsageEmpty(CompanyAppUsageUpBean beanUp) {
        return beanUp == null || beanUp.getRoutineAppUsageBean() == null
                || beanUp.getRoutineAppUsageBean().getRoutineAppUsageValueBean() == null
                || beanUp.getRoutineAppUsageBean().getRoutineAppUsageValueBean()
                .getRoutineAppUsageAppsBeanList() == null;
    }

    // Writes one UserProfiling row keyed CompanyAppUsage, parent app, level 3, stamped with the
    // current time, through saveOrUpdateEntity; a bean without apps still writes the row, but with
    // a null value instead of JSON.
    private void saveCompanyAppUsage(CompanyAppUsageUpBean beanUp) {
        String uriValue = null;
        if (!isRoutineUsageEmpty(beanUp)) {
            uriValue = JsonOps.toJson(beanUp);
        }

        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel(String.valueOf(3));
        userProfiling.setParent("app");
        userProfiling.setUriKey("CompanyAppUsage");
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(uriValue);
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Optional<String> workDayUp = RoutineAppUsageHelper.loadConfigValue("WorkDay");
        Optional<String> arriveCompanyTimeUp = RoutineAppUsageHelper.loadConfigValue("ArriveCompanyTime");
        Optional<String> awayCompanyTimeUp = RoutineAppUsageHelper.loadConfigValue("LeaveCompanyTime");

        // A missing value, a failed parse or a null list each end the run silently, leaving any
        // stored row as it was.
        if (workDayUp.isPresent() && arriveCompanyTimeUp.isPresent() && awayCompanyTimeUp.isPresent()) {
            String workDayJsonStr = workDayUp.get();
            String arriveCompanyJsonStr = arriveCompanyTimeUp.get();
            String awayCompanyJsonStr = awayCompanyTimeUp.get();
            ArriveCompanyTimeUp arriveCompanyTimeBean = JsonOps.fromJson(arriveCompanyJsonStr, ArriveCompanyTimeUp.class);
            AwayCompanyTimeUp awayCompanyTimeBean = JsonOps.fromJson(awayCompanyJsonStr, AwayCompanyTimeUp.class);
            WorkDayUp workDayBean = JsonOps.fromJson(workDayJsonStr, WorkDayUp.class);
            if (arriveCompanyTimeBean != null && awayCompanyTimeBean != null && workDayBean != null) {
                List<JsonBean> arriveCompanyTimes = arriveCompanyTimeBean.getArriveCompanyTimes();
                List<JsonBean> awayCompanyTimes = awayCompanyTimeBean.getAwayCompanyTimes();
                List<JsonBean> workDays = workDayBean.getWorkDays();
                if (arriveCompanyTimes != null && awayCompanyTimes != null && workDays != null) {
                    // The same list goes to both offset calls and to the filter; its first
                    // element, rounded by NumberUtil to two places, becomes the confidence, or 0.7
                    // when the list is empty.
                    List<Double> confidences = new ArrayList(5);
                    long mostArriveCompanyTime = RoutineAppUsageHelper.computeWeekDayOffset(arriveCompanyTimes, workDays, confidences);
                    long mostAwayCompanyTime = RoutineAppUsageHelper.computeWeekDayOffset(awayCompanyTimes, workDays, confidences);
                    // -1 is the helper's result for no usable offset; both offsets must be found.
                    if (mostAwayCompanyTime != -1L && mostArriveCompanyTime != -1L) {
                        RoutineAppUsageBean routineAppUsageBean = RoutineAppUsageHelper.buildRoutineAppUsage(
                                RoutineAppUsageHelper.filterByUsageType(
                                        RoutineAppUsageHelper.queryRoutines(mostArriveCompanyTime, mostAwayCompanyTime),
                                        confidences, "CompanyAppUsage"),
                                mostArriveCompanyTime, mostAwayCompanyTime, timestamp);
                        routineAppUsageBean.setConfidence(NumberUtil.roundTo(LazyStream.fromList(confidences)
                                .findFirst().orElse(0.7), 2));

                        CompanyAppUsageUpBean beanUp = new CompanyAppUsageUpBean();
                        beanUp.setRoutineAppUsageBean(routineAppUsageBean);
                        saveCompanyAppUsage(beanUp);
                    }
                }
            }
        }
    }
}
