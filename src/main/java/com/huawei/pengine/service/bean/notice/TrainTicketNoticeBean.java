/*
 * Reads train ticket details from a row of the capSemanticAnalysis table, with column0 to column9
 * mapped to ten String fields exposed raw through getColumnN and setColumnN. Each named getter
 * compares getDataType() with 2055. On a match it returns the field of its own name, and otherwise
 * the field one column to the right; getPackageName returns column0 only in that shifted case. The
 * fields are declared out of column order, and their names fit the 2055 layout only.
 */
package com.huawei.pengine.service.bean.notice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSemanticAnalysis")
public class TrainTicketNoticeBean extends BaseBean {

    // 出生日期
    @Column(name = "column1")
    private String birthDate;

    // 用户姓名
    @Column(name = "column0")
    private String userName;

    // 车次号
    @Column(name = "column2")
    private String trainNo;

    // 发车时间
    @Column(name = "column3")
    private String departTime;

    // 到达时间
    @Column(name = "column5")
    private String arriveTime;

    // 出发地点
    @Column(name = "column4")
    private String departLocation;

    // 到达地点
    @Column(name = "column6")
    private String arriveLocation;

    /**
     * In the shifted layout gender is read from birthYear (column8) and birth year from
     * extraBirthYear (column9).
     */
    @Column(name = "column7")
    private String gender;

    @Column(name = "column8")
    private String birthYear;

    @Column(name = "column9")
    private String extraBirthYear;

    // 数据类型为2055时字段从column0开始，否则column0为包名，其余字段依次后移一列

    public String getArriveLocation() {
        // Example: for 2055 this returns column6 (arriveLocation); otherwise it returns column7,
        // held in the gender field. longValue() is called on getDataType(), so these getters need
        // the data type set.
        return getDataType().longValue() == 2055L ? arriveLocation : gender;
    }

    public String getArriveTime() {
        // The shift follows column numbers, not field order: for other types arrival time comes
        // from the arriveLocation field (column6).
        return getDataType().longValue() == 2055L ? arriveTime : arriveLocation;
    }

    public String getBirthDate() {
        return getDataType().longValue() == 2055L ? birthDate : trainNo;
    }

    public String getBirthYear() {
        return getDataType().longValue() == 2055L ? birthYear : extraBirthYear;
    }

    public String getColumn0() {
        return userName;
    }

    public String getColumn1() {
        return birthDate;
    }

    public String getColumn2() {
        return trainNo;
    }

    public String getColumn3() {
        return departTime;
    }

    public String getColumn4() {
        return departLocation;
    }

    public String getColumn5() {
        return arriveTime;
    }

    public String getColumn6() {
        return arriveLocation;
    }

    public String getColumn7() {
        return gender;
    }

    public String getColumn8() {
        return birthYear;
    }

    public String getColumn9() {
        return extraBirthYear;
    }

    public String getDepartLocation() {
        return getDataType().longValue() == 2055L ? departLocation : arriveTime;
    }

    public String getDepartTime() {
        return getDataType().longValue() == 2055L ? departTime : departLocation;
    }

    public String getGender() {
        return getDataType().longValue() == 2055L ? gender : birthYear;
    }

    public String getPackageName() {
        // Returns an empty string rather than null for 2055, whose column0 holds the user name.
        return getDataType().longValue() == 2055L ? "" : userName;
    }

    public String getTrainNo() {
        return getDataType().longValue() == 2055L ? trainNo : departTime;
    }

    public String getUserName() {
        return getDataType().longValue() == 2055L ? userName : birthDate;
    }

    /**
     * Writes by column position only; which named getter returns the value depends on the data
     * type read later.
     */
    public void setColumn0(String column0) {
        userName = column0;
    }

    public void setColumn1(String column1) {
        birthDate = column1;
    }

    public void setColumn2(String column2) {
        trainNo = column2;
    }

    public void setColumn3(String column3) {
        departTime = column3;
    }

    public void setColumn4(String column4) {
        departLocation = column4;
    }

    public void setColumn5(String column5) {
        arriveTime = column5;
    }

    public void setColumn6(String column6) {
        arriveLocation = column6;
    }

    public void setColumn7(String column7) {
        gender = column7;
    }

    public void setColumn8(String column8) {
        birthYear = column8;
    }

    public void setColumn9(String column9) {
        extraBirthYear = column9;
    }
}
