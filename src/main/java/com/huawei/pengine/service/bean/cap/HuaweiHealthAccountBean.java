/*
 * Holds a sports and health account profile for capSystemAppData, with the package, account, sex,
 * name, age and phone number in column0 to column5. It matches the cloud account bean minus the
 * email column and has no toString, so its printed form depends on BaseBean.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 运动健康数据实体
 *
*/
@Table (name = "capSystemAppData")
public class HuaweiHealthAccountBean extends BaseBean {
    /**
     * 应用包名
     */

    @Column(name = "column0")
    private String packageName;

    /**
     * 运动健康帐号地址
     */
    @Column(name = "column1")
    private String account;

    /**
     * 性别
     */
    @Column(name = "column2")
    private String sex;

    /**
     * 姓名
     */
    @Column(name = "column3")
    private String name;

    /**
     * 年龄
     */
    @Column(name = "column4")
    private String age;

    /**
     * 电话号码
     */
    @Column(name = "column5")
    private String phoneNumber;

    public String getAccount() {
        return account;
    }

    public String getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    // Age is kept as a String like the other fields, so convert it before comparing it as a
    // number.
    public void setAge(String age) {
        this.age = age;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
