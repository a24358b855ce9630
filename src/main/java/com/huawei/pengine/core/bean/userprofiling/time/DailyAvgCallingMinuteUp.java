/*
 * Converts between DailyAvgCallingMinute and its serialized form, a list of JsonBean entries under
 * the DailyAverageCallingMinute key. transform writes each entry as a one-value string list
 * holding the duration, plus its confidence. reverse flattens every value of every JsonBean into
 * its own DailyAvgCalling, so one bean with several values yields several entries sharing that
 * bean's confidence. Both methods assert a non-null argument and return a new object.
 */
package com.huawei.pengine.core.bean.userprofiling.time;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

public class DailyAvgCallingMinuteUp implements ProfileBeanOps<DailyAvgCallingMinute, DailyAvgCallingMinuteUp> {
    @SerializedName("DailyAverageCallingMinute")
    private List<JsonBean> dailyAvgCallingMinutes;

    public DailyAvgCallingMinuteUp() {

    }

    public List<JsonBean> getDailyAvgCallingMinutes() {
        return dailyAvgCallingMinutes;
    }

    public void setDailyAvgCallingMinutes(List<JsonBean> dailyAvgCallingMinutes) {
        this.dailyAvgCallingMinutes = dailyAvgCallingMinutes;
    }

    @Override
    public DailyAvgCallingMinute reverse(DailyAvgCallingMinuteUp up) {
        Assert.assertNotNull(up);

        List<JsonBean> jsonBeans = up.getDailyAvgCallingMinutes();
        DailyAvgCallingMinute avgCallingMinute = new DailyAvgCallingMinute();

        avgCallingMinute.setDailyAvgCallings(
            LazyStream.of(jsonBeans).flatMap(jsonBean -> {
                List<String> values = jsonBean.getValues();

                return LazyStream.of(values).map(val -> {
                    DailyAvgCallingMinute.DailyAvgCalling avgCalling = new DailyAvgCallingMinute.DailyAvgCalling();

                    // A non-numeric value makes Double.parseDouble throw NumberFormatException.
                    avgCalling.setDuration(Double.parseDouble(val));
                    avgCalling.setConfidence(jsonBean.getConfidence());

                    return avgCalling;
                });
            }).toList()
        );

        return avgCallingMinute;
    }

    @Override
    public DailyAvgCallingMinuteUp transform(DailyAvgCallingMinute avgCallingMinute) {
        Assert.assertNotNull(avgCallingMinute);

        List<DailyAvgCallingMinute.DailyAvgCalling> avgCallings =
            avgCallingMinute.getDailyAvgCallings();

        List<JsonBean> jsonBeans = LazyStream.of(avgCallings).map(avgCalling -> {
            JsonBean jsonBean = new JsonBean();

            double duration = avgCalling.getDuration();

            // Double.toString turns 3.5 into "3.5", which reverse parses back to the same double.
            jsonBean.setValues(Collections.singletonList(Double.toString(duration)));
            jsonBean.setConfidence(avgCalling.getConfidence());

            return jsonBean;
        }).toList();

        DailyAvgCallingMinuteUp callingMinuteUp = new DailyAvgCallingMinuteUp();

        callingMinuteUp.setDailyAvgCallingMinutes(jsonBeans);

        return callingMinuteUp;
    }
}
