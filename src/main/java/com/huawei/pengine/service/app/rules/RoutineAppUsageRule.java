/*
 * Builds the app usage profile for the stretch from arriving home to leaving home and saves it as
 * the HomeAppUsage row. onEvent loads the WorkDay, ArriveHomeTime and LeaveHomeTime config values
 * as JSON and turns the arrive-home and leave-home lists into weekday offsets against the work
 * days. The routines between those offsets are queried, filtered with the HomeAppUsage tag and
 * built into a RoutineAppUsageBean. All helper steps share one confidences list, whose largest
 * value becomes the confidence. Any missing or unparsable input, or a -1 offset, ends the run
 * before anything is written.
 */
package com.huawei.pengine.service.app.rules;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.time.ArriveHomeTimeUp;
import com.huawei.pengine.service.bean.time.AwayHomeTimeUp;
import com.huawei.pengine.service.bean.time.WorkDayUp;
import com.huawei.pengine.service.bean.userprofiling.app.HomeAppUsageUpBean;
import com.huawei.pengine.service.bean.userprofiling.app.RoutineAppUsageBean;
import com.huawei.pengine.service.errors.RoutineAppUsageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Generate Routine App Usage
 */
@JobInfo(group = "RoutineAppUsage",
        name = "HomeAppUsageRule",
        depends = {"workDayRule", "homeAndCompanyTimeRule"})
public class RoutineAppUsageRule implements WriteListener {
    // Null links make the bean invalid, but an empty app list does not, so an empty list is still
    // serialized.
    private boolean isInvalid(final HomeAppUsageUpBean entity) {
        return entity == null || entity.getRoutineAppUsageBean() == null
            || entity.getRoutineAppUsageBean().getRoutineAppUsageValueBean() == null
            || entity.getRoutineAppUsageBean()
            .getRoutineAppUsageValueBean()
            .getRoutineAppUsageAppsBeanList() == null;
    }

    // Writes under uriKey HomeAppUsage with the current time; an invalid bean leaves uriValue null
    // but the row is still saved.
    private void save(final HomeAppUsageUpBean bean) {
        String value = null;
        if (!isInvalid(bean)) {
            value = JsonOps.toJson(bean);
        }
        final UserProfiling entity = new UserProfiling();
        entity.setLevel("3");
        entity.setParent("app");
        entity.setUriKey("HomeAppUsage");
        entity.setTimestamp(System.currentTimeMillis());
        entity.setUriValue(value);
        BeanDbUtils.saveOrUpdateEntity(entity);
    }

    @Override
    public void onEvent(Session2 session, final long lastTimestamp) {
        final Optional<String> respWorkDay = RoutineAppUsageHelper.loadConfigValue("WorkDay");
        final Optional<String> respArrive = RoutineAppUsageHelper.loadConfigValue("ArriveHomeTime");
        final Optional<String> respLeave = RoutineAppUsageHelper.loadConfigValue("LeaveHomeTime");
        // All three config values must be present before any JSON is parsed.
        if (!respWorkDay.isPresent() || !respArrive.isPresent() || !respLeave.isPresent()) {
            return;
        }
        final String jsonWorkDay = respWorkDay.get();
        final String jsonArrive = respArrive.get();
        final String jsonLeave = respLeave.get();
        final ArriveHomeTimeUp beanArrive = JsonOps.fromJson(jsonArrive, ArriveHomeTimeUp.class);
        final AwayHomeTimeUp beanLeave = JsonOps.fromJson(jsonLeave, AwayHomeTimeUp.class);
        final WorkDayUp beanWorkDay = JsonOps.fromJson(jsonWorkDay, WorkDayUp.class);
        // A null parse result for any of the three values stops the run without saving.
        if (beanArrive == null || beanLeave == null || beanWorkDay == null) {
            return;
        }
        final List<JsonBean> arrive = beanArrive.getArriveHomeTimes();
        final List<JsonBean> leave = beanLeave.getLeaveHomeTimes();
        final List<JsonBean> workDay = beanWorkDay.getWorkDays();
        // The initial capacity of 5 is not a limit; the list is shared by both offset calls and by
        // filterByUsageType.
        final ArrayList<Double> confidences = new ArrayList<>(5);
        // Here the arrive offset is computed first and the leave offset second, the reverse of
        // HomeToCompanyAppUsageRule, so they feed the shared list in that order.
        final long arriveWeekday = RoutineAppUsageHelper.computeWeekDayOffset(arrive, workDay, confidences);
        final long leaveWeekday = RoutineAppUsageHelper.computeWeekDayOffset(leave, workDay, confidences);
        // -1 from either offset ends the run, and this is checked only after both calls.
        if (arriveWeekday == -1 || leaveWeekday == -1) {
            return;
        }
        // The arrive offset comes first and the leave offset second, in both queryRoutines and
        // buildRoutineAppUsage.
        RoutineAppUsageBean bean = RoutineAppUsageHelper.buildRoutineAppUsage(
            RoutineAppUsageHelper.filterByUsageType(RoutineAppUsageHelper.queryRoutines(arriveWeekday, leaveWeekday),
                confidences, "HomeAppUsage"), arriveWeekday, leaveWeekday, lastTimestamp);
        // Uses the highest collected confidence, falling back to 0.7 when none was added, and
        // rounds it to two decimals.
        final double maxConfidence = LazyStream.of(confidences)
            .max()
            .orElse(0.7);
        bean.setConfidence(NumberUtil.roundTo(maxConfidence, 2));
        final HomeAppUsageUpBean upBean = new HomeAppUsageUpBean();
        upBean.setRoutineAppUsageBean(bean);
        save(upBean);
    }
}
