/*
 * Converts predicted leave-home times between ScheduleTimes and a JsonBean list that Gson keys as
 * "LeaveHomeTime". transform builds one single-value bean per Time. reverse rebuilds ScheduleTimes
 * through PredictionUtils.toScheduleTimes.
 */
package com.huawei.pengine.service.bean.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class AwayHomeTimeUp implements ProfileBeanOps<ScheduleTimes, AwayHomeTimeUp> {
    /**
     * Gson uses the key "LeaveHomeTime" for this list.
     */
    @SerializedName("LeaveHomeTime")
    private List<JsonBean> leaveHomeTimes;

    public List<JsonBean> getLeaveHomeTimes() {
        return leaveHomeTimes;
    }

    public void setLeaveHomeTimes(List<JsonBean> leaveHomeTimes) {
        this.leaveHomeTimes = leaveHomeTimes;
    }

    @Override
    public ScheduleTimes reverse(AwayHomeTimeUp up) {
        Assert.assertNotNull(up);

        return PredictionUtils.toScheduleTimes(up.getLeaveHomeTimes());
    }

    @Override
    public AwayHomeTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        // Order and confidences carry over; a time at confidence 0.5 yields a bean with that one
        // value at 0.5.
        List<JsonBean> beans = LazyStream.of(scheduleTimes.getTimes())
            .map(time -> {
                JsonBean bean = new JsonBean();
                bean.setValues(Collections.singletonList(time.getTimeValue()));
                bean.setConfidence(time.getConfidence());
                return bean;
            }).toList();

        AwayHomeTimeUp up = new AwayHomeTimeUp();
        up.setLeaveHomeTimes(beans);

        return up;
    }
}
