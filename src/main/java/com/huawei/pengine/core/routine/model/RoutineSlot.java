/*
 * A mutable bean that carries cell, bssId, packageName, appName and count. isValid treats a slot
 * as usable only when all four strings are non-blank. RoutineSlotMaps creates slots with the
 * default constructor, so a fresh slot has null strings and count 0 and stays invalid until all
 * four strings are set.
 */
package com.huawei.pengine.core.routine.model;

import com.huawei.pengine.util2.StringUtils;

/**
 * Routine all rule data slot key, value JavaBean.
 *
 */
public class RoutineSlot {
    /**
     * cell.
     */
    private String cell;

    /**
     * bssId.
     */
    private String bssId;

    /**
     * packageName.
     */
    private String packageName;

    /**
     * appName.
     */
    private String appName;

    /**
     * count.
     */
    private int count;

    public String getCell() {
        return cell;
    }

    /**
     * No range check is made, so zero or negative counts are stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getBssId() {
        return bssId;
    }

    public void setBssId(String bssId) {
        this.bssId = bssId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getCount() {
        return count;
    }

    /**
     * to verify whether this is a valid slot.
     *
     * @return boolean
     */
    public boolean isValid() {
        // Both cell and bssId must be non-blank; a slot with a cell but no bssId fails.
        boolean cellValid = StringUtils.isNotBlank(cell) && StringUtils.isNotBlank(bssId);
        boolean packageValid = StringUtils.isNotBlank(packageName) && StringUtils.isNotBlank(appName);
        // count takes no part in the check, so a slot with count 0 can still be valid.
        return cellValid && packageValid;
    }
}
