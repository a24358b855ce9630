/*
 * Converts between a ScheduleTimes object and its serialized form, the ArriveHomeTime list of
 * JsonBeanWithTimeWindow entries. transform puts each Time's value into a one-element value list
 * and copies its confidence and time window. reverse turns each entry back into a Time from its
 * first value, confidence and window. Both methods assert a non-null argument and return a new
 * object, without changing the input or the receiver.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class ArriveHomeTimeUp implements ProfileBeanOps<ScheduleTimes, ArriveHomeTimeUp> {
    @SerializedName("ArriveHomeTime")
    private List<JsonBeanWithTimeWindow> arriveHomeTimes;

    public ArriveHomeTimeUp() {
    }

    public List<JsonBeanWithTimeWindow> getArriveHomeTimes() {
        return arriveHomeTimes;
    }

    public void setArriveHomeTimes(List<JsonBeanWithTimeWindow> arriveHomeTimes) {
        this.arriveHomeTimes = arriveHomeTimes;
    }

    @Override
    public ScheduleTimes reverse(ArriveHomeTimeUp up) {
        Assert.assertNotNull(up);

        List<JsonBeanWithTimeWindow> timeWindows = up.getArriveHomeTimes();
        ScheduleTimes scheduleTimes = new ScheduleTimes();

        scheduleTimes.setTimes(LazyStream.of(timeWindows).map(jsonBeanWithTimeWindow -> {
            ScheduleTimes.Time time  = new ScheduleTimes.Time();

            // Only index 0 is used. An empty value list makes get(0) throw
            // IndexOutOfBoundsException, and any values after the first are dropped.
            time.setTimeValue(jsonBeanWithTimeWindow.getValues().get(0));
            time.setConfidence(jsonBeanWithTimeWindow.getConfidence());
            time.setTimeWindow(jsonBeanWithTimeWindow.getTimeWindow());

            return time;
        }).toList());

        return scheduleTimes;
    }

    @Override
    public ArriveHomeTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        List<ScheduleTimes.Time> times = scheduleTimes.getTimes();

        List<JsonBeanWithTimeWindow> timeWindows = LazyStream.of(times).map(time -> {
            JsonBeanWithTimeWindow jsonBeanWithTime = new JsonBeanWithTimeWindow();

            // The immutable one-element list matches what reverse expects when it reads get(0).
            jsonBeanWithTime.setValues(Collections.singletonList(time.getTimeValue()));
            jsonBeanWithTime.setConfidence(time.getConfidence());
            jsonBeanWithTime.setTimeWindow(time.getTimeWindow());

            return jsonBeanWithTime;
        }).toList();

        ArriveHomeTimeUp arriveHomeTimeUp = new ArriveHomeTimeUp();

        arriveHomeTimeUp.setArriveHomeTimes(timeWindows);

        return arriveHomeTimeUp;
    }
}
