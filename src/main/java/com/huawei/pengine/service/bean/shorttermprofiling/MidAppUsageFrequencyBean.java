package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidAppUsageFrequencyBean extends BaseBean {

    @Column(name = "column0")
    private String pkgDetails;

    /**
     * Fixes the data type to 20047 at construction.
     */
    public MidAppUsageFrequencyBean() {
        super.setDataType(20047L);
    }

    public String getPkgDetails() {
        return pkgDetails;
    }

    public void setPkgDetails(String pkgDetails) {
        this.pkgDetails = pkgDetails;
    }

    /**
     * Gson item. All numeric fields are boxed Long, so count, duration or lastActivatedTime is
     * null when its key is missing and must be checked before unboxing.
     */
    public static class PkgDetails {
        @SerializedName("packageName")
        private String packageName;

        @SerializedName("count")
        private Long count;

        @SerializedName("duration")
        private Long duration;

        @SerializedName("lastActivatedTime")
        private Long lastActivatedTime;

        public Long getCount() {
            return count;
        }

        public Long getDuration() {
            return duration;
        }

        public Long getLastActivatedTime() {
            return lastActivatedTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public void setLastActivatedTime(Long lastActivatedTime) {
            this.lastActivatedTime = lastActivatedTime;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
