/*
 * Implements the CellInfo interface with four strings (cell id, MCC, MNC and LAC), stored in
 * column0 to column3 of capCellInfo. The getters carry @Override for that interface, while the
 * setters belong to this class alone.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.core.location.CellInfo;

@Table(name = "capCellInfo")
public class CellInfoBean extends BaseBean implements CellInfo {
    /**
     * The column order cellId, mcc, mnc, lac matches PositionBean's first four columns, though
     * that bean uses the capLocation table.
     */
    @Column(name = "column0")
    private String cellId;

    @Column(name = "column1")
    private String mcc;

    @Column(name = "column2")
    private String mnc;

    @Column(name = "column3")
    private String lac;

    @Override
    public String getCellId() {
        return cellId;
    }

    @Override
    public String getLac() {
        return lac;
    }

    @Override
    public String getMcc() {
        return mcc;
    }

    @Override
    public String getMnc() {
        return mnc;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    @Override
    public String toString() {
        // Labels use upper-case MCC, MNC and LAC although the fields are lower-case; each value is
        // quoted, and super.toString() is appended.
        return "CellInfoBean{" + "cellId='" + cellId + '\'' + ", MCC='" + mcc + '\'' + ", MNC='" + mnc + '\''
                + ", LAC='" + lac + '\'' + '}' + super.toString();
    }
}
