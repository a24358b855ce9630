/*
 * Stores an email address with a data time, a package name and a source data type in four
 * midUserProfiling columns, and stamps data type 20019 on every instance.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of email address short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidEmailAddressBean extends BaseBean {
    @Column(name = "column0")
    private String emailAddress;
    /**
     * The Long fields start at 0L, so a bean that was never filled reads as zero, not null.
     */
    @Column(name = "column1")
    private Long dataTime = 0L;
    @Column(name = "column2")
    private String packageName;
    /**
     * srcDataType is its own column, separate from the BaseBean data type set in the initializer;
     * setting one leaves the other unchanged.
     */
    @Column(name = "column3")
    private Long srcDataType = 0L;

    {
        super.setDataType(20019L);
    }

    public Long getDataTime() {
        return dataTime;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getSrcDataType() {
        return srcDataType;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSrcDataType(Long srcDataType) {
        this.srcDataType = srcDataType;
    }
}
