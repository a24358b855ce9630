/*
 * Holds a person record for capSemanticAnalysis, with the package, name, birthday, gender and
 * birth year in column0 to column4. It implements IndividualInfo alongside ContactProfileBean, but
 * here gender is a stored field, so getGender returns null until setGender is called. getDataType
 * and getTimestamp come from BaseBean.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 人物信息实体
 *
*/
@Table(name = "capSemanticAnalysis")
public class IndividualInfoBean extends BaseBean implements IndividualInfo {
    /**
     * 包名
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * 姓名
     */
    @Column(name = "column1")
    private String standName;

    /**
     * 出生日期
     */
    @Column(name = "column2")
    private String birthday;

    /**
     * 性别
     */
    @Column(name = "column3")
    private String gender;

    /**
     * 出生日期的年份
     */
    @Column(name = "column4")
    private String birthYear;

    @Override
    public String getBirthYear() {
        return birthYear;
    }

    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getGender() {
        return gender;
    }

    /**
     * 获取包名
     */
    @Override
    public String getPackageName() {
        return packageName;
    }

    public String getStandName() {
        return standName;
    }

    /**
     * birthYear is set on its own and is not derived from birthday, so the two can disagree.
     */
    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStandName(String standName) {
        this.standName = standName;
    }
}
