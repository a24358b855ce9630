/*
 * Serializes a list of wake times to a JSON object with one "WakeTime" array. toJson turns each
 * TimeBean in days into a JsonBean that carries only its time string plus its confidence. It puts
 * the result in a private payload and writes it with a Gson instance that allows NaN and infinite
 * doubles.
 */
package com.huawei.pengine.service.bean.userprofiling;

import app.stream.collect.LazyStream;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;

import java.util.ArrayList;
import java.util.List;

public class WakeTimeUpBean {
    private List<TimeBean> days;

    private class WakeTimePayload {
        @SerializedName("WakeTime")
        private List<JsonBean> wakeTime;

        public List<JsonBean> getWakeTime() {
            return wakeTime;
        }

        public void setWakeTime(List<JsonBean> wakeTime) {
            this.wakeTime = wakeTime;
        }
    }

    /**
     * The values list always has exactly one entry: the bean's time string, paired with its
     * confidence.
     */
    private JsonBean getJsonBean(TimeBean timeBean) {
        JsonBean jsonBean = new JsonBean();
        List<String> list = new ArrayList<>(1);
        list.add(timeBean.getTime());
        jsonBean.setValues(list);
        jsonBean.setConfidence(timeBean.getConfidence());
        return jsonBean;
    }

    public List<TimeBean> getDays() {
        return days;
    }

    public void setDays(List<TimeBean> days) {
        this.days = days;
    }

    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        // Lets a NaN or infinite confidence be written instead of making Gson throw.
        builder.serializeSpecialFloatingPointValues();
        Gson gson = builder.create();
        WakeTimePayload payload = new WakeTimePayload();
        payload.setWakeTime(LazyStream.of(days).map(o -> getJsonBean(o)).toList());
        return gson.toJson(payload);
    }
}
