package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

public class MidGenderFromAppBean {
    @SerializedName("dailyGenderAppList")
    private List<GenderAppItem> genderAppItems;

    /**
     * Create MidGenderFromAppBean.
     *
     * @param jsonStr json description of the bean to be created
     * @return an {@code Optional} describing the MidGenderFromAppBean, or an empty
     *         {@code Optional} if absent
     */
    public static Optional<MidGenderFromAppBean> fromJson(String jsonStr) {
        // Only JsonIOException becomes an empty result; any other exception from JsonOps reaches
        // the caller. A null parse result is also turned into an empty Optional.
        try {
            return Optional
                .ofNullable(JsonOps.fromJson(jsonStr, MidGenderFromAppBean.class, GenderFromAppBeanFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
            return Optional.empty();
        }
    }

    /**
     * Tranfer MidGenderFromAppBean to json.
     *
     * @return an {@code Optional} describing the Json String, or an empty
     *         {@code Optional} if absent
     */
    public Optional<String> toJson() {
        // A JsonIOException or a null string from JsonOps gives an empty Optional; other
        // exceptions are not caught.
        try {
            return Optional.ofNullable(JsonOps.toJson(this, GenderFromAppBeanAltFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    /**
     * get GenderAppItem list in Bean.
     *
     * @return genderAppItems
     */
    public List<GenderAppItem> getGenderAppItemList() {
        // Returns the stored list itself, so changes made through it alter this bean; it is null
        // until set and may stay null after parsing.
        return genderAppItems;
    }

    /**
     * set GenderAppItem list in Bean.
     *
     * @param input genderAppItems
     */
    public void setGenderAppItemList(List<GenderAppItem> input) {
        genderAppItems = input;
    }

    /**
     * MidGenderFromAppHistory uses this class as its element type too, so changing these fields
     * changes both JSON formats.
     */
    public static class GenderAppItem {
        @SerializedName("packageName")
        private String packageName;

        @SerializedName("gender")
        private String gender;

        @SerializedName("srcDataType")
        private long srcDataType;

        @SerializedName("dataTime")
        private long dataTime;

        public GenderAppItem() {
        }

        /**
         * Arguments map in order to package name, gender, source data type and data time.
         */
        public GenderAppItem(String appName, String postureName, long dataType, long timestamp) {
            packageName = appName;
            gender = postureName;
            srcDataType = dataType;
            dataTime = timestamp;
        }

        public long getDataTime() {
            return dataTime;
        }

        public String getGender() {
            return gender;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getSrcDataType() {
            return srcDataType;
        }

        public void setDataTime(long timestamp) {
            dataTime = timestamp;
        }

        public void setGender(String postureName) {
            gender = postureName;
        }

        public void setPackageName(String appName) {
            packageName = appName;
        }

        public void setSrcDataType(long dataType) {
            srcDataType = dataType;
        }
    }
}
