/*
 * Reads air ticket details from a row of the capSemanticAnalysis table. Its generic columns
 * column0 to column10 map to eleven String fields, which the getColumnN and setColumnN pairs
 * expose raw. The named getters pick a field according to getDataType(): for 2053 each returns the
 * field of its own name, and for any other type each returns the field one column to the right,
 * while getPackageName returns column0. The field names therefore describe the 2053 layout only.
 */
package com.huawei.pengine.service.bean.notice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSemanticAnalysis")
public class AirTicketNoticeBean extends BaseBean {

    /**
     * In the shifted layout this field holds the package name, and departure time sits in
     * arriveTime.
     */
    @Column(name = "column0")
    private String departTime;

    // 到达时间
    @Column(name = "column1")
    private String arriveTime;

    // 航班号
    @Column(name = "column2")
    private String flightNo;

    // 用户名字
    @Column(name = "column3")
    private String userName;

    // 生日
    @Column(name = "column4")
    private String birthDate;

    // 航空公司
    @Column(name = "column5")
    private String airlineName;

    // 出发地
    @Column(name = "column6")
    private String departLocation;

    @Column(name = "column7")
    private String arriveLocation;

    @Column(name = "column8")
    private String gender;

    @Column(name = "column9")
    private String birthYear;

    /**
     * column10 is read only in the shifted layout, where birth year moves here from column9.
     */
    @Column(name = "column10")
    private String extraBirthYear;

    // 数据类型为2053时字段从column0开始，否则column0为包名，其余字段依次后移一列

    public String getAirlineName() {
        // Worked example: with data type 2053 this returns airlineName (column5); with any other
        // type it returns departLocation (column6). Each named getter calls longValue() on
        // getDataType(), so the data type must be set first.
        return getDataType().longValue() == 2053L ? airlineName : departLocation;
    }

    public String getArriveLocation() {
        return getDataType().longValue() == 2053L ? arriveLocation : gender;
    }

    public String getArriveTime() {
        return getDataType().longValue() == 2053L ? arriveTime : flightNo;
    }

    public String getBirthDate() {
        return getDataType().longValue() == 2053L ? birthDate : airlineName;
    }

    public String getBirthYear() {
        return getDataType().longValue() == 2053L ? birthYear : extraBirthYear;
    }

    public String getColumn0() {
        return departTime;
    }

    public String getColumn1() {
        return arriveTime;
    }

    public String getColumn10() {
        return extraBirthYear;
    }

    public String getColumn2() {
        return flightNo;
    }

    public String getColumn3() {
        return userName;
    }

    public String getColumn4() {
        return birthDate;
    }

    public String getColumn5() {
        return airlineName;
    }

    public String getColumn6() {
        return departLocation;
    }

    public String getColumn7() {
        return arriveLocation;
    }

    public String getColumn8() {
        return gender;
    }

    public String getColumn9() {
        return birthYear;
    }

    public String getDepartLocation() {
        return getDataType().longValue() == 2053L ? departLocation : arriveLocation;
    }

    public String getDepartTime() {
        return getDataType().longValue() == 2053L ? departTime : arriveTime;
    }

    public String getFlightNo() {
        return getDataType().longValue() == 2053L ? flightNo : userName;
    }

    public String getGender() {
        return getDataType().longValue() == 2053L ? gender : birthYear;
    }

    public String getPackageName() {
        // Returns an empty string, not null, for 2053, since that layout has no package column.
        return getDataType().longValue() == 2053L ? "" : departTime;
    }

    public String getUserName() {
        return getDataType().longValue() == 2053L ? userName : birthDate;
    }

    /**
     * The setColumnN methods write by column position only and never look at the data type, so the
     * layout in use decides which named getter later returns the value.
     */
    public void setColumn0(String column0) {
        departTime = column0;
    }

    public void setColumn1(String column1) {
        arriveTime = column1;
    }

    public void setColumn10(String column10) {
        extraBirthYear = column10;
    }

    public void setColumn2(String column2) {
        flightNo = column2;
    }

    public void setColumn3(String column3) {
        userName = column3;
    }

    public void setColumn4(String column4) {
        birthDate = column4;
    }

    public void setColumn5(String column5) {
        airlineName = column5;
    }

    public void setColumn6(String column6) {
        departLocation = column6;
    }

    public void setColumn7(String column7) {
        arriveLocation = column7;
    }

    public void setColumn8(String column8) {
        gender = column8;
    }

    public void setColumn9(String column9) {
        birthYear = column9;
    }
}
