/*
 * Converts between ScheduleTimes and a serialized list of time entries, each with string values, a
 * confidence and an integer time window. reverse keeps the first value of each entry together with
 * its confidence and window. transform wraps each time value back into a one-value entry, except
 * that it emits an empty list when exactly seven items are placeholders, meaning confidence 0 and
 * an empty value. Neither method reads or changes the instance it is called on.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;

public class GetUpTimeUp
        implements ProfileBeanOps<ScheduleTimes, GetUpTimeUp> {
    /**
     * These two constants drive the placeholder test in transform: the count of items with this
     * confidence and an empty value is compared against seven.
     */
    private static final double CONFIDENCE_0 = 0;
    private static final long OUTPUT_ITEM_TOTAL_NUMBER = 7L;

    /**
     * Gson maps this field to the JSON key WakeupTime.
     */
    @SerializedName("WakeupTime")
    private java.util.List<JsonBeanWithTimeWindow> getUpTimes;

    public java.util.List<JsonBeanWithTimeWindow> getGetUpTimes() {
        return getUpTimes;
    }

    public void setGetUpTimes(java.util.List<JsonBeanWithTimeWindow> getUpTimes) {
        this.getUpTimes = getUpTimes;
    }

    @Override
    public ScheduleTimes reverse(GetUpTimeUp input) {
        Assert.assertNotNull(input);

        final java.util.List<JsonBeanWithTimeWindow> getUpTimes = input.getGetUpTimes();

        final ScheduleTimes scheduleTimes = new ScheduleTimes();
        // Only index 0 of each entry's values is read: values ["a", "b"] yield a time value of
        // "a", and "b" is dropped. An entry with an empty values list makes get(0) throw
        // IndexOutOfBoundsException.
        scheduleTimes.setTimes(LazyStream.of(getUpTimes)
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
    public GetUpTimeUp transform(ScheduleTimes input) {
        Assert.assertNotNull(input);

        final GetUpTimeUp getUpTimeUp = new GetUpTimeUp();
        // if count of item with confidence 0 and value == "" is 7:
        if (LazyStream.of(input.getTimes())
                .filter(it -> it.getConfidence() == CONFIDENCE_0 && "".equals(it.getTimeValue()))
                .count() == OUTPUT_ITEM_TOTAL_NUMBER) {
            // Only an exact count of seven reaches this branch. Seven placeholders give an empty
            // list, but six placeholders plus one real time, or eight placeholders, take the else
            // branch and are written out in full.
            getUpTimeUp.setGetUpTimes(Collections.emptyList());
        } else {
            // Each time becomes a one-value entry with its confidence and time window copied
            // unchanged, placeholders included.
            getUpTimeUp.setGetUpTimes(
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

        return getUpTimeUp;
    }
}
