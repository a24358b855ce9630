/*
 * Records a phone number together with a package name, a source data type and a data time as one
 * row of table midUserProfiling, column0 to column3.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidCellPhoneNumberBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    @Column(name = "column1")
    private String cellPhoneNumber;

    /**
     * Kept apart from BaseBean's own data type: this value is stored in column2, while the
     * constructor fixes the bean's type.
     */
    @Column(name = "column2")
    private long srcDataType;

    @Column(name = "column3")
    private long dataTime;

    /**
     * Presets data type 20018L on creation; srcDataType stays 0 until it is set.
     */
    public MidCellPhoneNumberBean() {
        super.setDataType(20018L);
    }

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public long getDataTime() {
        return dataTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSrcDataType() {
        return srcDataType;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSrcDataType(long srcDataType) {
        this.srcDataType = srcDataType;
    }
}
