/*
 * Holds a history list of MidBirthYearFromAppBean.BirthYearAppItem entries under the JSON key
 * birthYearAppHistory; it reuses the daily item type, so history and daily entries share one field
 * layout. fromJson and toJson go through JsonOps with MidBirthYearFromAppHistoryReader and
 * MidBirthYearFromAppHistoryWriter. Both wrap results with Optional.ofNullable and map a
 * JsonIOException to an empty Optional after a trace log.
 */
package com.huawei.pengine.service.bean.shorttermprofiling.birthyear;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

public class MidBirthYearFromAppHistory {
    @SerializedName("birthYearAppHistory")
    private List<MidBirthYearFromAppBean.BirthYearAppItem> birthYearAppHistoryItemList;

    /**
     * The success path returns inside the try, so the catch is the only route to the explicit
     * empty; a null from JsonOps still ends up empty through ofNullable, and exceptions other than
     * JsonIOException propagate.
     */
    public static Optional<MidBirthYearFromAppHistory> fromJson(String json) {
        try {
            return Optional.ofNullable((MidBirthYearFromAppHistory) JsonOps.fromJson(json, MidBirthYearFromAppHistory.class,
                    MidBirthYearFromAppHistoryReader.INSTANCE));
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
            return Optional.ofNullable(JsonOps.toJson(this, MidBirthYearFromAppHistoryWriter.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    public List<MidBirthYearFromAppBean.BirthYearAppItem> getBirthYearAppHistoryItemList() {
        return birthYearAppHistoryItemList;
    }

    public void setBirthYearAppHistoryItemList(List<MidBirthYearFromAppBean.BirthYearAppItem> birthYearAppHistoryItemList) {
        this.birthYearAppHistoryItemList = birthYearAppHistoryItemList;
    }
}
