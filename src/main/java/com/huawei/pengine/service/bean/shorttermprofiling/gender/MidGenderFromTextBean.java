package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

/**
 * Holds the daily name and gender pairs under the key "dailyGenderTextList"; the key, not the
 * field name, must match stored JSON.
 */
public class MidGenderFromTextBean {
    @SerializedName("dailyGenderTextList")
    private List<GenderTextItem> genderTextItems;

    /**
     * Create MidGenderFromTextBean.
     *
     * @param jsonStr json description of the bean to be created
     * @return an {@code Optional} describing the MidGenderFromTextBean, or an empty
     *         {@code Optional} if absent
     */
    public static Optional<MidGenderFromTextBean> fromJson(String jsonStr) {
        // JsonIOException and a null parse result both yield an empty Optional; any other
        // exception from JsonOps is left to the caller.
        try {
            return Optional
                .ofNullable(JsonOps.fromJson(jsonStr, MidGenderFromTextBean.class, GenderFromTextBeanFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
            return Optional.empty();
        }
    }

    /**
     * Tranfer MidGenderFromTextBean to json.
     *
     * @return an {@code Optional} describing the Json String, or an empty
     *         {@code Optional} if absent
     */
    public Optional<String> toJson() {
        try {
            // Empty when JsonOps throws JsonIOException or returns null.
            return Optional.ofNullable(JsonOps.toJson(this, GenderFromTextBeanAltFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    /**
     * get GenderTextItem list in Bean.
     *
     * @return genderTextItems
     */
    public List<GenderTextItem> getGenderItemList() {
        // Gives the stored list itself, so edits through it change this bean; may be null.
        return genderTextItems;
    }

    /**
     * set GenderTextItem list in Bean.
     *
     * @param input genderTextItems
     */
    public void setGenderItemList(List<GenderTextItem> input) {
        genderTextItems = input;
    }

    /**
     * Each item pairs one name with a gender string. The no-arg constructor leaves both null.
     */
    public static class GenderTextItem {
        @SerializedName("name")
        private String name;

        @SerializedName("gender")
        private String gender;

        public GenderTextItem() {
        }

        public GenderTextItem(String nameStr, String genderStr) {
            name = nameStr;
            gender = genderStr;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public void setGender(String genderStr) {
            gender = genderStr;
        }

        public void setName(String nameStr) {
            name = nameStr;
        }
    }
}
