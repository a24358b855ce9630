package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

/**
 * Holds the text-based gender history under the key "genderTextHistory"; each entry adds a count
 * to the name and gender pair.
 */
public class MidGenderFromTextHistory {
    @SerializedName("genderTextHistory")
    private List<GenderTextHistoryItem> genderTextHistoryItems;

    /**
     * Create MidGenderFromTextHistory.
     *
     * @param jsonStr json description of the bean to be created
     * @return an {@code Optional} describing the MidGenderFromTextHistory, or an
     *         empty {@code Optional} if absent
     */
    public static Optional<MidGenderFromTextHistory> fromJson(String jsonStr) {
        try {
            // Only JsonIOException is mapped to an empty result; other exceptions from JsonOps
            // propagate, and a null parse result is also empty.
            return Optional.ofNullable(
                JsonOps.fromJson(jsonStr, MidGenderFromTextHistory.class, GenderFromTextHistoryFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
            return Optional.empty();
        }
    }

    /**
     * Tranfer MidGenderFromTextHistory to json.
     *
     * @return an {@code Optional} describing the Json String, or an empty
     *         {@code Optional} if absent
     */
    public Optional<String> toJson() {
        try {
            // A JsonIOException or a null string gives an empty Optional.
            return Optional.ofNullable(JsonOps.toJson(this, GenderFromTextHistoryAltFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    /**
     * get GenderTextHistoryItem list in Bean.
     *
     * @return genderTextHistoryItems
     */
    public List<GenderTextHistoryItem> getGenderTextHistoryItemList() {
        // Returns the stored list without copying; null until set and possibly after parsing.
        return genderTextHistoryItems;
    }

    /**
     * set GenderTextHistoryItem list in Bean.
     *
     * @param input genderTextHistoryItems
     */
    public void setGenderTextHistoryItemList(List<GenderTextHistoryItem> input) {
        genderTextHistoryItems = input;
    }

    /**
     * This class has no setters, so its values are fixed by the constructor or by parsing. Count
     * is 0 when never given.
     */
    public static final class GenderTextHistoryItem {
        @SerializedName("name")
        private String name;

        @SerializedName("gender")
        private String gender;

        @SerializedName("count")
        private int count;

        public GenderTextHistoryItem() {
        }

        /**
         * Arguments are taken in order as name, gender and count.
         */
        public GenderTextHistoryItem(String nameStr, String genderStr, int countInt) {
            name = nameStr;
            gender = genderStr;
            count = countInt;
        }

        public int getCount() {
            return count;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }
    }
}
