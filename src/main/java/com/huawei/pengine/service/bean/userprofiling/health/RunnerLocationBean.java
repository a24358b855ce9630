/*
 * Holds a collected runner-location result: a list of points, each with latitude, longitude and
 * its own confidence. It only holds data, with no checks on coordinate ranges.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import java.util.List;

/**
 * 跑步的地点（RunnerLocation）画像采集结果bean
 */
public class RunnerLocationBean {
    /**
     * Null until set; confidence lives on each point rather than on the whole list.
     */
    private List<RunnerLoc> runnerLocList;

    public List<RunnerLoc> getRunnerLocList() {
        return runnerLocList;
    }

    public void setRunnerLocList(List<RunnerLoc> runnerLocList) {
        this.runnerLocList = runnerLocList;
    }

    /**
     * One point; all three fields are primitive doubles and read 0.0 until set.
     */
    public static class RunnerLoc {
        private double latitude;

        private double longitude;

        private double confidence;

        public double getConfidence() {
            return confidence;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
