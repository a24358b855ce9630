/*
 * Generic data row with a text timestamp, a numeric dataType, an integer id and thirty optional
 * text columns, column0 to column29, each mapped by @Column. It names no table itself; subclasses
 * such as MidUserProfiling2 add the @Table and inherit every column. The fields for columns 23 to
 * 29 are named extra23 to extra29, yet their accessors keep the getColumnNN and setColumnNN
 * pattern.
 */
package com.huawei.pengine.profiling;

import com.huawei.pengine.database.Column;

/**
 * one data record with generic columns
 *
 */
public class AnalysisRecord {
    /**
     * The timestamp column is text and declared non-nullable; nothing in this class parses or
     * checks it.
     */
    @Column(name = "timestamp", nullable = false)
    private String timestamp; // 时间戳

    /**
     * Boxed, so a new record holds null here until setDataType is called, although the column is
     * declared not null.
     */
    @Column(name = "dataType", nullable = false)
    private Long dataType; // 数据类型

    /**
     * The id column, with declared type integer, held in a boxed Long so it can be null.
     */
    @Column(id = true, name = "id", type = "integer")
    private Long recordId; // 主键id

    @Column(name = "column0")
    private String column0; // 0号特征

    @Column(name = "column1")
    private String column1; // 1号特征

    @Column(name = "column10")
    private String column10; // 10号特征

    @Column(name = "column11")
    private String column11; // 11号特征

    @Column(name = "column12")
    private String column12; // 12号特征

    @Column(name = "column13")
    private String column13; // 13号特征

    @Column(name = "column14")
    private String column14; // 14号特征

    @Column(name = "column15")
    private String column15; // 15号特征

    @Column(name = "column16")
    private String column16; // 16号特征

    @Column(name = "column17")
    private String column17; // 17号特征

    @Column(name = "column18")
    private String column18; // 18号特征

    @Column(name = "column19")
    private String column19; // 19号特征

    @Column(name = "column2")
    private String column2; // 2号特征

    @Column(name = "column20")
    private String column20; // 20号特征

    @Column(name = "column21")
    private String column21; // 21号特征

    @Column(name = "column22")
    private String column22; // 22号特征

    /**
     * The annotation, not the field name, gives column23; the same holds for extra24 to extra29.
     */
    @Column(name = "column23")
    private String extra23; // 扩展特征23

    @Column(name = "column24")
    private String extra24; // 扩展特征24

    @Column(name = "column25")
    private String extra25; // 扩展特征25

    @Column(name = "column26")
    private String extra26; // 扩展特征26

    @Column(name = "column27")
    private String extra27; // 扩展特征27

    @Column(name = "column28")
    private String extra28; // 扩展特征28

    @Column(name = "column29")
    private String extra29; // 扩展特征29

    @Column(name = "column3")
    private String column3; // 3号特征

    @Column(name = "column4")
    private String column4; // 4号特征

    @Column(name = "column5")
    private String column5; // 5号特征

    @Column(name = "column6")
    private String column6; // 6号特征

    @Column(name = "column7")
    private String column7; // 7号特征

    @Column(name = "column8")
    private String column8; // 8号特征

    @Column(name = "column9")
    private String column9; // 9号特征

    /**
     * Accessors pass values straight through: there is no conversion, trimming or null check
     * anywhere in this class.
     */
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

    public Long getDataType() {
        return dataType;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * setColumn0 to setColumn2 and setColumn10 to setColumn22 each write the field with the same
     * number.
     */
    public void setColumn0(String column0) {
        this.column0 = column0;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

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

    public void setColumn20(String column20) {
        this.column20 = column20;
    }

    public void setColumn21(String column21) {
        this.column21 = column21;
    }

    public void setColumn22(String column22) {
        this.column22 = column22;
    }

    /**
     * setColumn23 to setColumn29 write the extraNN fields; a new setter here must write the same
     * field its getColumnNN reads.
     */
    public void setColumn23(String extra23) {
        this.extra23 = extra23;
    }

    public void setColumn24(String extra24) {
        this.extra24 = extra24;
    }

    public void setColumn25(String extra25) {
        this.extra25 = extra25;
    }

    public void setColumn26(String extra26) {
        this.extra26 = extra26;
    }

    public void setColumn27(String extra27) {
        this.extra27 = extra27;
    }

    public void setColumn28(String extra28) {
        this.extra28 = extra28;
    }

    public void setColumn29(String extra29) {
        this.extra29 = extra29;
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

    public String getColumn20() {
        return column20;
    }

    public String getColumn21() {
        return column21;
    }

    public String getColumn22() {
        return column22;
    }

    // extra getters
    public String getColumn23() {
        // Reads extra23 for column23, and getColumn24 to getColumn29 follow the same field
        // mapping.
        return extra23;
    }

    public String getColumn24() {
        return extra24;
    }

    public String getColumn25() {
        return extra25;
    }

    public String getColumn26() {
        return extra26;
    }

    public String getColumn27() {
        return extra27;
    }

    public String getColumn28() {
        return extra28;
    }

    public String getColumn29() {
        return extra29;
    }

    /**
     * setColumn3 to setColumn9 sit here, apart from the other setters; each writes the field with
     * the same number.
     */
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

    public void setDataType(Long dataType) {
        this.dataType = dataType;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * getColumn3 to getColumn5 sit here, apart from the other getters.
     */
    public String getColumn3() {
        return column3;
    }

    public String getColumn4() {
        return column4;
    }

    public String getColumn5() {
        return column5;
    }
}
