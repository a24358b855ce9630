/*
 * Describes a Gson-decoded tree of top apps per scenario: a confidence and a time window, then a
 * list of SceneApp entries, each pairing a scenario data id with its AppCount records.
 * ScenarioTopAppBean and ScenarioTopAppPageBean both wrap an instance under their own JSON keys.
 * The outer fields have no @SerializedName, so Gson reads them by the field names confidence,
 * timeWindow and value.
 */
package com.huawei.pengine.service.bean.scenario;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScenarioTopApp {
    private float confidence;

    private int timeWindow;

    private List<SceneApp> value;

    public float getConfidence() {
        return confidence;
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public List<SceneApp> getValue() {
        return value;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }

    public void setValue(List<SceneApp> value) {
        this.value = value;
    }

    /**
     * One app's entry: package, activity, app type, uid and a count, each bound to an explicit
     * JSON key.
     */
    public static class AppCount {
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("activityName")
        private String activityName;
        @SerializedName("appType")
        private String appType;
        @SerializedName("appUid")
        private int appUid;
        /**
         * Boxed Long, so JSON without a count key leaves it null, while a missing appUid becomes
         * 0.
         */
        @SerializedName("count")
        private Long count;

        public String getActivityName() {
            return activityName;
        }

        public String getAppType() {
            return appType;
        }

        public int getAppUid() {
            return appUid;
        }

        public Long getCount() {
            return count;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setAppUid(int appUid) {
            this.appUid = appUid;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString() {
            // Uses the label PackageCount and ends with Object's toString (class name and hash
            // code), since AppCount extends no other class.
            return "PackageCount{" + "packageName='" + packageName + '\''
                + ", activityName='" + activityName + '\''
                + ", appType='" + appType + '\''
                + ", count=" + count + '\''
                + ", appUid=" + appUid + '}' + super.toString();
        }
    }

    /**
     * Groups the AppCount list for one scenario data id; both fields use Gson's default naming.
     */
    public static class SceneApp {
        private List<AppCount> apps;

        private long scenarioDataId;

        public List<AppCount> getApps() {
            return apps;
        }

        public long getScenarioDataId() {
            return scenarioDataId;
        }

        public void setApps(List<AppCount> apps) {
            this.apps = apps;
        }

        public void setScenarioDataId(long scenarioDataId) {
            this.scenarioDataId = scenarioDataId;
        }

    }
}
