package com.huawei.pengine.core.bean.userprofiling.behavioral;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.common.MathUtils;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;

/**
 * The type Overseas ratio bean.
 */
public class OverseasRatioBean {
    /**
     * This annotation sets the top-level JSON key; renaming the field leaves it unchanged.
     */
    @SerializedName("OverseasRatio")
    private JsonBean jsonBean = new JsonBean();

    /**
     * Instantiates a new Overseas ratio bean.
     */
    public OverseasRatioBean() {
        // Both setLeaveWindow and setRatio dereference this value. Without it, both throw
        // NullPointerException.
        jsonBean.setValue(new LeaveDetail());
    }

    /**
     * Gets the json bean.
     *
     * @return the json bean
     */
    public JsonBean getJsonBean() {
        return jsonBean;
    }

    /**
     * Sets the leave window.
     *
     * @param timeWindow the time window
     */
    public void setLeaveWindow(int timeWindow) {
        jsonBean.getValue().setTimeWindow(timeWindow);
    }

    /**
     * Sets the overseas confidence.
     *
     * @param confidence 置信度
     */
    public void setOverseasConfidence(double confidence) {
        jsonBean.setConfidence(confidence);
    }

    /**
     * Sets the ratio.
     *
     * @param ratio the ratio
     */
    public void setRatio(double ratio) {
        // The ratio is stored exactly as given. Rounding happens only when it is read through
        // getRatio.
        jsonBean.getValue().setRatio(ratio);
    }

    /**
     * Transfer to json.
     *
     * @return the optional
     */
    public Optional<String> toJson() {
        try {
            // A null result from JsonOps becomes an empty Optional. Other runtime exceptions are
            // not caught.
            return Optional.ofNullable(JsonOps.toJson(this, OverseasRatioIdentity.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
            return Optional.empty();
        }
    }

    /**
     * The type Json bean.
     */
    public static class JsonBean {
        @SerializedName("confidence")
        private double confidence;
        @SerializedName("value")
        private LeaveDetail value;

        private double getConfidence() {
            return confidence;
        }

        private LeaveDetail getValue() {
            return value;
        }

        private void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        private void setValue(LeaveDetail value) {
            this.value = value;
        }
    }

    /**
     * The type Leave detail.
     */
    public static class LeaveDetail {
        @SerializedName("ratio")
        private double ratio;
        @SerializedName("timeWindow")
        private int timeWindow;

        /**
         * Callers of this getter get MathUtils.round(ratio, 2), while the field keeps the value
         * that was set.
         */
        public double getRatio() {
            return MathUtils.round(ratio, 2);
        }

        public int getTimeWindow() {
            return timeWindow;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public void setTimeWindow(int timeWindow) {
            this.timeWindow = timeWindow;
        }
    }
}
