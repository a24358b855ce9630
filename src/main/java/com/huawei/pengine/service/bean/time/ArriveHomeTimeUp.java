/*
 * Converts predicted arrive-at-home times between ScheduleTimes and a JsonBean list that Gson
 * stores under "ArriveHomeTime". transform turns each Time into a bean holding a single value and
 * its confidence. reverse delegates the rebuild of ScheduleTimes to
 * PredictionUtils.toScheduleTimes.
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

public class ArriveHomeTimeUp implements ProfileBeanOps<ScheduleTimes, ArriveHomeTimeUp> {
    /**
     * The JSON key is "ArriveHomeTime", not the Java field name.
     */
    @SerializedName("ArriveHomeTime")
    private List<JsonBean> arriveHomeTimes;

    public List<JsonBean> getArriveHomeTimes() {
        return arriveHomeTimes;
    }

    public void setArriveHomeTimes(List<JsonBean> arriveHomeTimes) {
        this.arriveHomeTimes = arriveHomeTimes;
    }

    @Override
    public ScheduleTimes reverse(ArriveHomeTimeUp up) {
        Assert.assertNotNull(up);

        return PredictionUtils.toScheduleTimes(up.getArriveHomeTimes());
    }

    @Override
    public ArriveHomeTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        // Keeps input order and count, so three times give three beans, each with one value.
        List<JsonBean> beans = LazyStream.of(scheduleTimes.getTimes())
            .map(time -> {
                JsonBean bean = new JsonBean();
                bean.setValues(Collections.singletonList(time.getTimeValue()));
                bean.setConfidence(time.getConfidence());
                return bean;
            }).toList();

        ArriveHomeTimeUp up = new ArriveHomeTimeUp();
        up.setArriveHomeTimes(beans);

        return up;
    }
}
