/*
 * Converts between DailyAvgPhoneUsingHour and its serialized form, a list of JsonBean entries
 * under the DailyAverageCellphoneUsingHour key. transform writes each entry as a single-value
 * string list carrying the duration, with its confidence alongside. reverse expands every value of
 * every JsonBean into a separate DailyAvgPhoneUsing, so a bean holding several values produces
 * several entries with the same confidence. Both methods assert a non-null argument and build a
 * new object.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class DailyAvgPhoneUsingHourUp implements ProfileBeanOps<DailyAvgPhoneUsingHour, DailyAvgPhoneUsingHourUp> {
    @SerializedName("DailyAverageCellphoneUsingHour")
    private List<JsonBean> dailyAvgPhoneUsingHours;

    public DailyAvgPhoneUsingHourUp() {

    }

    public List<JsonBean> getDailyAvgPhoneUsingHours() {
        return dailyAvgPhoneUsingHours;
    }

    public void setDailyAvgPhoneUsingHours(List<JsonBean> dailyAvgPhoneUsingHours) {
        this.dailyAvgPhoneUsingHours = dailyAvgPhoneUsingHours;
    }

    @Override
    public DailyAvgPhoneUsingHour reverse(DailyAvgPhoneUsingHourUp up) {
        Assert.assertNotNull(up);

        List<JsonBean> jsonBeans = up.getDailyAvgPhoneUsingHours();
        DailyAvgPhoneUsingHour avgPhoneUsingHour = new DailyAvgPhoneUsingHour();

        avgPhoneUsingHour.setDailyAvgPhoneUsings(
            LazyStream.of(jsonBeans).flatMap(jsonBean -> {
                List<String> values = jsonBean.getValues();

                return LazyStream.of(values).map(val -> {
                    DailyAvgPhoneUsingHour.DailyAvgPhoneUsing avgPhoneUsing
                        = new DailyAvgPhoneUsingHour.DailyAvgPhoneUsing();

                    // Double.parseDouble throws NumberFormatException on a value that is not a
                    // number.
                    avgPhoneUsing.setDuration(Double.parseDouble(val));
                    avgPhoneUsing.setConfidence(jsonBean.getConfidence());

                    return avgPhoneUsing;
                });
            }).toList()
        );

        return avgPhoneUsingHour;
    }

    @Override
    public DailyAvgPhoneUsingHourUp transform(DailyAvgPhoneUsingHour avgPhoneUsingHour) {
        Assert.assertNotNull(avgPhoneUsingHour);

        List<DailyAvgPhoneUsingHour.DailyAvgPhoneUsing> avgPhoneUsings =
            avgPhoneUsingHour.getDailyAvgPhoneUsings();

        List<JsonBean> jsonBeans = LazyStream.of(avgPhoneUsings).map(avgPhoneUsing -> {
            JsonBean jsonBean = new JsonBean();

            double duration = avgPhoneUsing.getDuration();

            // Double.toString writes 5.5 as "5.5", which reverse parses back to the same double.
            // Each entry therefore becomes exactly one value.
            jsonBean.setValues(Collections.singletonList(Double.toString(duration)));
            jsonBean.setConfidence(avgPhoneUsing.getConfidence());

            return jsonBean;
        }).toList();

        DailyAvgPhoneUsingHourUp avgPhoneUsingHourUp = new DailyAvgPhoneUsingHourUp();

        avgPhoneUsingHourUp.setDailyAvgPhoneUsingHours(jsonBeans);

        return avgPhoneUsingHourUp;
    }
}
