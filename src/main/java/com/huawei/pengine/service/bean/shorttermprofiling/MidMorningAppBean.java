/*
 * Counts morning clicks for one package, split into app clicks and mini-program clicks, along with
 * a working-day flag. These fill four midUserProfiling columns under data type 20030.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of morning click app data.
 *
 */
@Table(name = "midUserProfiling")
public class MidMorningAppBean extends BaseBean {
    /**
     * Boxed Boolean set to false at creation, so it is non-null by default, though a caller may
     * still set null.
     */
    @Column(name = "column0")
    private Boolean isWorkingDay = false;
    @Column(name = "column1")
    private String packageName;
    /**
     * Primitive int counters start at 0, and the setters store whatever int they receive,
     * negatives included.
     */
    @Column(name = "column2")
    private int appClickCounts;
    @Column(name = "column3")
    private int miniProgramsClickCounts;

    {
        super.setDataType(20030L);
    }

    /**
     * Constructor of MidMorningAppBean.
     */
    public MidMorningAppBean() {
    }

    public int getAppClickCounts() {
        return appClickCounts;
    }

    public Boolean getIsWorkingDay() {
        return isWorkingDay;
    }

    public int getMiniProgramsClickCounts() {
        return miniProgramsClickCounts;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppClickCounts(int appClickCounts) {
        this.appClickCounts = appClickCounts;
    }

    public void setIsWorkingDay(Boolean isWorkingDay) {
        this.isWorkingDay = isWorkingDay;
    }

    public void setMiniProgramsClickCounts(int miniProgramsClickCounts) {
        this.miniProgramsClickCounts = miniProgramsClickCounts;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
