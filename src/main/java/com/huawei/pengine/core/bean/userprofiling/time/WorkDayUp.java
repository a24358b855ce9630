/*
 * Converts between a WorkDay model and a serialized list of entries, each with string values, a
 * confidence and an integer time window. reverse expands every value of every entry into its own
 * item that keeps the entry's confidence and window. transform writes each item back as a
 * one-value entry, or an empty list when exactly seven items have confidence 0 and an empty value.
 * Neither method reads the instance's own list.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;

public class WorkDayUp
        implements ProfileBeanOps<WorkDay, WorkDayUp> {
    /**
     * The transform placeholder test uses these two constants: it counts items with this
     * confidence and an empty value and compares the count with seven.
     */
    private static final double CONFIDENCE_0 = 0;
    private static final long OUTPUT_ITEM_TOTAL_NUMBER = 7L;

    /**
     * Gson maps this field to the JSON key WorkDay.
     */
    @SerializedName("WorkDay")
    private java.util.List<JsonBeanWithTimeWindow> workDays;

    public java.util.List<JsonBeanWithTimeWindow> getWorkDays() {
        return workDays;
    }

    public void setWorkDays(java.util.List<JsonBeanWithTimeWindow> workDays) {
        this.workDays = workDays;
    }

    @Override
    public WorkDay reverse(WorkDayUp input) {
        Assert.assertNotNull(input);

        final WorkDay workDay = new WorkDay();
        // Unlike the time converters, this keeps all values: an entry with values ["a", "b"],
        // confidence 0.7 and window 2 yields two items sharing 0.7 and 2. The strings are copied
        // as they are, with no parsing.
        workDay.setWorkDayItems(
                LazyStream.of(input.getWorkDays())
                        .flatMap(jsonBean -> LazyStream.of(jsonBean.getValues())
                                .map(value -> {
                                    final WorkDay.WorkDayItem workDayItem = new WorkDay.WorkDayItem();
                                    workDayItem.setValue(value);
                                    workDayItem.setConfidence(jsonBean.getConfidence());
                                    workDayItem.setTimeWindow(jsonBean.getTimeWindow());
                                    return workDayItem;
                                }))
                        .toList());

        return workDay;
    }

    @Override
    public WorkDayUp transform(WorkDay input) {
        Assert.assertNotNull(input);

        final WorkDayUp workDayUp = new WorkDayUp();
        // if count of item with confidence 0 and value == "" is 7:
        if (LazyStream.of(input.getWorkDayItems())
                .filter(it -> it.getConfidence() == CONFIDENCE_0 && "".equals(it.getValue()))
                .count() == OUTPUT_ITEM_TOTAL_NUMBER) {
            // Reached only when the count is exactly seven. Eight placeholders, or six plus one
            // real item, take the else branch instead.
            workDayUp.setWorkDays(Collections.emptyList());
        } else {
            // Each item becomes a one-value entry with its confidence and time window copied. Two
            // items split from one entry by reverse therefore come back as two entries.
            workDayUp.setWorkDays(
                    LazyStream.of(input.getWorkDayItems())
                            .map(it -> {
                                final JsonBeanWithTimeWindow jsonBeanWithTimeWindow = new JsonBeanWithTimeWindow();
                                jsonBeanWithTimeWindow.setValues(Collections.singletonList(it.getValue()));
                                jsonBeanWithTimeWindow.setConfidence(it.getConfidence());
                                jsonBeanWithTimeWindow.setTimeWindow(it.getTimeWindow());
                                return jsonBeanWithTimeWindow;
                            })
                            .toList());
        }

        return workDayUp;
    }
}
