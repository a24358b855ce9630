package com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.time;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Leave company time bean.
 *
 */
public class CarLeaveCompanyTimeBean {
    /**
     * leave Company time bean list.
     */
    @SerializedName("CarLeaveCompanyTime")
    private List<CarLeaveHomeOrCompanyTimeBean> mLeaveCompanyTimes;

    /**
     * get car leave company time.
     *
     * @return leave company time bean list
     */
    public List<CarLeaveHomeOrCompanyTimeBean> getLeaveCompanyTimes() {
        // Returns the list read from the "CarLeaveCompanyTime" key. It is null when that key is
        // absent from the JSON.
        return mLeaveCompanyTimes;
    }

    /**
     * set car leave company time.
     *
     * @param companyTimes leave company time bean
     */
    public void setLeaveCompanyTimes(List<CarLeaveHomeOrCompanyTimeBean> companyTimes) {
        // Stores the given list reference as it is, so later changes to that list show through the
        // getter.
        mLeaveCompanyTimes = companyTimes;
    }
}
