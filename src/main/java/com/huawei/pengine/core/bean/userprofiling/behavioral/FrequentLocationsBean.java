package com.huawei.pengine.core.bean.userprofiling.behavioral;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

/**
 * Frequent locations bean.
 */
public class FrequentLocationsBean {
    /**
     * This annotation sets the top-level JSON key. Renaming the field leaves the output unchanged;
     * editing the annotation changes it.
     */
    @SerializedName("FrequentLocations")
    private JsonBean jsonBean = new JsonBean();

    /**
     * Instantiates a new Frequent locations bean.
     */
    public FrequentLocationsBean() {
        // addLocationDetailItem appends to this same list, so it must accept add. Until an item is
        // added, it serializes as an empty values array.
        jsonBean.setValues(CollectionUtil.emptyList());
    }

    /**
     * Adds the location detail item.
     *
     * @param longitude the longitude
     * @param latitude the latitude
     * @param count the count
     * @param duration the duration
     */
    public void addLocationDetailItem(double longitude, double latitude, int count, long duration) {
        // Each call appends one new entry and never merges entries. Calling twice with the same
        // coordinates gives two entries.
        LocationDetailBean locationDetailBean = new LocationDetailBean();
        locationDetailBean.setLongitude(longitude);
        locationDetailBean.setLatitude(latitude);
        locationDetailBean.setCount(count);
        locationDetailBean.setDuration(duration);
        // This relies on the constructor having set values. If setValues is ever removed or given
        // null, this call throws NullPointerException.
        jsonBean.getValues().add(locationDetailBean);
    }

    /**
     * Sets the confidence.
     *
     * @param confidence the confidence
     */
    public void setConfidence(double confidence) {
        // This only overwrites the stored confidence. The last call wins, and if it is never
        // called the value stays 0.0.
        jsonBean.setConfidence(confidence);
    }

    /**
     * Transfer bean to json.
     *
     * @return optional json
     */
    public Optional<String> toJson() {
        try {
            // The identity function hands this bean over unchanged. A null result from JsonOps
            // becomes an empty Optional.
            return Optional.ofNullable(JsonOps.toJson(this, FrequentLocationsIdentity.INSTANCE));
        } catch (JsonIOException e) {
            // Only JsonIOException is turned into an empty Optional. Any other runtime exception
            // propagates to the caller.
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    /**
     * The type Location detail bean.
     */
    public static class LocationDetailBean {
        /**
         * The JSON keys of each entry are fixed by these annotations, not by the field names.
         */
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("count")
        private int count;
        @SerializedName("duration")
        private long duration;

        /**
         * Instantiates a new Location detail bean.
         */
        public LocationDetailBean() {

        }

        /**
         * Instantiates a new Location detail bean.
         *
         * @param longitude the longitude
         * @param latitude the latitude
         * @param count the count
         * @param duration the duration
         */
        public LocationDetailBean(double longitude, double latitude, int count, long duration) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.count = count;
            this.duration = duration;
        }

        /**
         * Gets the count.
         *
         * @return the count
         */
        public int getCount() {
            return count;
        }

        /**
         * Gets the duration.
         *
         * @return the duration
         */
        public long getDuration() {
            return duration;
        }

        /**
         * Gets the latitude.
         *
         * @return the latitude
         */
        public double getLatitude() {
            return latitude;
        }

        /**
         * Gets the longitude.
         *
         * @return the longitude
         */
        public double getLongitude() {
            return longitude;
        }

        /**
         * Sets the count.
         *
         * @param count the count
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Sets the duration.
         *
         * @param duration the duration
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }

        /**
         * Sets the latitude.
         *
         * @param latitude the latitude
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        /**
         * Sets the longitude.
         *
         * @param longitude the longitude
         */
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * The type Json bean.
     */
    public static class JsonBean {
        /**
         * Getters and setters are public here, unlike the nested beans of the other behavioral
         * classes.
         */
        @SerializedName("confidence")
        private double confidence;
        @SerializedName("values")
        private List<LocationDetailBean> values;

        /**
         * Gets the confidence.
         *
         * @return the confidence
         */
        public double getConfidence() {
            return confidence;
        }

        /**
         * Gets the values.
         *
         * @return the values
         */
        public List<LocationDetailBean> getValues() {
            return values;
        }

        /**
         * Sets the confidence.
         *
         * @param confidence the confidence
         */
        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        /**
         * Sets the values.
         *
         * @param values the values
         */
        public void setValues(List<LocationDetailBean> values) {
            this.values = values;
        }
    }
}
