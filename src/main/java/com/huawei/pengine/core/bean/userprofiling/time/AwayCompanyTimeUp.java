/*
 * Converts between a ScheduleTimes object and its serialized form, a list of
 * JsonBeanWithTimeWindow entries under the LeaveCompanyTime key. transform stores each Time's
 * value as a one-element value list, together with its confidence and time window. reverse
 * rebuilds each Time from an entry's first value, confidence and window. Both methods assert a
 * non-null argument and return a new object, leaving the input and the receiver unchanged.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class AwayCompanyTimeUp implements ProfileBeanOps<ScheduleTimes, AwayCompanyTimeUp> {
    @SerializedName("LeaveCompanyTime")
    private List<JsonBeanWithTimeWindow> awayCompanyTimes;

    public AwayCompanyTimeUp() {
    }

    public List<JsonBeanWithTimeWindow> getAwayCompanyTimes() {
        return awayCompanyTimes;
    }

    public void setAwayCompanyTimes(List<JsonBeanWithTimeWindow> awayCompanyTimes) {
        this.awayCompanyTimes = awayCompanyTimes;
    }

    @Override
    public ScheduleTimes reverse(AwayCompanyTimeUp up) {
        Assert.assertNotNull(up);

        List<JsonBeanWithTimeWindow> timeWindows = up.getAwayCompanyTimes();
        ScheduleTimes scheduleTimes = new ScheduleTimes();

        scheduleTimes.setTimes(LazyStream.of(timeWindows).map(jsonBeanWithTimeWindow -> {
            ScheduleTimes.Time time  = new ScheduleTimes.Time();

            // Reads only the first value. An empty value list makes get(0) throw
            // IndexOutOfBoundsException, and any further values are lost.
            time.setTimeValue(jsonBeanWithTimeWindow.getValues().get(0));
            time.setConfidence(jsonBeanWithTimeWindow.getConfidence());
            time.setTimeWindow(jsonBeanWithTimeWindow.getTimeWindow());

            return time;
        }).toList());

        return scheduleTimes;
    }

    @Override
    public AwayCompanyTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        List<ScheduleTimes.Time> times = scheduleTimes.getTimes();

        List<JsonBeanWithTimeWindow> timeWindows = LazyStream.of(times).map(time -> {
            JsonBeanWithTimeWindow jsonBeanWithTime = new JsonBeanWithTimeWindow();

            // A one-element immutable list, which is the single value reverse reads back with
            // get(0).
            jsonBeanWithTime.setValues(Collections.singletonList(time.getTimeValue()));
            jsonBeanWithTime.setConfidence(time.getConfidence());
            jsonBeanWithTime.setTimeWindow(time.getTimeWindow());

            return jsonBeanWithTime;
        }).toList();

        AwayCompanyTimeUp awayCompanyTimeUp = new AwayCompanyTimeUp();

        awayCompanyTimeUp.setAwayCompanyTimes(timeWindows);

        return awayCompanyTimeUp;
    }
}
