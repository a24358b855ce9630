/*
 * Holds one timestamp, two items and a count; DataServiceManager.mine creates these records and
 * BaseOperation.build groups them into operations. The constructor is package-private, so records
 * are created only within this package; tag and flag are set separately and start as null and 0.
 */
package com.huawei.pengine.core.analysis.frequentpattern;

public class IdsConstants {
    private long timestamp;
    private String firstItem;
    private String secondItem;
    private int count;
    private String tag;
    private int flag;

    IdsConstants(long timestamp, String firstItem, String secondItem, int count) {
        this.timestamp = timestamp;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long newTimestamp) {
        timestamp = newTimestamp;
    }

    public void setFirstItem(String newFirstItem) {
        firstItem = newFirstItem;
    }

    public String getFirstItem() {
        return firstItem;
    }

    public void setFlag(int newFlag) {
        flag = newFlag;
    }

    public void setSecondItem(String newSecondItem) {
        secondItem = newSecondItem;
    }

    public String getSecondItem() {
        return secondItem;
    }

    public void setTag(String newTag) {
        tag = newTag;
    }

    public int getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Fields joined by spaces in constructor order, e.g. "100 a b 5".
     */
    public String toRecordString() {
        return timestamp + " " + firstItem + " " + secondItem + " " + count;
    }
}
