/*
 * Holds one account profile for capSystemAppData, with the source package, account, sex, name,
 * age, phone number and email in column0 to column6. Every value, age included, is a String, so
 * age must be parsed before any arithmetic and may not be numeric at all. The layout matches
 * HuaweiHealthAccountBean for column0 to column5; that bean stops there and has no email.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 华为云帐号实体
 *
*/
@Table(name = "capSystemAppData")
public class HuaweiCloudAccountBean extends BaseBean {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 华为云帐号地址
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

    /**
     * 电子邮件地址
     */
    @Column(name = "column6")
    private String emailAddress;

    public String getAccount() {
        return account;
    }

    public String getAge() {
        return age;
    }

    public String getEmailAddress() {
        return emailAddress;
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

    /**
     * Age stays text, so "30" and " 30" are different values to any equals check.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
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

    @Override
    public String toString() {
        // No super.toString() is appended, so only these seven fields appear, each quoted, e.g.
        // sex='null' when it is unset.
        return "HuaweiCloudAccountBean{" +
                "packageName='" + packageName + '\'' +
                ", account='" + account + '\'' +
                ", sex='" + sex + '\'' +
                ", name='" + name + '\'' +
                ", age='" + age + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                '}';
    }
}
