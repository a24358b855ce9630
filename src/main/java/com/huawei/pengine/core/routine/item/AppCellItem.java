package com.huawei.pengine.core.routine.item;

import com.huawei.pengine.util2.StringUtils;

/**
 * One app use seen in a cell: the package, the cell and the time of the sample.
 */
public class AppCellItem {
    private String packageName;
    private String cellId;
    private long timestamp;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A sample without package or cell can't be mined.
     */
    public boolean isIncomplete() {
        return StringUtils.isNullOrBlank(packageName) || StringUtils.isNullOrBlank(cellId);
    }
}
