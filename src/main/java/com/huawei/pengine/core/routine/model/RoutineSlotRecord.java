package com.huawei.pengine.core.routine.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.StringUtils;

/**
 * Routine all rule data JavaBean.
 *
 */
public class RoutineSlotRecord {
    /**
     * Mobile data records timestamp.
     */
    private long timestamp;

    /**
     * Mobile data records cell.
     */
    @SerializedName("cell")
    private String cell;

    /**
     * Application data records packageName.
     */
    @SerializedName("packageName")
    private String packageName;

    /**
     * Location data records bssId.
     */
    @SerializedName("bssId")
    private String bssId;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBssId(String bssId) {
        this.bssId = bssId;
    }

    public String getBssId() {
        return bssId;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getCell() {
        return cell;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * to verify whether this is a valid slot.
     *
     * @return boolean
     */
    public boolean isValid() {
        // Requires cell, bssId and packageName to pass isNotBlank. There is no appName field here,
        // and the timestamp is not checked.
        boolean cellValid = StringUtils.isNotBlank(cell) && StringUtils.isNotBlank(bssId);
        boolean packageValid = StringUtils.isNotBlank(packageName);
        return cellValid && packageValid;
    }

    /**
     * to verify  has packageName.
     *
     * @return boolean
     */
    public boolean hasPackageName() {
        // This checks only packageName. A record can therefore have a package name while isValid
        // is false because cell or bssId is blank.
        return StringUtils.isNotBlank(packageName);
    }
}
