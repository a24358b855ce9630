package com.huawei.hiai.pdk.report;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceInfo Class
 * <p>
 * device information.
 */
public class DeviceInfo {
    private String appId;

    public String getAppId() {
        return appId;
    }



    /**
     * device's category.
     */
    @SerializedName("deviceCategory")
    private String deviceCategory;


    /**
     * device's identification code.
     */
    @SerializedName("deviceId")
    private String deviceId;


    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Only build() calls this, with its own builder. A null builder would leave both fields null.
     */
    private DeviceInfo(DeviceInfoBuilder builder) {
        if (builder == null) {
            return;
        }
        // These fields carry @SerializedName but no @Expose. A Gson set to exclude fields without
        // @Expose writes neither of them.
        this.deviceId = builder.deviceId;
        this.deviceCategory = builder.deviceCategory;
        this.appId = builder.appId;
    }

    /**
     * DeviceInfoBuilder builder Class
     * <p>
     * You can set the device id and category
     */
    public static class DeviceInfoBuilder {
        private String appId;

        public DeviceInfoBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }


        /**
         * deviceId
         */
        private String deviceId;

        /**
         * device category
         */
        private String deviceCategory;



        /**
         * DeviceInfoBuilder Constructor
         */
        public DeviceInfoBuilder() {
        }


        /**
         * Set device id
         *
         * @param deviceId to be set
         * @return builder builder
         */
        public DeviceInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }



        /**
         * Set device's category.
         *
         * @param deviceCategory to be set
         * @return builder builder
         */
        public DeviceInfoBuilder setDeviceCategory(String deviceCategory) {
            this.deviceCategory = deviceCategory;
            return this;
        }



        /**
         * Build deviceInfo parameter
         *
         * @return deviceInfo object
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
