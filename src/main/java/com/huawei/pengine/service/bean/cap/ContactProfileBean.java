/*
 * Describes one contact from a package as a capSystemAppData row, with the package in column0 and
 * the name, birthday, company, email, phone number and birth year in column1 to column6. It
 * implements IndividualInfo, so contacts and IndividualInfoBean records can be read through one
 * interface. getDataType and getTimestamp are not declared here, so this concrete class must
 * inherit them from BaseBean. Birth year is stored apart from birthday, and no setter derives one
 * from the other.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 联系人信息实体
 *
*/
@Table(name = "capSystemAppData")
public class ContactProfileBean extends BaseBean implements IndividualInfo {
    /**
     * 应用包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 姓名
     */
    @Column(name = "column1")
    private String standName;

    /**
     * 生日
     */
    @Column(name = "column2")
    private String birthday;

    /**
     * 工作单位
     */
    @Column(name = "column3")
    private String company;

    /**
     * 电子邮箱
     */
    @Column(name = "column4")
    private String emailAddress;

    /**
     * 电话号码
     */
    @Column(name = "column5")
    private String phoneNumber;

    /**
     * 出生日期的年份
     */
    @Column(name = "column6")
    private String birthYear;

    @Override
    public String getBirthYear() {
        return birthYear;
    }

    /**
     * 获取联系人生日
     *
     * @return 联系人生日
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 获取用户的公司名称
     *
     * @return 用户公司名称
     */
    public String getCompany() {
        return company;
    }

    /**
     * 获取用户的电子邮箱地址
     *
     * @return 用户的电子邮箱地址
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * 联系人无性别信息
     *
     * @return 空字符串
     */
    @Override
    public String getGender() {
        // Readers of IndividualInfo therefore get "" here rather than null, while
        // IndividualInfoBean returns null when its gender was never set, so a check has to cover
        // both cases.
        return "";
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * 获取用户的电话号码
     *
     * @return 用户的电话号码
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 获取用户的姓名
     *
     * @return 用户的姓名
     */
    public String getStandName() {
        return standName;
    }

    /**
     * Nothing keeps birthYear in step with birthday; changing birthday leaves birthYear as it was.
     */
    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStandName(String standName) {
        this.standName = standName;
    }

    @Override
    public String toString() {
        // Unlike BootBean and most beans here, this does not append super.toString(), so inherited
        // values such as the timestamp are left out of the output.
        return "ContactProfileBean{" +
                "packageName='" + packageName + '\'' +
                ", standName='" + standName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", company='" + company + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", birthYear='" + birthYear + '\'' +
                '}';
    }
}
