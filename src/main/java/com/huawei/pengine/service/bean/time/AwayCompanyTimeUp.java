/*
 * Converts predicted leave-company times between ScheduleTimes and a JsonBean list serialized
 * under "LeaveCompanyTime". transform maps every Time to a bean with a one-element values list and
 * the same confidence. reverse hands the beans to PredictionUtils.toScheduleTimes.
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

public class AwayCompanyTimeUp implements ProfileBeanOps<ScheduleTimes, AwayCompanyTimeUp> {
    /**
     * Serialized as "LeaveCompanyTime", so JSON produced or read here uses that key rather than
     * awayCompanyTimes.
     */
    @SerializedName("LeaveCompanyTime")
    private List<JsonBean> awayCompanyTimes;

    public List<JsonBean> getAwayCompanyTimes() {
        return awayCompanyTimes;
    }

    public void setAwayCompanyTimes(List<JsonBean> awayCompanyTimes) {
        this.awayCompanyTimes = awayCompanyTimes;
    }

    @Override
    public ScheduleTimes reverse(AwayCompanyTimeUp up) {
        Assert.assertNotNull(up);

        return PredictionUtils.toScheduleTimes(up.getAwayCompanyTimes());
    }

    @Override
    public AwayCompanyTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        // One bean per Time: the time string goes into a singleton values list and the confidence
        // is copied unchanged.
        List<JsonBean> beans = LazyStream.of(scheduleTimes.getTimes())
            .map(time -> {
                JsonBean bean = new JsonBean();
                bean.setValues(Collections.singletonList(time.getTimeValue()));
                bean.setConfidence(time.getConfidence());
                return bean;
            }).toList();

        AwayCompanyTimeUp up = new AwayCompanyTimeUp();
        up.setAwayCompanyTimes(beans);

        return up;
    }
}
