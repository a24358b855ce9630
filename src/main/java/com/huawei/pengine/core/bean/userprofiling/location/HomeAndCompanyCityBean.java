/*
 * Holds a list of city entries for a profiling bean. The constructor starts an empty list and
 * registers CityInfo as the entry class with the base bean. genCityInfo creates entries, and
 * getCityInfoList returns the stored list typed as CityInfo. Each entry carries one serialized
 * field, city.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAndCompanyCityBean extends BaseProfilingBean {
    /**
     * The constructor.
     */
    public HomeAndCompanyCityBean() {
        setJsonObjInfos(new ArrayList<>(0));
        setInfoClazz(CityInfo.class);
    }

    public CityInfo genCityInfo() {
        return new CityInfo();
    }

    public List<CityInfo> getCityInfoList() {
        return ClassUtil.castList(getJsonObjInfos(), CityInfo.class);
    }

    // Inner static class CityInfo, used to contain home/company city info.
    public static class CityInfo extends JsonObjInfo {
        @SerializedName("city")
        private String city;

        public CityInfo() {
            // Lists the one attribute name, which matches the SerializedName key of the city
            // field.
            setAttributes(new String[]{"city"});
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
