/*
 * Converts between a WeekendAvgHomeHour model and a serialized list of JsonBean entries, each
 * holding string values and one confidence. reverse parses every string value of every bean into a
 * separate duration item that carries its bean's confidence. transform emits one single-value bean
 * per item. Both methods depend only on their argument and return new objects.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;

public class WeekendAvgHomeHourUp
        implements ProfileBeanOps<WeekendAvgHomeHour, WeekendAvgHomeHourUp> {
    /**
     * Gson reads and writes this field under the key WeekendAverageHomeHour.
     */
    @SerializedName("WeekendAverageHomeHour")
    private java.util.List<JsonBean> weekendAvgHomeHours;

    public java.util.List<JsonBean> getWeekendAvgHomeHours() {
        return weekendAvgHomeHours;
    }

    public void setWeekendAvgHomeHours(
            java.util.List<JsonBean> weekendAvgHomeHours) {
        this.weekendAvgHomeHours = weekendAvgHomeHours;
    }

    @Override
    public WeekendAvgHomeHour reverse(WeekendAvgHomeHourUp input) {
        Assert.assertNotNull(input);

        final java.util.List<JsonBean> weekendAvgHomeHours = input.getWeekendAvgHomeHours();

        final WeekendAvgHomeHour weekendAvgHomeHour = new WeekendAvgHomeHour();
        // Each bean contributes one item per value: values ["3", "4.25"] at confidence 0.8 become
        // durations 3.0 and 4.25, each at 0.8. A value that Double.parseDouble cannot read throws
        // NumberFormatException.
        weekendAvgHomeHour.setWeekendAvgHomes(
                LazyStream.of(weekendAvgHomeHours)
                        .flatMap(jsonBean -> LazyStream.of(jsonBean.getValues())
                                .map(value -> {
                                    final WeekendAvgHomeHour.WeekendAvgHome wah =
                                            new WeekendAvgHomeHour.WeekendAvgHome();
                                    wah.setDuration(Double.parseDouble(value));
                                    wah.setConfidence(jsonBean.getConfidence());
                                    return wah;
                                }))
                        .toList()
        );

        return weekendAvgHomeHour;
    }

    @Override
    public WeekendAvgHomeHourUp transform(WeekendAvgHomeHour input) {
        Assert.assertNotNull(input);

        // Each item becomes one bean holding Double.toString of its duration, so 3 is written as
        // "3.0". Several values that shared one bean before reverse come back as separate beans.
        final java.util.List<JsonBean> weekendAvgHomeHours =
                LazyStream.of(input.getWeekendAvgHomes())
                        .map(weekendAvgHomeHour -> {
                            final JsonBean jsonBean = new JsonBean();
                            jsonBean.setValues(Collections.singletonList(
                                    Double.toString(weekendAvgHomeHour.getDuration())));
                            jsonBean.setConfidence(weekendAvgHomeHour.getConfidence());
                            return jsonBean;
                        })
                        .toList();

        final WeekendAvgHomeHourUp weekendAvgHomeHourUp = new WeekendAvgHomeHourUp();
        weekendAvgHomeHourUp.setWeekendAvgHomeHours(weekendAvgHomeHours);

        return weekendAvgHomeHourUp;
    }
}
