/*
 * Describes a recommended-apps profile on top of BaseProfilingBean: the constructor starts it with
 * an empty list of JSON info objects and registers Apps as their class, and getAppsList returns
 * that list cast to Apps. Each Apps object holds a list of AppInfo entries under the appList key,
 * and each AppInfo pairs a package name with a count.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.common.bean.userprofiling.JsonObjInfo;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.List;

public class RecommendAppBean extends BaseProfilingBean {

    /**
     * 软件信息bean。
     *
     */
    public static class AppInfo {

        /**
         * 次数。
         */
        @SerializedName("counts")
        private long counts;

        /**
         * 软件包名称。
         */
        @SerializedName("pkgName")
        private String pkgName;

        /**
         * 获取次数。
         *
         * @return 次数
         */
        public long getCounts() {
            return counts;
        }

        /**
         * 获取软件包名称。
         *
         * @return 软件包名称
         */
        public String getPkgName() {
            return pkgName;
        }

        /**
         * 设置次数。
         *
         * @param counts 次数
         */
        public void setCounts(long counts) {
            this.counts = counts;
        }

        /**
         * 设置软件包名称。
         *
         * @param pkgName 软件包名称
         */
        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        @Override
        public String toString() {
            // Renders the entry as a two-element array with both values quoted; pkgName "a.b" and
            // counts 5 give ["a.b","5"], and pkgName is inserted as is.
            return "[\"" + pkgName + "\",\"" + counts + "\"]";
        }
    }

    /**
     * 软件信息集合bean。
     */
    public static class Apps extends JsonObjInfo {

        /**
         * 软件信息列表。
         */
        @SerializedName("appList")
        private List<AppInfo> appList;

        /**
         * 构造方法。
         */
        public Apps() {
            // The attribute name passed to JsonObjInfo matches the @SerializedName of appList.
            setAttributes(new String[] {"appList"});
        }

        /**
         * 获取软件信息列表。
         *
         * @return 软件信息列表
         */
        public List<AppInfo> getAppList() {
            return appList;
        }

        /**
         * 设置软件信息列表。
         *
         * @param appList 软件信息列表
         */
        public void setAppList(List<AppInfo> appList) {
            this.appList = appList;
        }
    }

    /**
     * 构造方法。
     */
    public RecommendAppBean() {
        // 需要初始化对应的对象。
        setJsonObjInfos(CollectionUtil.emptyList());
        // Apps.class is the same type that getAppsList casts the stored list to.
        setInfoClazz(Apps.class);
    }

    /**
     * 获取推荐应用列表对象。
     *
     * @return 推荐应用列表对象
     */
    public Apps genApps() {
        // Returns a new, empty Apps on each call; it is not added to this bean's list.
        return new Apps();
    }

    /**
     * 获取推荐应用列表。
     *
     * @return 推荐应用列表。
     */
    public List<Apps> getAppsList() {
        return ClassUtil.castList(getJsonObjInfos(), Apps.class);
    }
}
