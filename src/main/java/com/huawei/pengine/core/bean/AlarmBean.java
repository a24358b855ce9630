/*
 * Holds an alarm record made of a timestamp and an info string, tagged with the capSystemEvent
 * table that several other beans here also name.
 */
package com.huawei.pengine.core.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * alarm bean
 *
 */
@Table(name = "capSystemEvent")
public class AlarmBean extends BaseBean {
    /**
     * alarmTime starts at 0L rather than null, so getAlarmTime returns 0 until a setter overwrites
     * it; setAlarmTime(null) still stores null.
     */
    @Column(name = "column0")
    private Long alarmTime = 0L;

    @Column(name = "column1")
    private String info;

    public Long getAlarmTime() {
        return alarmTime;
    }

    public String getInfo() {
        return info;
    }

    public void setAlarmTime(Long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "AlarmBean{" + "alarmTime='" + alarmTime + '\'' + ", " + "info='" + info + '\'' + '}' + super.toString();
    }
}
