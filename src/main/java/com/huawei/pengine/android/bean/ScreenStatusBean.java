/*
 * Plain mutable pair of a timestamp and a screen-on flag with unchecked accessors; a new instance
 * reads as timestamp 0 with the screen off.
 */
package com.huawei.pengine.android.bean;

/**
 * 用于保存屏幕状态的时间戳和打开状态的实体类
 *
 */
public class ScreenStatusBean {
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 亮屏状态 true/false
     */
    private boolean screenOn;

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
