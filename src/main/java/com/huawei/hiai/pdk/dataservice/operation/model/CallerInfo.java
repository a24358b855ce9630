/*
 * Pairs a PackageInfo2 with an int count as a plain holder with no checks, so a null package or a
 * negative count is stored as given.
 */
package com.huawei.hiai.pdk.dataservice.operation.model;

/**
 * CallerInfo
 *
 */
public class CallerInfo {
    private PackageInfo2 packageInfo;

    private int count;

    public CallerInfo(PackageInfo2 packageInfo, int count) {
        this.packageInfo = packageInfo;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PackageInfo2 getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo2 packageInfo) {
        this.packageInfo = packageInfo;
    }
}
