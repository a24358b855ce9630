/*
 * Holds a profile of GPS points as a list of GpsInfo entries, built on the JSON object list that
 * BaseProfilingBean keeps. The constructor starts that list empty and registers GpsInfo as the
 * entry class. genGpsInfo makes blank entries, and getGpsInfoList reads the stored entries back
 * typed as GpsInfo.
 */
package com.huawei.pengine.service.bean.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAndCompanyGpsBean extends BaseProfilingBean {
    public HomeAndCompanyGpsBean() {
        setJsonObjInfos(new ArrayList<JsonObjInfo>(0));
        setInfoClazz(GpsInfo.class);
    }

    public GpsInfo genGpsInfo() {
        return new GpsInfo();
    }

    public List<GpsInfo> getGpsInfoList() {
        return ClassUtil.castList(getJsonObjInfos(), GpsInfo.class);
    }

    /**
     * A single coordinate pair that Gson reads and writes under the keys latitude and longitude;
     * both values stay 0.0 until set.
     */
    public static class GpsInfo extends JsonObjInfo {
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;

        public GpsInfo() {
            // Declares the two attribute names this entry carries, matching the serialized keys of
            // the fields below.
            setAttributes(new String[]{"longitude", "latitude"});
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
