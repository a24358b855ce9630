/*
 * Stores a list of activated apps as a single string in column0 of table midUserProfiling, and
 * defines a nested Gson class shaped for one package entry.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidActivatedAppsBean extends BaseBean {



    @Column(name = "column0")
    private String activatedList;

    /**
     * Presets BaseBean's data type to 20102L on creation; a later setDataType call overwrites it.
     */
    public MidActivatedAppsBean() {
        super.setDataType(20102L);
    }

    public String getActivatedList() {
        return activatedList;
    }

    public void setActivatedList(String activatedList) {
        this.activatedList = activatedList;
    }

    /**
     * Gson shape with keys packageName and lastActivatedTime; the time is a boxed Long that stays
     * null when its key is absent.
     */
    public static class PkgDetails {
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("lastActivatedTime")
        private Long lastActivatedTime;

        public Long getLastActivatedTime() {
            return lastActivatedTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setLastActivatedTime(Long lastActivatedTime) {
            this.lastActivatedTime = lastActivatedTime;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

    }
}
