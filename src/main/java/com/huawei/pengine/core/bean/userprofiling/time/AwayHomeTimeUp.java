/*
 * Converts between a ScheduleTimes object and its serialized form, the LeaveHomeTime list of
 * JsonBeanWithTimeWindow entries. transform places each Time's value alone in a value list and
 * copies its confidence and time window. reverse maps each entry's first value, confidence and
 * window back into a Time. Both methods assert a non-null argument and return a new object,
 * without touching the input or the receiver.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class AwayHomeTimeUp implements ProfileBeanOps<ScheduleTimes, AwayHomeTimeUp> {
    @SerializedName("LeaveHomeTime")
    private List<JsonBeanWithTimeWindow> leaveHomeTimes;

    public AwayHomeTimeUp() {
    }

    public List<JsonBeanWithTimeWindow> getLeaveHomeTimes() {
        return leaveHomeTimes;
    }

    public void setLeaveHomeTimes(List<JsonBeanWithTimeWindow> leaveHomeTimes) {
        this.leaveHomeTimes = leaveHomeTimes;
    }

    @Override
    public ScheduleTimes reverse(AwayHomeTimeUp up) {
        Assert.assertNotNull(up);

        List<JsonBeanWithTimeWindow> timeWindows = up.getLeaveHomeTimes();
        ScheduleTimes scheduleTimes = new ScheduleTimes();

        scheduleTimes.setTimes(LazyStream.of(timeWindows).map(jsonBeanWithTimeWindow -> {
            ScheduleTimes.Time time  = new ScheduleTimes.Time();

            // Only the first value is taken. An entry with no values makes get(0) throw
            // IndexOutOfBoundsException, and extra values are discarded.
            time.setTimeValue(jsonBeanWithTimeWindow.getValues().get(0));
            time.setConfidence(jsonBeanWithTimeWindow.getConfidence());
            time.setTimeWindow(jsonBeanWithTimeWindow.getTimeWindow());

            return time;
        }).toList());

        return scheduleTimes;
    }

    @Override
    public AwayHomeTimeUp transform(ScheduleTimes scheduleTimes) {
        Assert.assertNotNull(scheduleTimes);

        List<ScheduleTimes.Time> times = scheduleTimes.getTimes();

        List<JsonBeanWithTimeWindow> timeWindows = LazyStream.of(times).map(time -> {
            JsonBeanWithTimeWindow jsonBeanWithTime = new JsonBeanWithTimeWindow();

            // The immutable single-value list is the form reverse reads with get(0).
            jsonBeanWithTime.setValues(Collections.singletonList(time.getTimeValue()));
            jsonBeanWithTime.setConfidence(time.getConfidence());
            jsonBeanWithTime.setTimeWindow(time.getTimeWindow());

            return jsonBeanWithTime;
        }).toList();

        AwayHomeTimeUp awayHomeTimeUp = new AwayHomeTimeUp();

        awayHomeTimeUp.setLeaveHomeTimes(timeWindows);

        return awayHomeTimeUp;
    }
}
