/*
 * Converts a list of daily charging records between JSON text and beans through JsonOps, and
 * carries no table annotations. fromJson and toJson both return an Optional and turn a
 * JsonIOException into a trace log plus an empty result. Each ChargingInfoItem holds start and end
 * times and battery levels, under the top-level key dailyChargingRecordList.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;

import java.util.List;
import java.util.Optional;

public class MidChargingInfoBean {
    /**
     * daily charging record list.
     */
    @SerializedName("dailyChargingRecordList")
    private List<ChargingInfoItem> dailyChargingRecordList;

    public static class ChargingInfoItem {
        /**
         * charge start time.
         */
        @SerializedName("chargeStartTime")
        private long chargeStartTime;

        /**
         * charge start battery level.
         */
        @SerializedName("chargeStartBatteryLevel")
        private int chargeStartBatteryLevel;

        /**
         * charge end time.
         */
        @SerializedName("chargeEndTime")
        private long chargeEndTime;

        /**
         * charge end battery level.
         */
        @SerializedName("chargeEndBatteryLevel")
        private int chargeEndBatteryLevel;

        /**
         * Leaves all four values at 0 until the setters run.
         */
        public ChargingInfoItem() {
        }

        /**
         * Stores all four values as given, with no check, so an end time before the start time is
         * kept unchanged.
         */
        public ChargingInfoItem(long chargeStartTime, int chargeStartBatteryLevel,
            long chargeEndTime, int chargeEndBatteryLevel) {
            this.chargeStartTime = chargeStartTime;
            this.chargeStartBatteryLevel = chargeStartBatteryLevel;
            this.chargeEndTime = chargeEndTime;
            this.chargeEndBatteryLevel = chargeEndBatteryLevel;
        }

        public int getChargeEndBatteryLevel() {
            return chargeEndBatteryLevel;
        }

        public long getChargeEndTime() {
            return chargeEndTime;
        }

        public int getChargeStartBatteryLevel() {
            return chargeStartBatteryLevel;
        }

        public long getChargeStartTime() {
            return chargeStartTime;
        }

        public void setChargeEndBatteryLevel(int chargeEndBatteryLevel) {
            this.chargeEndBatteryLevel = chargeEndBatteryLevel;
        }

        public void setChargeEndTime(long chargeEndTime) {
            this.chargeEndTime = chargeEndTime;
        }

        public void setChargeStartBatteryLevel(int chargeStartBatteryLevel) {
            this.chargeStartBatteryLevel = chargeStartBatteryLevel;
        }

        public void setChargeStartTime(long chargeStartTime) {
            this.chargeStartTime = chargeStartTime;
        }
    }

    /**
     * Only JsonIOException is caught; any other runtime exception from JsonOps.fromJson reaches
     * the caller.
     */
    public static Optional<MidChargingInfoBean> fromJson(String midChargingInfoJson) {
        try {
            return JsonOps
                .fromJson(midChargingInfoJson, MidChargingInfoBean.class, Optional::of);
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer json to bean failed");
        }
        return Optional.empty();
    }

    public Optional<String> toJson() {
        try {
            // Optional.ofNullable turns a null result from JsonOps.toJson into an empty Optional,
            // the same value the catch branch returns.
            return Optional.ofNullable(JsonOps.toJson(this, ChargingInfoBeanNormalizer.INSTANCE));
        } catch (JsonIOException e) {
            Logger.getInstance().trace("Transfer bean to json failed");
        }
        return Optional.empty();
    }

    /**
     * Returns the stored list reference itself, which is null if no list was ever set.
     */
    public List<ChargingInfoItem> getDailyChargingRecordList() {
        return dailyChargingRecordList;
    }

    public void setDailyChargingRecordList(
        List<ChargingInfoItem> dailyChargingRecordList) {
        this.dailyChargingRecordList = dailyChargingRecordList;
    }
}
