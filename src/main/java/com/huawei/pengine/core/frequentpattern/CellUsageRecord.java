/*
 * Carries one usage row: a timestamp, a cluster id, a cell-ids string and package and bundle
 * names, all read and written through plain accessors. The three-argument constructor sets the
 * cluster id to "INVALID" and the bundle name to a single space until callers set them, and the
 * two-argument constructor passes a single space as the cell ids. toRecordString gives the compact
 * form used as a mining row, and toString gives the full one.
 */
package com.huawei.pengine.core.frequentpattern;

public class CellUsageRecord {
    private String cellIds;
    private int count;
    private long timestamp;
    private String bundleName;
    private String packageName;
    private String clusterId;

    public CellUsageRecord(long timestamp, String packageName) {
        this(timestamp, packageName, " ");
    }

    public String getCellIds() {
        return this.cellIds;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCellIds(String cellIds) {
        this.cellIds = cellIds;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getClusterId() {
        return this.clusterId;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return this.bundleName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Joins exactly three fields with single spaces, e.g. timestamp 570, cluster "C1" and cell ids
     * "x" give "570 C1 x".
     */
    public String toRecordString() {
        return String.valueOf(this.timestamp) + " " + this.clusterId + " " + this.cellIds;
    }

    @Override
    public String toString() {
        return String.valueOf(this.timestamp) + " " + this.packageName + " " + this.bundleName + " " + this.cellIds + " " + this.clusterId;
    }

    public CellUsageRecord(long timestamp, String packageName, String cellId) {
        this.timestamp = timestamp;
        this.clusterId = "INVALID";
        this.bundleName = " ";
        this.packageName = packageName;
        this.cellIds = cellId;
    }
}
