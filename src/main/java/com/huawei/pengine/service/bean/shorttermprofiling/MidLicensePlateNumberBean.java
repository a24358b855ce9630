/*
 * Stores a number plate with a data time, a package name and a source data type in four
 * midUserProfiling columns, stamping data type 20016 in the instance initializer. Its layout
 * matches MidEmailAddressBean except for the first column's field.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of license plate number short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidLicensePlateNumberBean extends BaseBean {
    @Column(name = "column0")
    private String numberPlate;
    /**
     * The 0L defaults keep getDataTime and getSrcDataType non-null on a fresh bean.
     */
    @Column(name = "column1")
    private Long dataTime = 0L;
    @Column(name = "column2")
    private String packageName;
    @Column(name = "column3")
    private Long srcDataType = 0L;

    {
        // Applies before the empty constructor below runs, so every instance carries the type.
        super.setDataType(20016L);
    }

    public MidLicensePlateNumberBean() {
    }

    public Long getDataTime() {
        return dataTime;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getSrcDataType() {
        return srcDataType;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSrcDataType(Long srcDataType) {
        this.srcDataType = srcDataType;
    }

}
