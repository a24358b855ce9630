/*
 * Holds a list of GPS coordinate entries with time windows for a profiling bean. The constructor
 * starts an empty list and registers GpsInfo as the entry class with the base bean. genGpsInfo
 * creates entries, and getGpsInfoList returns the stored list typed as GpsInfo. Each entry has a
 * longitude and a latitude, both serialized under their own names.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBeanWithTimeWindow;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfoWithTimeWindow;
import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAndCompanyGpsBean extends BaseProfilingBeanWithTimeWindow {
    /**
     * The constructor.
     */
    public HomeAndCompanyGpsBean() {
        setJsonObjInfos(new ArrayList<>(0));
        setInfoClazz(GpsInfo.class);
    }

    // Inner static class GpsInfo, used to contain gps info.
    public static class GpsInfo extends JsonObjInfoWithTimeWindow {
        @SerializedName("longitude")
        private double longitude;

        @SerializedName("latitude")
        private double latitude;

        public GpsInfo() {
            // The attribute names are listed longitude first, then latitude, matching the
            // SerializedName keys of the fields.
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

    public GpsInfo genGpsInfo() {
        return new GpsInfo();
    }

    public List<GpsInfo> getGpsInfoList() {
        return ClassUtil.castList(getJsonObjInfos(), GpsInfo.class);
    }
}
