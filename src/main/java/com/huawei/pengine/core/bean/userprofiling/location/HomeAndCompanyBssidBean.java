/*
 * Keeps a list of BSSID entries with time windows for a profiling bean, storing each BSSID with
 * hyphens in place of colons and restoring colons on the way out. The constructor starts an empty
 * list and registers BssidInfo as the entry class. genBssidInfo creates entries, and
 * getBssidInfoList returns the list typed as BssidInfo. toJson post-processes the base class's
 * JSON so that serialized output shows colons again.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfoWithTimeWindow;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class HomeAndCompanyBssidBean extends BaseProfilingBeanWithTimeWindow {
    private static final String HYPHEN = "-";
    private static final String COLON = ":";

    /**
     * The constructor.
     */
    public HomeAndCompanyBssidBean() {
        setJsonObjInfos(new ArrayList<>(0));
        setInfoClazz(BssidInfo.class);
    }

    // Inner static class BssidInfo, used to contain bssid info.
    public static class BssidInfo extends JsonObjInfoWithTimeWindow {
        // Stored hyphen-separated; colons are restored when the value is read.
        @SerializedName("bssid")
        private String bssid;

        public BssidInfo() {
            setAttributes(new String[]{"bssid"});
        }

        public Optional<String> getBssid() {
            if (!StringUtils.isNullOrBlank(bssid)) {
                // Example: a stored "aa-bb-cc" is returned as "aa:bb:cc". A null or blank stored
                // value gives an empty Optional.
                return Optional.ofNullable(bssid.replaceAll(HYPHEN, COLON));
            }
            return Optional.empty();
        }

        public void setBssid(String bssid) {
            // Null or blank input is ignored, so the previous value stays in place.
            if (!StringUtils.isNullOrBlank(bssid)) {
                this.bssid = bssid.replaceAll(COLON, HYPHEN);
            }
        }
    }

    public BssidInfo genBssidInfo() {
        return new BssidInfo();
    }

    public List<BssidInfo> getBssidInfoList() {
        return ClassUtil.castList(getJsonObjInfos(), BssidInfo.class);
    }

    @Override
    public String toJson() {
        String json = super.toJson();
        // A null or blank result from the base class is returned as it is.
        if (!StringUtils.isNullOrBlank(json)) {
            // Turn the stored hyphen-separated BSSIDs back into colon-separated ones.
            json = json.replaceAll(HYPHEN, COLON);
        }
        return json;
    }
}
