/*
 * Converts between ScheduleTimes and a serialized list of sleep-time entries, each carrying string
 * values, a confidence and an integer time window. reverse keeps the first value of every entry,
 * and transform writes each time back as a one-value entry. transform collapses the result to an
 * empty list when exactly seven items have confidence 0 and an empty value. The instance's own
 * list is not read by either method.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;

public class SleepTimeUp
        implements ProfileBeanOps<ScheduleTimes, SleepTimeUp> {
    /**
     * These constants define the placeholder count in transform: items at this confidence with an
     * empty value, compared for equality with seven.
     */
    private static final double CONFIDENCE_0 = 0;
    private static final long OUTPUT_ITEM_TOTAL_NUMBER = 7L;

    /**
     * Gson uses the JSON key SleepTime for this field.
     */
    @SerializedName("SleepTime")
    private java.util.List<JsonBeanWithTimeWindow> sleepTimes;

    public java.util.List<JsonBeanWithTimeWindow> getSleepTimes() {
        return sleepTimes;
    }

    public void setSleepTimes(java.util.List<JsonBeanWithTimeWindow> sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    @Override
    public ScheduleTimes reverse(SleepTimeUp input) {
        Assert.assertNotNull(input);

        final java.util.List<JsonBeanWithTimeWindow> sleepTimes = input.getSleepTimes();

        final ScheduleTimes scheduleTimes = new ScheduleTimes();
        // Each entry yields one time taken from values.get(0), so any further values are lost, and
        // an entry with no values makes get(0) throw IndexOutOfBoundsException.
        scheduleTimes.setTimes(LazyStream.of(sleepTimes)
                .map(it -> {
                    final ScheduleTimes.Time time = new ScheduleTimes.Time();
                    time.setTimeValue(it.getValues().get(0));
                    time.setConfidence(it.getConfidence());
                    time.setTimeWindow(it.getTimeWindow());
                    return time;
                }).toList());

        return scheduleTimes;
    }

    @Override
    public SleepTimeUp transform(ScheduleTimes input) {
        Assert.assertNotNull(input);

        final SleepTimeUp sleepTimeUp = new SleepTimeUp();
        // if count of item with confidence 0 and value == "" is 7:
        if (LazyStream.of(input.getTimes())
                .filter(it -> it.getConfidence() == CONFIDENCE_0 && "".equals(it.getTimeValue()))
                .count() == OUTPUT_ITEM_TOTAL_NUMBER) {
            // The count must equal seven exactly: seven placeholders give an empty list, while
            // eight placeholders, or six plus one real time, fall to the else branch.
            sleepTimeUp.setSleepTimes(Collections.emptyList());
        } else {
            // Maps each time one to one, copying its confidence and time window; placeholder items
            // are kept as entries holding an empty string.
            sleepTimeUp.setSleepTimes(
                    LazyStream.of(input.getTimes())
                            .map(it -> {
                                final JsonBeanWithTimeWindow jsonBean = new JsonBeanWithTimeWindow();
                                jsonBean.setValues(Collections.singletonList(it.getTimeValue()));
                                jsonBean.setConfidence(it.getConfidence());
                                jsonBean.setTimeWindow(it.getTimeWindow());
                                return jsonBean;
                            })
                            .toList());
        }

        return sleepTimeUp;
    }
}
