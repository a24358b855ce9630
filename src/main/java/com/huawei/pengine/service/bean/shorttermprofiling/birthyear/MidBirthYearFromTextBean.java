/*
 * Wraps a list of name and birth-year String pairs, stored under the JSON key
 * dailyBirthYearTextList, and converts it to and from JSON through JsonOps. fromJson passes
 * BirthYearFromTextBeanFunction.INSTANCE and toJson passes
 * MidBirthYearFromTextBeanWriter.INSTANCE. Both return an Optional that is empty when JsonOps
 * yields null or throws JsonIOException, which is logged at trace level.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

public class MidBirthYearFromTextBean {
    @SerializedName("dailyBirthYearTextList")
    private List<BirthYearTextItem> birthYearItemList;

    /**
     * BirthYearTextItem
     *
     */
    public static class BirthYearTextItem {
        @SerializedName("name")
        private String name;

        @SerializedName("birthYear")
        private String birthYear;

        /**
         * Explicit no-argument constructor; without it the two-argument constructor would be the
         * only one, because Java adds no default once any constructor is declared.
         */
        public BirthYearTextItem() {
        }

        public String getBirthYear() {
            return birthYear;
        }

        public String getName() {
            return name;
        }

        public void setBirthYear(String birthYear) {
            this.birthYear = birthYear;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BirthYearTextItem(String name, String birthYear) {
            this.name = name;
            this.birthYear = birthYear;
        }
    }

    public static Optional<MidBirthYearFromTextBean> fromJson(String json) {
        try {
            // No cast is written here, so the call's return type must already fit
            // MidBirthYearFromTextBean for this to compile; only JsonIOException is caught, and
            // other exceptions reach the caller.
            return Optional.ofNullable(JsonOps.fromJson(json, MidBirthYearFromTextBean.class, BirthYearFromTextBeanFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
            return Optional.empty();
        }
    }

    /**
     * toJson
     *
     * @return the JSON string, or empty if serialization failed
     */
    public Optional<String> toJson() {
        try {
            return Optional.ofNullable(JsonOps.toJson(this, MidBirthYearFromTextBeanWriter.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    public List<BirthYearTextItem> getBirthYearItemList() {
        return birthYearItemList;
    }

    public void setBirthYearItemList(List<BirthYearTextItem> birthYearItemList) {
        this.birthYearItemList = birthYearItemList;
    }
}
