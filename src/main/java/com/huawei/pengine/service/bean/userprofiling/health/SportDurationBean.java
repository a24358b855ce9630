/*
 * Profiling bean whose info entries are DurationInfo objects, each carrying one "duration" string.
 * The constructor registers DurationInfo as the info class and starts from
 * CollectionUtil.emptyList(). genDurationInfo supplies new entries, and getDurationInfoList reads
 * the stored entries back through ClassUtil.castList.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.List;

public class SportDurationBean extends BaseProfilingBean {
    public SportDurationBean() {
        setJsonObjInfos(CollectionUtil.emptyList());
        setInfoClazz(DurationInfo.class);
    }

    public DurationInfo genDurationInfo() {
        return new DurationInfo();
    }

    public List<DurationInfo> getDurationInfoList() {
        return ClassUtil.castList(getJsonObjInfos(), DurationInfo.class);
    }

    public static class DurationInfo extends JsonObjInfo {

        @SerializedName("duration")
        private String duration;

        public DurationInfo() {
            setAttributes(new String[]{"duration"});
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
