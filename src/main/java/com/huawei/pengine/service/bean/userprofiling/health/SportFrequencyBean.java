/*
 * Profiling bean whose info entries are SportFrequency objects, each carrying one "frequency"
 * string. The constructor registers SportFrequency as the info class and starts from an ArrayList
 * with initial capacity 16. genSportFrequency supplies new entries, and getSportFrequency reads
 * them back through ClassUtil.castList.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.List;

public class SportFrequencyBean extends BaseProfilingBean {
    public SportFrequencyBean() {
        setJsonObjInfos(new ArrayList<>(16));
        setInfoClazz(SportFrequency.class);
    }

    public SportFrequency genSportFrequency() { return new SportFrequency(); }

    public List<SportFrequency> getSportFrequency() {
        return ClassUtil.castList(getJsonObjInfos(), SportFrequency.class);
    }

    public static class SportFrequency extends JsonObjInfo {

        @SerializedName("frequency")
        private String frequency;

        public SportFrequency() {
            setAttributes(new String[]{"frequency"});
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }
    }
}
