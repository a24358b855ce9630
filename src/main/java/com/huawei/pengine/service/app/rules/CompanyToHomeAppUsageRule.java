/*
 * Stores routine app usage between leaving the company and arriving home on work days as the
 * CompanyToHomeAppUsage user-profile row. onEvent needs WorkDay plus arrive and leave times for
 * both home and company, reduces each to a typical offset, and refuses the result when the
 * company-to-home difference is longer than the home-to-company one by more than a configured
 * threshold. Otherwise it queries and filters routine usage over the company-to-home span, and
 * saveCompanyToHomeUsage sets the confidence and writes the row.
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
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.time.ArriveCompanyTimeUp;
import com.huawei.pengine.service.bean.time.ArriveHomeTimeUp;
import com.huawei.pengine.service.bean.time.AwayCompanyTimeUp;
import com.huawei.pengine.service.bean.time.AwayHomeTimeUp;
import com.huawei.pengine.service.bean.time.WorkDayUp;
import com.huawei.pengine.service.bean.userprofiling.app.CompanyToHomeAppUsageUpBean;
import com.huawei.pengine.service.bean.userprofiling.app.RoutineAppUsageBean;
import com.huawei.pengine.service.errors.RoutineAppUsageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

@JobInfo(group = "RoutineAppUsage", name = "CompanyToHomeAppUsageRule", depends = { "workDayRule", "homeAndCompanyTimeRule" })
public class CompanyToHomeAppUsageRule implements WriteListener {
    private static final String REFUSE_THRESHOLD_KEY = "refuseCompanyToHomeThreshold";
    // Read once when the class is initialised, so every run uses the same value.
    private static final int REFUSE_COMPANY_TO_HOME_THRESHOLD = ConfigUtil.getInt("RoutineAppUsage", REFUSE_THRESHOLD_KEY);

    private boolean isRoutineUsageEmpty(CompanyToHomeAppUsageUpBean beanUp) {
        return beanUp == null || beanUp.getRoutineAppUsageBean() == null
                || beanUp.getRoutineAppUsageBean().getRoutineAppUsageValueBean() == null
                || beanUp.getRoutineAppUsageBean().getRoutineAppUsageValueBean()
                .getRoutineAppUsageAppsBeanList() == null;
    }

    // Sets the confidence before serialising so it is part of the stored JSON: the first element
    // of confidences rounded to two places, or 0.7 when the list is empty. The row is keyed
    // CompanyToHomeAppUsage, parent app, level 3, and holds a null value when the apps list is
    // absent.
    private void saveCompanyToHomeUsage(CompanyToHomeAppUsageUpBean companyToHomeBeanUp, List<Double> confidences) {
        double mostUsageConfidence = LazyStream.fromList(confidences).findFirst()
                .orElse(0.7);
        companyToHomeBeanUp.getRoutineAppUsageBean()
                .setConfidence(NumberUtil.roundTo(mostUsageConfidence, 2));

        String uriValue = null;
        if (!isRoutineUsageEmpty(companyToHomeBeanUp)) {
            uriValue = JsonOps.toJson(companyToHomeBeanUp);
        }

        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel(String.valueOf(3));
        userProfiling.setParent("app");
        userProfiling.setUriKey("CompanyToHomeAppUsage");
        userProfiling.setTimestamp(System.currentTimeMillis());
        userProfiling.setUriValue(uriValue);
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        Optional<String> workDayUp = RoutineAppUsageHelper.loadConfigValue("WorkDay");

        // Without WorkDay none of the other four values is loaded.
        if (!workDayUp.isPresent()) {
            return;
        }

        Optional<String> arriveHomeTimeUp = RoutineAppUsageHelper.loadConfigValue("ArriveHomeTime");
        Optional<String> awayCompanyTimeUp = RoutineAppUsageHelper.loadConfigValue("LeaveCompanyTime");
        Optional<String> arriveCompanyTimeUp = RoutineAppUsageHelper.loadConfigValue("ArriveCompanyTime");
        Optional<String> awayHomeTimeUp = RoutineAppUsageHelper.loadConfigValue("LeaveHomeTime");

        if (arriveHomeTimeUp.isPresent() && awayCompanyTimeUp.isPresent() && arriveCompanyTimeUp.isPresent() && awayHomeTimeUp.isPresent()) {
            WorkDayUp workDayBean = JsonOps.fromJson(workDayUp.get(), WorkDayUp.class);

            if (workDayBean == null) {
                return;
            }

            String arriveHomeJsonStr = arriveHomeTimeUp.get();
            String awayCompanyJsonStr = awayCompanyTimeUp.get();
            String arriveCompanyJsonStr = arriveCompanyTimeUp.get();
            String awayHomeJsonStr = awayHomeTimeUp.get();
            ArriveHomeTimeUp arriveHomeTimeBean = JsonOps.fromJson(arriveHomeJsonStr, ArriveHomeTimeUp.class);
            AwayCompanyTimeUp awayCompanyTimeBean = JsonOps.fromJson(awayCompanyJsonStr, AwayCompanyTimeUp.class);
            ArriveCompanyTimeUp arriveCompanyTimeBean = JsonOps.fromJson(arriveCompanyJsonStr, ArriveCompanyTimeUp.class);
            AwayHomeTimeUp awayHomeTimeBean = JsonOps.fromJson(awayHomeJsonStr, AwayHomeTimeUp.class);

            if (arriveHomeTimeBean != null && awayCompanyTimeBean != null && arriveCompanyTimeBean != null && awayHomeTimeBean != null) {
                List<JsonBean> workDays = workDayBean.getWorkDays();
                // Shared by the four offset calls, in the order leave company, arrive home, leave
                // home, arrive company, and then by the filter; its first element becomes the
                // confidence.
                List<Double> confidences = new ArrayList(5);
                long mostAwayCompanyTime = RoutineAppUsageHelper.computeWeekDayOffset(awayCompanyTimeBean.getAwayCompanyTimes(), workDays, confidences);
                long mostArriveHomeTime = RoutineAppUsageHelper.computeWeekDayOffset(arriveHomeTimeBean.getArriveHomeTimes(), workDays, confidences);
                long mostAwayHomeTime = RoutineAppUsageHelper.computeWeekDayOffset(awayHomeTimeBean.getLeaveHomeTimes(), workDays, confidences);
                long mostArriveCompanyTime = RoutineAppUsageHelper.computeWeekDayOffset(arriveCompanyTimeBean.getArriveCompanyTimes(), workDays, confidences);
                // All four offsets must be found; -1 marks a missing one.
                if (mostAwayCompanyTime != -1L && mostArriveHomeTime != -1L && mostAwayHomeTime != -1L && mostArriveCompanyTime != -1L) {
                    long timeDiffCompanyToHome = RoutineAppUsageHelper.minuteDifference(mostAwayCompanyTime, mostArriveHomeTime);
                    long timeDiffHomeToCompany = RoutineAppUsageHelper.minuteDifference(mostAwayHomeTime, mostArriveCompanyTime);
                    // With a threshold of 30 and a home-to-company difference of 40, a
                    // company-to-home difference of 71 is refused and 70 is kept. A refusal
                    // returns without writing, so a stored row stays unchanged.
                    if (timeDiffCompanyToHome > REFUSE_COMPANY_TO_HOME_THRESHOLD + timeDiffHomeToCompany) {
                        return;
                    } else {
                        // Only the leave-company and arrive-home offsets bound the query; the
                        // other two serve only the comparison above.
                        RoutineAppUsageBean companyToHomeAppUsageBean = RoutineAppUsageHelper.buildRoutineAppUsage(
                                RoutineAppUsageHelper.filterByUsageType(
                                        RoutineAppUsageHelper.queryRoutines(mostAwayCompanyTime, mostArriveHomeTime),
                                        confidences, "CompanyToHomeAppUsageRule"),
                                mostAwayCompanyTime, mostArriveHomeTime, timestamp);

                        CompanyToHomeAppUsageUpBean companyToHomeBeanUp = new CompanyToHomeAppUsageUpBean();
                        companyToHomeBeanUp.setRoutineAppUsageBean(companyToHomeAppUsageBean);
                        saveCompanyToHomeUsage(companyToHomeBeanUp, confidences);
                    }
                }
            }
        }
    }
}
