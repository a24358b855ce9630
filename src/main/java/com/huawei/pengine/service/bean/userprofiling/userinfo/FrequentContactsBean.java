/*
 * Profiling bean that stores frequent contacts as a list of JsonObjInfo items whose declared item
 * class is ContactInfo, each holding a phone number and a count. The constructor starts with an
 * empty list and registers ContactInfo as the info class. getContactInfoList then casts the stored
 * items to ContactInfo.
 */
package com.huawei.pengine.service.bean.userprofiling.userinfo;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class FrequentContactsBean extends BaseProfilingBean {
    public FrequentContactsBean() {
        this.setJsonObjInfos(CollectionUtil.emptyList());
        this.setInfoClazz(ContactInfo.class);
    }

    public ContactInfo genContactInfo() {
        return new ContactInfo();
    }

    public List<ContactInfo> getContactInfoList() {
        return ClassUtil.castList(this.getJsonObjInfos(), ContactInfo.class);
    }

    public static class ContactInfo extends JsonObjInfo {
        @SerializedName("phoneNumber")
        @Getter
        @Setter
        private String phoneNumber;

        @SerializedName("counts")
        @Getter
        @Setter
        private long counts;

        /**
         * These attribute names match the serialized keys of the two fields below them.
         */
        public ContactInfo() {
            setAttributes(new String[]{"phoneNumber", "counts"});
        }
    }
}
