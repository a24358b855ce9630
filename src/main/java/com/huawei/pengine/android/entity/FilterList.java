/*
 * Holds one row of the filterList table: a package name, a serial number, a timestamp and twenty
 * free-form text slots, column0 to column19, each with its own getter and setter. The accessors
 * only read or write the field, so any value, null included, is stored as given. What each slot
 * means is left to the code that fills it.
 */
package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "filterList")
/**
 * FilterList
 *
 */
public class FilterList {
    /**
     * Boxed row key declared as the integer id column; it reads null until setRowId is called.
     */
    @Column(name = "id", type = "integer", id = true)
    private Long rowId;
    /**
     * Declared non-nullable but, unlike the next two fields, it has no default, so it stays null
     * until setPackageName is called.
     */
    @Column(name = "packageName", nullable = false)
    private String packageName; // string
    /**
     * Starts at 0, so a new object already has a value for this non-nullable column;
     * setDataSerialNumber does no check and can still put null back.
     */
    @Column(name = "dataSerialNumber", nullable = false)
    private Long dataSerialNumber = 0L; // long
    /**
     * Integer with a default of 0, the same pattern as the serial number; a value written through
     * setTimestamp replaces it as given.
     */
    @Column(name = "timestamp", nullable = false)
    private Integer timestamp = 0; // int
    /**
     * First of twenty optional text columns, column0 to column19, that share one shape: a nullable
     * String with a same-named getter and setter.
     */
    @Column(name = "column0")
    private String column0;
    @Column(name = "column1")
    private String column1;
    @Column(name = "column2")
    private String column2;
    @Column(name = "column3")
    private String column3;
    @Column(name = "column4")
    private String column4;
    @Column(name = "column5")
    private String column5;
    @Column(name = "column6")
    private String column6;
    @Column(name = "column7")
    private String column7;
    @Column(name = "column8")
    private String column8;
    @Column(name = "column9")
    private String column9;
    @Column(name = "column10")
    private String column10;
    @Column(name = "column11")
    private String column11;
    @Column(name = "column12")
    private String column12;
    @Column(name = "column13")
    private String column13;
    @Column(name = "column14")
    private String column14;
    @Column(name = "column15")
    private String column15;
    @Column(name = "column16")
    private String column16;
    @Column(name = "column17")
    private String column17;
    @Column(name = "column18")
    private String column18;
    /**
     * Last slot; the table has no column20, so adding one needs a new field, annotation and
     * accessor pair.
     */
    @Column(name = "column19")
    private String column19;

    /**
     * Setters run column10 to column19 and then column2 to column9, which is string sort order,
     * with column0 and column1 at the end of the class.
     */
    public void setColumn10(String column10) {
        this.column10 = column10;
    }

    public void setColumn11(String column11) {
        this.column11 = column11;
    }

    public void setColumn12(String column12) {
        this.column12 = column12;
    }

    public void setColumn13(String column13) {
        this.column13 = column13;
    }

    public void setColumn14(String column14) {
        this.column14 = column14;
    }

    public void setColumn15(String column15) {
        this.column15 = column15;
    }

    public void setColumn16(String column16) {
        this.column16 = column16;
    }

    public void setColumn17(String column17) {
        this.column17 = column17;
    }

    public void setColumn18(String column18) {
        this.column18 = column18;
    }

    public void setColumn19(String column19) {
        this.column19 = column19;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    public void setColumn5(String column5) {
        this.column5 = column5;
    }

    public void setColumn6(String column6) {
        this.column6 = column6;
    }

    public void setColumn7(String column7) {
        this.column7 = column7;
    }

    public void setColumn8(String column8) {
        this.column8 = column8;
    }

    public void setColumn9(String column9) {
        this.column9 = column9;
    }

    /**
     * Accepts null, which overwrites the 0 default.
     */
    public void setDataSerialNumber(Long dataSerialNumber) {
        this.dataSerialNumber = dataSerialNumber;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public String getColumn0() {
        return column0;
    }

    public String getColumn1() {
        return column1;
    }

    public String getColumn10() {
        return column10;
    }

    public String getColumn11() {
        return column11;
    }

    public String getColumn12() {
        return column12;
    }

    public String getColumn13() {
        return column13;
    }

    public String getColumn14() {
        return column14;
    }

    public String getColumn15() {
        return column15;
    }

    public String getColumn16() {
        return column16;
    }

    public String getColumn17() {
        return column17;
    }

    public String getColumn18() {
        return column18;
    }

    public String getColumn19() {
        return column19;
    }

    public String getColumn2() {
        return column2;
    }

    public String getColumn3() {
        return column3;
    }

    public String getColumn4() {
        return column4;
    }

    public String getColumn5() {
        return column5;
    }

    public String getColumn6() {
        return column6;
    }

    public String getColumn7() {
        return column7;
    }

    public String getColumn8() {
        return column8;
    }

    public String getColumn9() {
        return column9;
    }

    public Long getDataSerialNumber() {
        return dataSerialNumber;
    }

    public Long getRowId() {
        return rowId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns null if setTimestamp was given null; otherwise it returns 0 or the last value set.
     */
    public Integer getTimestamp() {
        return timestamp;
    }

    public void setColumn0(String column0) {
        this.column0 = column0;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }
}
