/*
 * Gson model for the company side of the car home and company profile, holding a list of
 * CarGpsBean entries read from the JSON key CarCompanyGPS. It has the same shape as CarHomeBean,
 * differing only in that key.
 */
package com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarCompanyBean extends CarHomeAndCompanyBean {
    /**
     * Gson leaves this list null when the CarCompanyGPS key is absent from the input.
     */
    @SerializedName("CarCompanyGPS")
    private List<CarHomeAndCompanyBean.CarGpsBean> gpsList;

    public List<CarHomeAndCompanyBean.CarGpsBean> getGpsList() {
        return this.gpsList;
    }

    public void setGpsList(List<CarHomeAndCompanyBean.CarGpsBean> gpsList) {
        this.gpsList = gpsList;
    }
}
