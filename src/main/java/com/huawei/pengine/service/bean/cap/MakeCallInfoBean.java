/*
 * Records a call to a contact for capSystemAppData, with the name, phone number, duration and
 * contact ID in column0 to column3. Duration is a boxed Long that starts at 0L, so a new bean
 * reports 0 rather than null.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 联系人通话信息实体
 *
*/
@Table(name = "capSystemAppData")
public class MakeCallInfoBean extends BaseBean {
    /**
     * 联系人姓名
     */
    @Column(name = "column0")
    private String name;

    /**
     * 联系人手机号
     */
    @Column(name = "column1")
    private String phoneNumber;

    /**
     * 通话时长
     */
    @Column(name = "column2")
    private Long duration = 0L;

    /**
     * 联系人ID
     */
    @Column(name = "column3")
    private String contactId;

    public String getContactId() {
        return contactId;
    }

    /**
     * 获取通话时长
     *
     * @return 通话时长
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * 获取联系人姓名
     *
     * @return 联系人姓名
     */
    public String getName() {
        return name;
    }

    /**
     * 获取联系人电话号码
     *
     * @return 拨打电话的号码
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * Accepts null, which replaces the 0L default, so getDuration can then return null, and
     * unboxing that into a long throws NullPointerException.
     */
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
