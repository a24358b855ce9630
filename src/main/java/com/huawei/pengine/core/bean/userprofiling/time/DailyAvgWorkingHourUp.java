/*
 * Converts between a DailyAvgWorkingHour model and a serialized list of JsonBean entries, each
 * holding string values and one confidence. reverse reads the list from its argument and turns
 * every string value into a duration item that carries its bean's confidence. transform goes the
 * other way and writes one single-value bean per item. Both methods read only their argument and
 * return a new object, so the instance they are called on needs no fields set first.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;

public class DailyAvgWorkingHourUp
        implements ProfileBeanOps<DailyAvgWorkingHour, DailyAvgWorkingHourUp> {
    /**
     * Gson reads and writes this field under the key DailyAverageWorkingHour, so renaming the Java
     * field leaves the JSON format unchanged.
     */
    @SerializedName("DailyAverageWorkingHour")
    private java.util.List<JsonBean> dailyAvgWorkingHours;

    public java.util.List<JsonBean> getDailyAvgWorkingHours() {
        return dailyAvgWorkingHours;
    }

    public void setDailyAvgWorkingHours(
            java.util.List<JsonBean> dailyAvgWorkingHours) {
        this.dailyAvgWorkingHours = dailyAvgWorkingHours;
    }

    @Override
    public DailyAvgWorkingHour reverse(DailyAvgWorkingHourUp input) {
        Assert.assertNotNull(input);

        final java.util.List<JsonBean> dailyAvgWorkingHours = input.getDailyAvgWorkingHours();

        final DailyAvgWorkingHour dailyAvgWorkingHour = new DailyAvgWorkingHour();
        // Every value is flattened into its own item: a bean with values ["7.5", "8"] and
        // confidence 0.9 gives two items, durations 7.5 and 8.0, both at confidence 0.9. Each
        // value goes through Double.parseDouble, so a non-numeric string throws
        // NumberFormatException.
        dailyAvgWorkingHour.setDailyAvgWorkings(
                LazyStream.of(dailyAvgWorkingHours)
                        .flatMap(jsonBean -> LazyStream.of(jsonBean.getValues())
                                .map(value -> {
                                    final DailyAvgWorkingHour.DailyAvgWorking daw =
                                            new DailyAvgWorkingHour.DailyAvgWorking();
                                    daw.setDuration(Double.parseDouble(value));
                                    daw.setConfidence(jsonBean.getConfidence());
                                    return daw;
                                }))
                        .toList()
        );

        return dailyAvgWorkingHour;
    }

    @Override
    public DailyAvgWorkingHourUp transform(DailyAvgWorkingHour input) {
        Assert.assertNotNull(input);

        // Each item becomes its own bean whose only value comes from Double.toString, so a
        // duration of 8 is written as "8.0". Two values that shared one bean before reverse come
        // back as two separate beans.
        final java.util.List<JsonBean> dailyAvgWorkingHours =
                LazyStream.of(input.getDailyAvgWorkings())
                        .map(workingHour -> {
                            final JsonBean jsonBean = new JsonBean();
                            jsonBean.setValues(Collections.singletonList(
                                    Double.toString(workingHour.getDuration())));
                            jsonBean.setConfidence(workingHour.getConfidence());
                            return jsonBean;
                        })
                        .toList();

        final DailyAvgWorkingHourUp dailyAvgWorkingHourUp = new DailyAvgWorkingHourUp();
        dailyAvgWorkingHourUp.setDailyAvgWorkingHours(dailyAvgWorkingHours);

        return dailyAvgWorkingHourUp;
    }
}
