/*
 * Base type for the Gson models of car home and company locations, holding no fields of its own.
 * Its nested CarGpsBean describes one GPS estimate with a confidence, a source, a time window and
 * a list of GpsCoordinate points, and the home and company subclasses each keep a list of these
 * under their own JSON key.
 */
package com.huawei.pengine.service.automotive.bean.userprofiling.carhomecompany.location;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.service.carhomecompany.rule.GpsCoordinate;

import java.util.List;

public class CarHomeAndCompanyBean {

    public static class CarGpsBean {
        @SerializedName("confidence")
        private double confidence;
        @SerializedName("source")
        private String source;
        @SerializedName("timeWindow")
        private int timeWindow;
        /**
         * Read from the singular JSON key value, although the field holds a list of coordinates.
         */
        @SerializedName("value")
        private List<GpsCoordinate> values;

        public double getConfidence() {
            return this.confidence;
        }

        public String getSource() {
            return this.source;
        }

        public int getTimeWindow() {
            return this.timeWindow;
        }

        public List<GpsCoordinate> getValues() {
            return this.values;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTimeWindow(int timeWindow) {
            this.timeWindow = timeWindow;
        }

        public void setValues(List<GpsCoordinate> values) {
            this.values = values;
        }
    }
}
