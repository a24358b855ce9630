/*
 * Keeps per-contact call statistics (phone number, contact id, call count and call duration) as
 * one row of table midUserProfiling, column0 to column3. No data type is preset in a constructor,
 * so it comes from the caller or BaseBean.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidContactsInfoBean extends BaseBean {
    @Column(name = "column0")
    private String phoneNum;

    @Column(name = "column1")
    private String contactId;

    /**
     * Counts and durations are primitive longs that start at 0 and are not checked against
     * negative values.
     */
    @Column(name = "column2")
    private long callCounts;

    @Column(name = "column3")
    private long callDuration;

    public long getCallCounts() {
        return callCounts;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public String getContactId() {
        return contactId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setCallCounts(long callCounts) {
        this.callCounts = callCounts;
    }

    public void setCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
