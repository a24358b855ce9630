/*
 * Keeps a birth-year history as a list of BirthYearTextHistoryItem entries under the JSON key
 * birthYearTextHistory, each holding a name, a String birth year and an int count. fromJson reads
 * through JsonOps with BirthYearFromTextHistoryFunction.INSTANCE, and toJson writes with
 * BirthYearFromTextHistoryAltFunction.INSTANCE. Each wraps its result in Optional.ofNullable and
 * returns empty after a trace log when JsonIOException is thrown.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

public class MidBirthYearFromTextHistory {
    @SerializedName("birthYearTextHistory")
    private List<BirthYearTextHistoryItem> birthYearTextHistoryItemList;

    /**
     * No setters are declared: the three-argument constructor is the only method here that assigns
     * the fields, and the no-argument one leaves name and birthYear null and count 0.
     */
    public static final class BirthYearTextHistoryItem {
        @SerializedName("name")
        private String name;

        @SerializedName("birthYear")
        private String birthYear;

        /**
         * Primitive int, so an item built without a count holds 0, never null.
         */
        @SerializedName("count")
        private int count;

        public BirthYearTextHistoryItem() {
        }

        public String getBirthYear() {
            return birthYear;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public BirthYearTextHistoryItem(String name, String birthYear, int count) {
            this.name = name;
            this.birthYear = birthYear;
            this.count = count;
        }
    }

    /**
     * A null from JsonOps and a caught JsonIOException both yield Optional.empty(); other
     * exceptions propagate to the caller.
     */
    public static Optional<MidBirthYearFromTextHistory> fromJson(String json) {
        try {
            return Optional.ofNullable(JsonOps.fromJson(json, MidBirthYearFromTextHistory.class,
                    BirthYearFromTextHistoryFunction.INSTANCE));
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
            // Writing uses a different function object from reading, so a change to how history is
            // read needs a matching check of this writer path.
            return Optional.ofNullable(JsonOps.toJson(this, BirthYearFromTextHistoryAltFunction.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    public List<BirthYearTextHistoryItem> getBirthYearTextHistoryItemList() {
        return birthYearTextHistoryItemList;
    }

    public void setBirthYearTextHistoryItemList(List<BirthYearTextHistoryItem> birthYearTextHistoryItemList) {
        this.birthYearTextHistoryItemList = birthYearTextHistoryItemList;
    }
}
