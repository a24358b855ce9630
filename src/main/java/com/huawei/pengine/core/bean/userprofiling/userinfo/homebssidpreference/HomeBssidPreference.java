/*
 * Top-level home BSSID preference, serialized under the "HomeBSSIDPreference" key and holding this
 * package's JsonBean with a confidence and a BssidItemSummary. setValue builds the summary from
 * the given items and time window and replaces any earlier value. toJson passes the object through
 * JsonOps with PreferenceIdentity and reports a JsonIOException or a null result as an empty
 * Optional.
 */
package com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;

import java.util.List;
import java.util.Optional;

public class HomeBssidPreference {
    @SerializedName("HomeBSSIDPreference")
    private JsonBean jsonBean;

    public HomeBssidPreference() {
        jsonBean = new JsonBean();
    }

    public JsonBean getJsonBean() {
        return jsonBean;
    }

    public void setConfidence(double confidence) {
        jsonBean.setConfidence(confidence);
    }

    public void setJsonBean(JsonBean newJsonBean) {
        jsonBean = newJsonBean;
    }

    public void setValue(List<BssidItem> bssidItems, int timeWindow) {
        BssidItemSummary bssidItemSummary = new BssidItemSummary();
        bssidItemSummary.setBssidItemList(bssidItems);
        bssidItemSummary.setTimeWindow(timeWindow);
        jsonBean.setValue(bssidItemSummary);
    }

    public Optional<String> toJson() {
        try {
            String jsonString = JsonOps.toJson(this, PreferenceIdentity.INSTANCE);
            return Optional.ofNullable(jsonString);
        } catch (JsonIOException e) {
            // The failure is only logged at trace level; callers learn of it through the empty
            // Optional.
            Logger.getInstance().trace("Transfer bean to json failed");
        }
        return Optional.empty();
    }
}
