/*
 * Holds a list of address entries for a profiling bean. The constructor starts an empty list and
 * registers AddrInfo as the entry class with the base bean. genAddrInfo hands out fresh entries,
 * and getAddrInfoList reads the stored list back typed as AddrInfo. Each entry carries one
 * serialized field, address.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAndCompanyAddrBean extends BaseProfilingBean {
    /**
     * The constructor.
     */
    public HomeAndCompanyAddrBean() {
        setJsonObjInfos(new ArrayList<>(0));
        setInfoClazz(AddrInfo.class);
    }

    public AddrInfo genAddrInfo() {
        return new AddrInfo();
    }

    public List<AddrInfo> getAddrInfoList() {
        return ClassUtil.castList(getJsonObjInfos(), AddrInfo.class);
    }

    // Inner static class AddrInfo, used to contain home/company address info.
    public static class AddrInfo extends JsonObjInfo {
        @SerializedName("address")
        private String address;

        public AddrInfo() {
            // Lists the one attribute name, which matches the SerializedName key of the field
            // above.
            setAttributes(new String[]{"address"});
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
