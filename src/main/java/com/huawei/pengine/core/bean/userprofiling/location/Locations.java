/*
 * Holds a list of Loc points, each with longitude, latitude and confidence as doubles, through
 * accessors without validation.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import java.util.List;

/**
 * Points of interest ("PointOfInterestGPS"): each Loc is one point with its confidence.
 */
public class Locations {
    /**
     * Null until setLocList runs, and the getter returns this same list.
     */
    private List<Loc> locList;

    public List<Loc> getLocList() {
        return locList;
    }

    public void setLocList(List<Loc> locList) {
        this.locList = locList;
    }

    /**
     * Loc is an inner, non-static class, so each instance needs an enclosing Locations, as in
     * locations.new Loc().
     */
    public class Loc {
        private double longitude;
        private double latitude;
        private double confidence;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getConfidence() {
            return confidence;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }
    }
}
