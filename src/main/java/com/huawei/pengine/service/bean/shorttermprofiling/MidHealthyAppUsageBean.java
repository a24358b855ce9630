/*
 * Records app usage for one time frame in three midUserProfiling columns: a frame label, a data
 * time and a package-details list kept as a string, under data type 20050. The nested PkgDetails
 * holds one package's name, duration and count with fixed Gson key names.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of healthy app usage short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidHealthyAppUsageBean extends BaseBean {
    @Column(name = "column0")
    private String timeFrame;
    @Column(name = "column1")
    private Long dataTime = 0L;
    /**
     * Kept as raw text; this class does not parse it into PkgDetails objects.
     */
    @Column(name = "column2")
    private String pkgDetailsList;

    {
        super.setDataType(20050L);
    }

    public Long getDataTime() {
        return dataTime;
    }

    public String getPkgDetailsList() {
        return pkgDetailsList;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public void setPkgDetailsList(String pkgDetailsList) {
        this.pkgDetailsList = pkgDetailsList;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    /**
     * PkgDetails for app usage data.
     *
     */
    public static class PkgDetails {
        /**
         * The Gson key stays packageName even though the accessors are named getAnPackageName and
         * setAnPackageName, because Gson reads fields, not accessors.
         */
        @SerializedName("packageName")
        private String packageName;
        /**
         * These boxed Longs have no default, so duration and count are null until they are set or
         * read from JSON.
         */
        @SerializedName("duration")
        private Long duration;
        @SerializedName("count")
        private Long count;

        public String getAnPackageName() {
            return packageName;
        }

        public Long getCount() {
            return count;
        }

        public Long getDuration() {
            return duration;
        }

        public void setAnPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }
    }
}
