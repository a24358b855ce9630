/*
 * Stores app usage for a time frame and data time as a row of table midUserProfiling, with the
 * package details held in one string. The constructor presets data type 20013L. equals and
 * hashCode use only these three fields and ignore any BaseBean state.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidAppUsageBean extends BaseBean {
    private static final int LONG_BITS = 32;

    @Column(name = "column0")
    private String timeFrame;

    @Column(name = "column1")
    private long dataTime;

    @Column(name = "column2")
    private String pkgDetailsList;

    public MidAppUsageBean() {
        super.setDataType(20013L);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MidAppUsageBean appUsageBean = (MidAppUsageBean) obj;

        if (dataTime != appUsageBean.dataTime) {
            return false;
        }

        if (!StringUtils.contentEquals(timeFrame, appUsageBean.timeFrame)) {
            return false;
        }

        // Null-safe comparison: two null detail strings are equal, and null against non-null is
        // not.
        return pkgDetailsList != null ? pkgDetailsList.equals(appUsageBean.pkgDetailsList)
            : appUsageBean.pkgDetailsList == null;
    }

    public long getDataTime() {
        return dataTime;
    }

    public String getPkgDetailsList() {
        return pkgDetailsList;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    @Override
    public int hashCode() {
        int resultPkgDetailsList = pkgDetailsList != null ? pkgDetailsList.hashCode() : 0;
        int resultTimeFrame = timeFrame != null ? timeFrame.hashCode() : 0;

        int result;
        // Both string hashes get the same factor 31, so swapping the timeFrame and pkgDetailsList
        // values gives the same hash; a null field counts as 0.
        result = 31 * resultPkgDetailsList + 31 * resultTimeFrame;
        // Folds the high 32 bits of dataTime into the low ones: for 4294967297 (0x100000001) the
        // shift gives 1, the XOR gives 0x100000000, and the int cast yields 0.
        result = result + (int) (dataTime ^ (dataTime >>> LONG_BITS));
        return result;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setPkgDetailsList(String pkgDetailsList) {
        this.pkgDetailsList = pkgDetailsList;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }
}
