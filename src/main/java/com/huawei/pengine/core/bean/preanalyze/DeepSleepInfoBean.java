/*
 * Holds one deep-sleep span as start and end times plus an endSleep flag. It has no Table or
 * Column annotations and does not extend BaseBean, so the annotation mapping used by the other
 * beans does not cover it.
 */
package com.huawei.pengine.core.bean.preanalyze;

public class DeepSleepInfoBean {

    private long deepSleepStartTime;

    private long deepSleepEndTime;

    private boolean endSleep;

    public long getDeepSleepEndTime() {
        return deepSleepEndTime;
    }

    public long getDeepSleepStartTime() {
        return deepSleepStartTime;
    }

    public boolean isEndSleep() {
        return endSleep;
    }

    public void setDeepSleepEndTime(long deepSleepEndTime) {
        this.deepSleepEndTime = deepSleepEndTime;
    }

    public void setDeepSleepStartTime(long deepSleepStartTime) {
        this.deepSleepStartTime = deepSleepStartTime;
    }

    public void setEndSleep(boolean endSleep) {
        this.endSleep = endSleep;
    }
}
