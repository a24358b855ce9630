/*
 * Pairs a package name with a count in two midUserProfiling columns and sets no data type of its
 * own.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of recommend app short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidRecommendAppBean extends BaseBean {
    @Column(name = "column0")
    private String packageName;

    /**
     * Primitive long, so a fresh bean reports 0, and the setter accepts any value, negatives
     * included.
     */
    @Column(name = "column1")
    private long counts;

    public long getCounts() {
        return counts;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCounts(long counts) {
        this.counts = counts;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
