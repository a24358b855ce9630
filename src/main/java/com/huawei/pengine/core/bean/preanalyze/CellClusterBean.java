/*
 * Maps one row of the cellAggClusterCache table, linking a cell identity (cellId, lac, mnc and mcc
 * strings) to a clusterId along with a score and a timeDuration. These are stored in column0
 * through column6 in that order. It extends BaseBean, so further fields and the tail of its string
 * form come from the base class.
 */
package com.huawei.pengine.core.bean.preanalyze;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "cellAggClusterCache")
public class CellClusterBean extends BaseBean {

    @Column(name = "column0")
    private String cellId;

    @Column(name = "column1")
    private String lac;

    @Column(name = "column2")
    private String mnc;

    @Column(name = "column3")
    private String mcc;

    @Column(name = "column4")
    private String clusterId;

    /**
     * Both score and timeDuration are primitives, so an unset value reads as 0 rather than null.
     */
    @Column(name = "column5")
    private double score;

    @Column(name = "column6")
    private long timeDuration;

    public String getCellId() {
        return cellId;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getLac() {
        return lac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public double getScore() {
        return score;
    }

    public long getTimeDuration() {
        return timeDuration;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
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

    public void setScore(double score) {
        this.score = score;
    }

    public void setTimeDuration(long timeDuration) {
        this.timeDuration = timeDuration;
    }

    @Override
    public String toString() {
        // Prints only cellId and clusterId, with no separator between entries. For example, cellId
        // 1 and clusterId c give CellClusterBean{cellId='1'clusterId='c'}, followed directly by
        // BaseBean's own string.
        return "CellClusterBean{" + "cellId='" + cellId + '\'' + "clusterId='" + clusterId + '\'' + '}'
                + super.toString();
    }
}
