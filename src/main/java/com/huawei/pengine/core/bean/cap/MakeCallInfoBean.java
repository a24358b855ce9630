/*
 * Holds a call record of name, phone number, duration and contact id in column0 to column3 of
 * capSystemAppData; PickCallInfoBean declares the same fields, columns and table.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Context aware model
 *
 */
@Table(name = "capSystemAppData")
public class MakeCallInfoBean extends BaseBean {
    @Column(name = "column0")
    private String name;
    @Column(name = "column1")
    private String phoneNumber;
    /**
     * duration is a boxed Long set to 0L, so it reads 0 until changed; setDuration(null) stores
     * null, and unboxing that value throws NullPointerException.
     */
    @Column(name = "column2")
    private Long duration = 0L;
    @Column(name = "column3")
    private String contactId;

    public String getContactId() {
        return contactId;
    }

    public Long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
