/*
 * Converts between a ScheduleTimes object and its serialized form, the ArriveCompanyTime list of
 * JsonBeanWithTimeWindow entries. transform wraps each Time's value in a one-element value list
 * and copies its confidence and time window. reverse takes the first value of each entry back as
 * the time value, with the same confidence and window. Both methods assert a non-null argument and
 * return a new object, leaving the input and the receiver unchanged.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class ArriveCompanyTimeUp implements ProfileBeanOps<ScheduleTimes, ArriveCompanyTimeUp> {
    @SerializedName("ArriveCompanyTime")
    private List<JsonBeanWithTimeWindow> arriveCompanyTimes;

    public ArriveCompanyTimeUp() {
    }

    public List<JsonBeanWithTimeWindow> getArriveCompanyTimes() {
        return arriveCompanyTimes;
    }

    public void setArriveCompanyTimes(List<JsonBeanWithTimeWindow> arriveCompanyTimes) {
        this.arriveCompanyTimes = arriveCompanyTimes;
    }

    @Override
    public ScheduleTimes reverse(ArriveCompanyTimeUp up) {
        Assert.assertNotNull(up);

        List<JsonBeanWithTimeWindow> timeWindows = up.getArriveCompanyTimes();
        ScheduleTimes scheduleTimes = new ScheduleTimes();

        scheduleTimes.setTimes(LazyStream.of(timeWindows).map(jsonBeanWithTimeWindow -> {
            ScheduleTimes.Time time  = new ScheduleTimes.Time();

            // Only the first value is read. An entry with an empty value list makes get(0) throw
            // IndexOutOfBoundsException, and any extra values are dropped.
            time.setTimeValue(jsonBeanWithTimeWindow.getValues().get(0));
            time.setConfidence(jsonBeanWithTimeWindow.getConfidence());
            time.setTimeWindow(jsonBeanWithTimeWindow.getTimeWindow());

            return time;
        }).toList());

        return scheduleTimes;
    }

    @Override
    public ArriveCompanyTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        List<ScheduleTimes.Time> times = scheduleTimes.getTimes();

        List<JsonBeanWithTimeWindow> timeWindows = LazyStream.of(times).map(time -> {
            JsonBeanWithTimeWindow jsonBeanWithTime = new JsonBeanWithTimeWindow();

            // singletonList gives an immutable one-element list, which is the shape reverse reads
            // back with get(0).
            jsonBeanWithTime.setValues(Collections.singletonList(time.getTimeValue()));
            jsonBeanWithTime.setConfidence(time.getConfidence());
            jsonBeanWithTime.setTimeWindow(time.getTimeWindow());

            return jsonBeanWithTime;
        }).toList();

        ArriveCompanyTimeUp arriveCompanyTimeUp = new ArriveCompanyTimeUp();

        arriveCompanyTimeUp.setArriveCompanyTimes(timeWindows);

        return arriveCompanyTimeUp;
    }
}
