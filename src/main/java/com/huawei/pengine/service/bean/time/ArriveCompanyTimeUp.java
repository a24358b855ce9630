/*
 * Converts predicted arrive-at-company times between ScheduleTimes and a Gson-serialized form that
 * keeps them as a JsonBean list under the key "ArriveCompanyTime". transform wraps each time value
 * in a one-element values list next to its confidence. reverse passes the stored bean list to
 * PredictionUtils.toScheduleTimes to rebuild the ScheduleTimes.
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

public class ArriveCompanyTimeUp implements ProfileBeanOps<ScheduleTimes, ArriveCompanyTimeUp> {
    /**
     * Gson reads and writes this list under "ArriveCompanyTime" instead of the field name.
     */
    @SerializedName("ArriveCompanyTime")
    private List<JsonBean> arriveCompanyTimes;

    public List<JsonBean> getArriveCompanyTimes() {
        return arriveCompanyTimes;
    }

    public void setArriveCompanyTimes(List<JsonBean> arriveCompanyTimes) {
        this.arriveCompanyTimes = arriveCompanyTimes;
    }

    @Override
    public ScheduleTimes reverse(ArriveCompanyTimeUp up) {
        Assert.assertNotNull(up);

        return PredictionUtils.toScheduleTimes(up.getArriveCompanyTimes());
    }

    @Override
    public ArriveCompanyTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        // Makes one bean per Time, in input order; for example, a time with confidence 0.8 becomes
        // a bean with values [that timeValue] and confidence 0.8.
        List<JsonBean> beans = LazyStream.of(scheduleTimes.getTimes())
            .map(time -> {
                JsonBean bean = new JsonBean();
                bean.setValues(Collections.singletonList(time.getTimeValue()));
                bean.setConfidence(time.getConfidence());
                return bean;
            }).toList();

        ArriveCompanyTimeUp up = new ArriveCompanyTimeUp();
        up.setArriveCompanyTimes(beans);

        return up;
    }
}
