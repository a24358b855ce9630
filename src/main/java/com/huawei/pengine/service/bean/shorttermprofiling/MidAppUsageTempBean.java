/*
 * Plain in-memory holder with no table annotations for one app's usage in a time frame: package,
 * uid, data time, duration and count. Identity rests on the package name, uid, time frame and data
 * time. Duration and count take no part in equals or hashCode, so beans that differ only in those
 * totals are equal and count as one entry in a HashSet or as a map key.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.util2.StringUtils;

public class MidAppUsageTempBean {
    private static final int LONG_BITS = 32;

    private String packageName;

    private int appUid;

    private String timeFrame;

    private long dataTime;

    private long duration;

    private long count;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MidAppUsageTempBean appUsageBean = (MidAppUsageTempBean) obj;

        if (dataTime != appUsageBean.dataTime) {
            return false;
        }

        if (!StringUtils.contentEquals(timeFrame, appUsageBean.timeFrame)) {
            return false;
        }

        // appUid is compared here but not hashed, so beans that differ only in uid share a hash
        // yet stay unequal.
        if (appUid != appUsageBean.appUid) {
            return false;
        }

        return packageName != null ? packageName.equals(appUsageBean.packageName)
            : appUsageBean.packageName == null;
    }

    public int getAppUid() {
        return appUid;
    }

    public long getCount() {
        return count;
    }

    public long getDataTime() {
        return dataTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    @Override
    public int hashCode() {
        int resultPackageName = packageName != null ? packageName.hashCode() : 0;
        int resultTimeFrame = timeFrame != null ? timeFrame.hashCode() : 0;

        int result;
        // Both string hashes are multiplied by 31, then dataTime is folded with its 32-bit-shifted
        // self; dataTime 5 adds exactly 5, since its high half is 0.
        result = 31 * resultPackageName + 31 * resultTimeFrame;
        result = result + (int) (dataTime ^ (dataTime >>> LONG_BITS));
        return result;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }
}
