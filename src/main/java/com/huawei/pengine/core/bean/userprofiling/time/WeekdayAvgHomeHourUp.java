/*
 * Converts between a WeekdayAvgHomeHour model and a serialized list of JsonBean entries, each
 * holding string values and one confidence. reverse parses every value of every bean into its own
 * duration item that keeps the bean's confidence. transform writes each item back as a bean with
 * one value. Both methods work only on their argument and build new objects, so the instance they
 * are called on needs no state.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;

public class WeekdayAvgHomeHourUp
        implements ProfileBeanOps<WeekdayAvgHomeHour, WeekdayAvgHomeHourUp> {
    /**
     * Gson maps this field to the JSON key WeekdayAverageHomeHour.
     */
    @SerializedName("WeekdayAverageHomeHour")
    private java.util.List<JsonBean> weekdayAvgHomeHours;

    public java.util.List<JsonBean> getWeekdayAvgHomeHours() {
        return weekdayAvgHomeHours;
    }

    public void setWeekdayAvgHomeHours(
            java.util.List<JsonBean> weekdayAvgHomeHours) {
        this.weekdayAvgHomeHours = weekdayAvgHomeHours;
    }


    @Override
    public WeekdayAvgHomeHour reverse(WeekdayAvgHomeHourUp input) {
        Assert.assertNotNull(input);

        final java.util.List<JsonBean> weekdayAvgHomeHours = input.getWeekdayAvgHomeHours();

        final WeekdayAvgHomeHour weekdayAvgHomeHour = new WeekdayAvgHomeHour();
        // flatMap turns one bean into as many items as it has values: a bean with values ["10",
        // "11.5"] and confidence 0.6 becomes durations 10.0 and 11.5, both at 0.6.
        // Double.parseDouble throws NumberFormatException on a string that is not a number.
        weekdayAvgHomeHour.setWeekdayAvgHomes(
                LazyStream.of(weekdayAvgHomeHours)
                        .flatMap(jsonBean -> LazyStream.of(jsonBean.getValues())
                                .map(value -> {
                                    final WeekdayAvgHomeHour.WeekdayAvgHome wah =
                                            new WeekdayAvgHomeHour.WeekdayAvgHome();
                                    wah.setDuration(Double.parseDouble(value));
                                    wah.setConfidence(jsonBean.getConfidence());
                                    return wah;
                                }))
                        .toList()
        );

        return weekdayAvgHomeHour;
    }

    @Override
    public WeekdayAvgHomeHourUp transform(WeekdayAvgHomeHour input) {
        Assert.assertNotNull(input);

        // Each item yields a bean whose single value is the duration from Double.toString, so 10
        // becomes "10.0". A bean that held several values before reverse is not regrouped.
        final java.util.List<JsonBean> weekdayAvgHomeHours =
                LazyStream.of(input.getWeekdayAvgHomes())
                        .map(weekdayAvgHomeHour -> {
                            final JsonBean jsonBean = new JsonBean();
                            jsonBean.setValues(Collections.singletonList(
                                    Double.toString(weekdayAvgHomeHour.getDuration())));
                            jsonBean.setConfidence(weekdayAvgHomeHour.getConfidence());
                            return jsonBean;
                        })
                        .toList();

        final WeekdayAvgHomeHourUp weekdayAvgHomeHourUp = new WeekdayAvgHomeHourUp();
        weekdayAvgHomeHourUp.setWeekdayAvgHomeHours(weekdayAvgHomeHours);

        return weekdayAvgHomeHourUp;
    }

}
