/*
 * Reads hotel booking details from a row of the capSemanticAnalysis table, mapping column0 to
 * column7 to eight String fields that getColumnN and setColumnN expose raw. The named getters
 * check getDataType(): for 2056 each returns its own field, and otherwise the value one column to
 * the right, with getPackageName taking column0. The field declarations are not in column order,
 * so check each @Column name rather than the field's position.
 */
package com.huawei.pengine.service.bean.notice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSemanticAnalysis")
public class HotelNoticeBean extends BaseBean {

    // 几天
    @Column(name = "column1")
    private String stayDays;

    // 酒店名字
    @Column(name = "column0")
    private String hotelName;

    // 用户名字
    @Column(name = "column3")
    private String userName;

    // 实付的钱
    @Column(name = "column2")
    private String totalPrice;

    // 出生日期
    @Column(name = "column4")
    private String birthDate;

    // 地址
    @Column(name = "column5")
    private String location;

    /**
     * Read only in the shifted layout, where check-in time moves here from column6.
     */
    @Column(name = "column7")
    private String alternateCheckInTime;

    @Column(name = "column6")
    private String checkInTime;


    // 数据类型为2056时字段从column0开始，否则column0为包名，其余字段依次后移一列
    public String getBirthDate() {
        // Example: for 2056 the birth date is column4 (birthDate); for any other type it is
        // column5, held in the location field.
        return getDataType().longValue() == 2056L ? birthDate : location;
    }

    public String getCheckInTime() {
        return getDataType().longValue() == 2056L ? checkInTime : alternateCheckInTime;
    }

    public String getColumn0() {
        return hotelName;
    }

    public String getColumn1() {
        return stayDays;
    }

    public String getColumn2() {
        return totalPrice;
    }

    public String getColumn3() {
        return userName;
    }

    public String getColumn4() {
        return birthDate;
    }

    public String getColumn5() {
        return location;
    }

    public String getColumn6() {
        return checkInTime;
    }

    public String getColumn7() {
        return alternateCheckInTime;
    }

    public String getHotelName() {
        return getDataType().longValue() == 2056L ? hotelName : stayDays;
    }

    public String getLocation() {
        return getDataType().longValue() == 2056L ? location : checkInTime;
    }

    public String getPackageName() {
        // Returns an empty string for 2056, where column0 is the hotel name rather than a package
        // name.
        return getDataType().longValue() == 2056L ? "" : hotelName;
    }

    public String getStayDays() {
        return getDataType().longValue() == 2056L ? stayDays : totalPrice;
    }

    public String getTotalPrice() {
        return getDataType().longValue() == 2056L ? totalPrice : userName;
    }

    public String getUserName() {
        return getDataType().longValue() == 2056L ? userName : birthDate;
    }

    /**
     * Setters fill columns by position whatever the data type, so the same setter call feeds
     * different named getters in the two layouts.
     */
    public void setColumn0(String column0) {
        hotelName = column0;
    }

    public void setColumn1(String column1) {
        stayDays = column1;
    }

    public void setColumn2(String column2) {
        totalPrice = column2;
    }

    public void setColumn3(String column3) {
        userName = column3;
    }

    public void setColumn4(String column4) {
        birthDate = column4;
    }

    public void setColumn5(String column5) {
        location = column5;
    }

    public void setColumn6(String column6) {
        checkInTime = column6;
    }

    public void setColumn7(String column7) {
        alternateCheckInTime = column7;
    }
}
