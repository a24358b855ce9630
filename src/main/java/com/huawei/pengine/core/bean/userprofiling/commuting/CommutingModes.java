/*
 * Plain holder for a list of Mode entries, each pairing a string mode value with a double
 * confidence, with getters and setters and no checks.
 */
package com.huawei.pengine.core.bean.userprofiling.commuting;

import java.util.List;

/**
 * Main commuting mode per weekday group ("CommutingMode"). A placeholder mode has confidence 0 and
 * an empty value.
 */
public class CommutingModes {
    /**
     * Null until setModes runs, and getModes returns this same list, so changes made through it
     * reach this object.
     */
    private List<Mode> modes;

    public List<Mode> getModes() {
        return modes;
    }

    public void setModes(List<Mode> modes) {
        this.modes = modes;
    }

    /**
     * Static nested, so a Mode can be created without an enclosing CommutingModes.
     */
    public static class Mode {
        private String modeValue;
        private double confidence;

        public String getModeValue() {
            return modeValue;
        }

        public void setModeValue(String modeValue) {
            this.modeValue = modeValue;
        }

        public double getConfidence() {
            return confidence;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }
    }
}
