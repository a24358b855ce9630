/*
 * Plain holder for a list of sports type entries. Each entry carries a confidence, a frequency and
 * a list of string values, with plain getters and setters and no validation.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import java.util.List;

/**
 * SportsTypePreference.
 */
public class SportsTypePreference {
    private List<SportsTypes> sportsTypes;

    public List<SportsTypes> getSportsTypes() {
        return sportsTypes;
    }

    public void setSportsTypes(List<SportsTypes> sportsTypes) {
        this.sportsTypes = sportsTypes;
    }

    /**
     * SportsTypes.
     */

    public static class SportsTypes {
        private Double confidence;

        /**
         * SportsTypePreferenceUp copies only values and confidence, so this stays null after
         * reverse.
         */
        private Double frequency;

        private List<String> values;

        public Double getConfidence() {
            return confidence;
        }

        public Double getFrequency() {
            return frequency;
        }

        public List<String> getValues() {
            return values;
        }

        public void setConfidence(Double confidence) {
            this.confidence = confidence;
        }

        public void setFrequency(Double frequency) {
            this.frequency = frequency;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
