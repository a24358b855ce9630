/*
 * Builds the leave-residence-frequency profile record and turns it into JSON. The outer bean owns
 * one JsonBean, which holds a confidence and a LeaveDetail; the LeaveDetail holds the time window
 * and a list of LeaveItemDetail entries, each with a count and a duration. The constructor must
 * run first because it creates the LeaveDetail and its list. The setters and
 * addLeaveCountAndDuration then write through that chain, and toJson passes the whole object to
 * JsonOps along with LeaveResidenceFrequencyIdentity.
 */
package com.huawei.pengine.core.bean.userprofiling.behavioral;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;

/**
 * The type Leave residence frequency bean.
 */
public class LeaveResidenceFrequencyBean {
    /**
     * Every value sits under this one key, so with the SerializedName keys applied the output has
     * the form
     * {"LeaveResidenceFrequency":{"confidence":..,"value":{"LeaveResidences":[..],"timeWindow":..}}}.
     */
    @SerializedName("LeaveResidenceFrequency")
    private JsonBean jsonBean = new JsonBean();

    /**
     * instantiates a new LeaveResidenceFrequency bean.
     */
    public LeaveResidenceFrequencyBean() {
        // Without these two steps getValue() and getLeaveResidences() would return null, and every
        // later add or window setter would throw NullPointerException.
        jsonBean.setValue(new LeaveDetail());
        jsonBean.getValue().setLeaveResidences(CollectionUtil.emptyList());
    }

    /**
     * Adds the leave count and duration.
     *
     * @param count the count
     * @param duration the duration
     */
    public void addLeaveCountAndDuration(int count, int duration) {
        LeaveItemDetail leaveItemDetail = new LeaveItemDetail();
        leaveItemDetail.setCount(count);
        leaveItemDetail.setDuration(duration);
        // Entries keep call order, and repeats are not merged: calling twice with (3, 120) stores
        // two separate items.
        jsonBean.getValue().getLeaveResidences().add(leaveItemDetail);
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
     * Sets the leave confidence.
     *
     * @param confidence the confidence
     */
    public void setLeaveConfidence(double confidence) {
        jsonBean.setConfidence(confidence);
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
     * Transfer bean to json.
     *
     * @return optional json
     */
    public Optional<String> toJson() {
        try {
            // Optional.ofNullable also turns a null result into an empty Optional; only
            // JsonIOException is caught, so any other runtime exception from JsonOps reaches the
            // caller.
            return Optional.ofNullable(JsonOps.toJson(this, LeaveResidenceFrequencyIdentity.INSTANCE));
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
        @SerializedName("LeaveResidences")
        private List<LeaveItemDetail> leaveResidences;
        @SerializedName("timeWindow")
        private int timeWindow;

        private List<LeaveItemDetail> getLeaveResidences() {
            return leaveResidences;
        }

        private double getTimeWindow() {
            return timeWindow;
        }

        private void setLeaveResidences(List<LeaveItemDetail> leaveResidences) {
            this.leaveResidences = leaveResidences;
        }

        private void setTimeWindow(int timeWindow) {
            this.timeWindow = timeWindow;
        }
    }

    /**
     * The type Leave item detail.
     */
    public static class LeaveItemDetail {
        /**
         * Count and duration are stored exactly as passed, with no range check.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("duration")
        private int duration;

        private int getCount() {
            return count;
        }

        private int getDuration() {
            return duration;
        }

        private void setCount(int count) {
            this.count = count;
        }

        private void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
