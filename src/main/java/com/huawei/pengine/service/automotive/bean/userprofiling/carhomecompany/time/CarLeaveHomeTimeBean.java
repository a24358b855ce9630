package com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.time;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * leave home time bean
 */
public class CarLeaveHomeTimeBean {
    /**
     * leave home time bean list
     */
    @SerializedName("CarLeaveHomeTime")
    private List<CarLeaveHomeOrCompanyTimeBean> mLeaveHomeTimes;

    /**
     * get car leave home time bean
     *
     * @return leave home time bean list
     */
    public List<CarLeaveHomeOrCompanyTimeBean> getLeaveHomeTimes() {
        // Returns the list read from the "CarLeaveHomeTime" key. It is null when that key is
        // absent from the JSON.
        return mLeaveHomeTimes;
    }

    /**
     * set car leave home time bean list
     *
     * @param homeTimes leave home time bean list
     */
    public void setLeaveHomeTimes(List<CarLeaveHomeOrCompanyTimeBean> homeTimes) {
        // Keeps the given list reference without copying it.
        mLeaveHomeTimes = homeTimes;
    }
}
