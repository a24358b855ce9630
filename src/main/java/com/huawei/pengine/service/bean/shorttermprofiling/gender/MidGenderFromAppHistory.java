package com.huawei.pengine.service.bean.shorttermprofiling.gender;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

/**
 * History form of the app-based gender data, stored under the key "genderAppHistory" with the same
 * item type as MidGenderFromAppBean.
 */
public class MidGenderFromAppHistory {
    @SerializedName("genderAppHistory")
    private List<MidGenderFromAppBean.GenderAppItem> genderAppHistoryItems;

    /**
     * Create MidGenderFromAppHistory.
     *
     * @param jsonStr json description of the bean to be created
     * @return an {@code Optional} describing the MidGenderFromAppHistory, or an
     *         empty {@code Optional} if absent
     */
    public static Optional<MidGenderFromAppHistory> fromJson(String jsonStr) {
        // Only JsonIOException is caught and mapped to empty, and a null parse result is empty as
        // well; other exceptions propagate.
        try {
            return Optional.ofNullable(
                JsonOps.fromJson(jsonStr, MidGenderFromAppHistory.class, GenderFromAppHistoryFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
            return Optional.empty();
        }
    }

    /**
     * Tranfer MidGenderFromAppHistory to json.
     *
     * @return an {@code Optional} describing the Json String, or an empty
     *         {@code Optional} if absent
     */
    public Optional<String> toJson() {
        try {
            // JsonIOException or a null result gives an empty Optional.
            return Optional.ofNullable(JsonOps.toJson(this, GenderFromAppHistoryAltFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    /**
     * get GenderAppItem list in Bean.
     *
     * @return genderAppHistoryItems
     */
    public List<MidGenderFromAppBean.GenderAppItem> getGenderAppHistoryItemList() {
        // Returns the stored list, not a copy; null until set.
        return genderAppHistoryItems;
    }

    /**
     * set GenderAppItem list in Bean.
     *
     * @param input genderAppHistoryItems
     */
    public void setGenderAppHistoryItemList(List<MidGenderFromAppBean.GenderAppItem> input) {
        genderAppHistoryItems = input;
    }
}
