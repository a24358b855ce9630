/*
 * Carries a travel-mode preference profile for Gson: the key "TravelMode" holds one bean with a
 * list of modes under "value" and an overall "confidence", and each list entry gives a mode, a
 * sub-mode and a proportion. The classes only hold data; nothing here checks that proportions fall
 * in any range or add up to any total.
 */
package com.huawei.pengine.service.bean.userprofiling.commuting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 出行方式偏好（TravelModePreference）画像转换bean
 */
public class TravelModePreferenceUp {

    @SerializedName("TravelMode")
    private TravelModePreferenceBean travelModePreference;

    public TravelModePreferenceBean getTravelModePreference() {
        return travelModePreference;
    }

    public void setTravelModePreference(TravelModePreferenceBean travelModePreference) {
        this.travelModePreference = travelModePreference;
    }

    public static class TravelModePreferenceBean {
        /**
         * Stays null when the JSON omits "value" or no list is set, so readers of
         * getTravelModeList must handle null as well as an empty list.
         */
        @SerializedName("value")
        private List<TravelMode> travelModeList;

        @SerializedName("confidence")
        private double confidence;

        public double getConfidence() {
            return confidence;
        }

        public List<TravelMode> getTravelModeList() {
            return travelModeList;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setTravelModeList(List<TravelMode> travelModeList) {
            this.travelModeList = travelModeList;
        }
    }

    /**
     * One entry of the mode list; its string fields stay null when their keys are missing from the
     * JSON.
     */
    public static class TravelMode {
        @SerializedName("mode")
        private String mode;

        @SerializedName("subMode")
        private String subMode;

        @SerializedName("proportion")
        private double proportion;

        public String getMode() {
            return mode;
        }

        public double getProportion() {
            return proportion;
        }

        public String getSubMode() {
            return subMode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public void setSubMode(String subMode) {
            this.subMode = subMode;
        }
    }
}
