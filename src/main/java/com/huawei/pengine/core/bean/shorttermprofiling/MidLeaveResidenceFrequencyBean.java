/*
 * Holds a leave-residence indicator, the last home and company cities, a departure-cities string
 * and a state string as one midUserProfiling row in column0 to column4. It is tagged with data
 * type code 20103 at construction.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidLeaveResidenceFrequencyBean extends BaseBean {
    /**
     * An int rather than a boolean, defaulting to 0; the setter accepts any int value.
     */
    @Column(name = "column0")
    private int isLeavedResidence;

    @Column(name = "column1")
    private String lastHomeCity;

    @Column(name = "column2")
    private String lastCompanyCity;

    /**
     * departCities is one plain string; this bean does not split or parse it.
     */
    @Column(name = "column3")
    private String departCities;

    @Column(name = "column4")
    private String state;

    /**
     * Calls the inherited setDataType without super. The effect is the same, since this class does
     * not override it.
     */
    public MidLeaveResidenceFrequencyBean() {
        setDataType(20103L);
    }

    public String getDepartCities() {
        return departCities;
    }

    public int getIsLeavedResidence() {
        return isLeavedResidence;
    }

    public String getLastCompanyCity() {
        return lastCompanyCity;
    }

    public String getLastHomeCity() {
        return lastHomeCity;
    }

    public String getState() {
        return state;
    }

    public void setDepartCities(String departCities) {
        this.departCities = departCities;
    }

    public void setIsLeavedResidence(int isLeavedResidence) {
        this.isLeavedResidence = isLeavedResidence;
    }

    public void setLastCompanyCity(String lastCompanyCity) {
        this.lastCompanyCity = lastCompanyCity;
    }

    public void setLastHomeCity(String lastHomeCity) {
        this.lastHomeCity = lastHomeCity;
    }

    public void setState(String state) {
        this.state = state;
    }
}
