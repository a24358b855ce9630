/*
 * Wraps a list of birth-year entries, each tied to a package name, and converts it to and from
 * JSON through JsonOps. fromJson passes MidBirthYearFromAppBeanReader and toJson passes
 * MidBirthYearFromAppBeanWriter. Both wrap the result in Optional and turn a JsonIOException into
 * an empty Optional after a trace log. The list is stored under the JSON key
 * dailyBirthYearAppList.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

public class MidBirthYearFromAppBean {
    @SerializedName("dailyBirthYearAppList")
    private List<BirthYearAppItem> birthYearAppItemList;

    /**
     * A null result from JsonOps becomes Optional.empty() through ofNullable, so callers get the
     * same empty value for a null result as for a failed read; only JsonIOException is caught, and
     * any other exception reaches the caller.
     */
    public static Optional<MidBirthYearFromAppBean> fromJson(String json) {
        try {
            MidBirthYearFromAppBean bean = (MidBirthYearFromAppBean) JsonOps.fromJson(json, MidBirthYearFromAppBean.class,
                    MidBirthYearFromAppBeanReader.INSTANCE);
            return Optional.ofNullable(bean);
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
        }
        return Optional.empty();
    }

    /**
     * Get the bean toJson
     *
     * @return bean toJson
     */
    public Optional<String> toJson() {
        try {
            // A null string from JsonOps and a JsonIOException both end in Optional.empty(), so an
            // empty result does not say which of the two happened.
            return Optional.ofNullable(JsonOps.toJson(this, MidBirthYearFromAppBeanWriter.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
        }
        return Optional.empty();
    }

    public List<BirthYearAppItem> getBirthYearAppItemList() {
        return birthYearAppItemList;
    }

    public void setBirthYearAppItemList(List<BirthYearAppItem> birthYearAppItemList) {
        this.birthYearAppItemList = birthYearAppItemList;
    }

    public static class BirthYearAppItem {
        @SerializedName("packageName")
        private String packageName;

        @SerializedName("birthYear")
        private String birthYear;

        @SerializedName("srcDataType")
        private long srcDataType;

        @SerializedName("dataTime")
        private long dataTime;

        /**
         * Explicit no-argument constructor; Java adds no default constructor once the
         * four-argument one is declared, so removing this leaves only the full constructor.
         */
        public BirthYearAppItem() {
        }

        public String getBirthYear() {
            return birthYear;
        }

        public long getDataTime() {
            return dataTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getSrcDataType() {
            return srcDataType;
        }

        public void setBirthYear(String birthYear) {
            this.birthYear = birthYear;
        }

        public void setDataTime(long dataTime) {
            this.dataTime = dataTime;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSrcDataType(long srcDataType) {
            this.srcDataType = srcDataType;
        }

        public BirthYearAppItem(String packageName, String birthYear, long srcDataType, long dataTime) {
            this.packageName = packageName;
            this.birthYear = birthYear;
            this.srcDataType = srcDataType;
            this.dataTime = dataTime;
        }
    }

}
