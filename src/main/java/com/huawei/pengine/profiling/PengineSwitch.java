/*
 * Row of the pengineSwitch table: a text timestamp, a dataType, an integer id, an upProperty name
 * and eight text columns, column0 to column7. Two field names do not match their column names. The
 * field called column0 holds the timestamp column, and column0Value holds the column0 column. The
 * accessors follow the column names, so getTimestamp reads the field column0 and getColumn0 reads
 * column0Value.
 */
package com.huawei.pengine.profiling;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 数据表pengineSwitch对应的实体类
 */
@Table(name = "pengineSwitch")
public class PengineSwitch {
    /**
     * Holds the timestamp column despite its name; reach it through getTimestamp and setTimestamp,
     * not getColumn0.
     */
    @Column(name = "timestamp", nullable = false)
    private String column0; // 时间戳

    /**
     * Primitive long, so an unset record reads 0 rather than null.
     */
    @Column(name = "dataType", nullable = false)
    private long dataType; // 数据类型

    @Column(id = true, name = "id", type = "integer")
    private Long recordId; // 主键id

    @Column(name = "upProperty", nullable = false)
    private String upProperty; // 数据项name

    /**
     * Holds the column0 column; getColumn0 and setColumn0 read and write this field.
     */
    @Column(name = "column0")
    private String column0Value; // 0号特征

    @Column(name = "column1")
    private String column1; // 1号特征

    @Column(name = "column2")
    private String column2; // 2号特征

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

    public String getColumn0() {
        return column0Value;
    }

    public String getColumn1() {
        return column1;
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

    public long getDataType() {
        return dataType;
    }

    public Long getRecordId() {
        return recordId;
    }

    /**
     * Returns the field named column0, which maps to the timestamp column.
     */
    public String getTimestamp() {
        return column0;
    }

    public String getUpProperty() {
        return upProperty;
    }

    public void setColumn0(String column0Value) {
        this.column0Value = column0Value;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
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

    public void setDataType(long dataType) {
        this.dataType = dataType;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTimestamp(String timestamp) {
        // Writes the field named column0, the timestamp column, and leaves column0Value untouched.
        this.column0 = timestamp;
    }

    public void setUpProperty(String upProperty) {
        this.upProperty = upProperty;
    }
}
