/*
 * Holds one time string and its double confidence; SleepTimeUpBean and WakeTimeUpBean turn each
 * one into a single-value JsonBean.
 */
package com.huawei.pengine.service.bean.userprofiling;

public class TimeBean {
    private double confidence;
    private String time;

    public double getConfidence() {
        return confidence;
    }

    public String getTime() {
        return time;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
