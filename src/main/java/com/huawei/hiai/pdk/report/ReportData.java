package com.huawei.hiai.pdk.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ReportData Class
 * <p>
 * data which report to server
 */
public class ReportData {
    private String appId;

    private String dataType;

    private String businessId;

    private String taskVersion;

    private String taskId;

    public String getAppId() {
        return appId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTaskVersion() {
        return taskVersion;
    }

    public String getTaskId() {
        return taskId;
    }



    /**
     * upload group count, not serialized.
     */
    @Expose(serialize = false)
    @SerializedName("uploadGroupCount")
    private int uploadGroupCount;

    /**
     * file records.
     */
    @Expose
    @SerializedName("data")
    private List<FileRecord> data;


    /**
     * The value of data, not serialized.
     */
    @Expose(serialize = false)
    @SerializedName("dataValue")
    private byte[] dataValue;


    /**
     * device brand.
     */
    @Expose
    @SerializedName("deviceBrand")
    private String deviceBrand;


    /**
     * chipset platform.
     */
    @Expose
    @SerializedName("chipsetPlatform")
    private String chipsetPlatform;


    /**
     * rom version.
     */
    @Expose
    @SerializedName("romVer")
    private String romVer;

    /**
     * device model.
     */
    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;


    /**
     * device category.
     */
    @Expose
    @SerializedName("deviceCategory")
    private String deviceCategory;


    /**
     * client time.
     */
    @Expose
    @SerializedName("clientTime")
    private long clientTime;

    /**
     * algorithm name.
     */
    @Expose
    @SerializedName("algorithmName")
    private String algorithmName;


    /**
     * algorithm version.
     */
    @Expose
    @SerializedName("algorithmVer")
    private String algorithmVer;


    /**
     * app name.
     */
    @Expose
    @SerializedName("appName")
    private String appName;


    /**
     * app version.
     */
    @Expose
    @SerializedName("appVer")
    private String appVer;


    /**
     * device id.
     */
    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    /**
     * os version.
     */
    @Expose
    @SerializedName("osVersion")
    private String osVersion;


    public String getAlgorithmName() {
        return algorithmName;
    }

    public String getAlgorithmVer() {
        return algorithmVer;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getChipsetPlatform() {
        return chipsetPlatform;
    }


    /**
     * clientTime is a primitive long, so it is always serialized, as 0 when never set.
     */
    public long getClientTime() {
        return clientTime;
    }


    /**
     * Returns the builder's list itself, not a copy. Adding to or removing from it after build()
     * changes what is written under "data". When it was never set it is null, and Gson omits it by
     * default.
     */
    public List<FileRecord> getData() {
        return data;
    }

    /**
     * The byte array is returned as stored. A caller writing into it changes this report's
     * contents.
     */
    public byte[] getDataValue() {
        return dataValue;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRomVer() {
        return romVer;
    }

    public int getUploadGroupCount() {
        return uploadGroupCount;
    }

    /**
     * Only build() calls this, with its own builder. Values are copied one by one, so setter calls
     * made after build() do not reach a report already built. The list and the byte array are the
     * exception, because they are shared references.
     */
    private ReportData(ReportDataBuilder builder) {
        if (builder == null) {
            return;
        }
        this.deviceId = builder.deviceId;
        this.appVer = builder.appVer;
        this.appName = builder.appName;
        this.algorithmVer = builder.algorithmVer;
        this.algorithmName = builder.algorithmName;
        this.clientTime = builder.clientTime;


        this.deviceCategory = builder.deviceCategory;
        this.deviceModel = builder.deviceModel;
        this.romVer = builder.romVer;
        this.chipsetPlatform = builder.chipsetPlatform;
        this.deviceBrand = builder.deviceBrand;
        this.osVersion = builder.osVersion;
        this.dataValue = builder.dataValue;
        this.data = builder.data;
        this.uploadGroupCount = builder.uploadGroupCount;
        this.appId = builder.appId;
        this.dataType = builder.dataType;
        this.businessId = builder.businessId;
        this.taskVersion = builder.taskVersion;
        this.taskId = builder.taskId;

    }


    /**
     * ReportDataBuilder builder Class
     * <p>
     * You can set the report data content
     */
    public static class ReportDataBuilder {
        private String appId;

        private String dataType;

        private String businessId;

        private String taskVersion;

        private String taskId;

        public ReportDataBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ReportDataBuilder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        public ReportDataBuilder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public ReportDataBuilder setTaskVersion(String taskVersion) {
            this.taskVersion = taskVersion;
            return this;
        }

        public ReportDataBuilder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }


        /**
         * upload group count.
         */
        private int uploadGroupCount;

        /**
         * file records.
         */
        private List<FileRecord> data;


        /**
         * The value of data.
         */
        private byte[] dataValue;


        /**
         * device brand.
         */
        private String deviceBrand;


        /**
         * chipset platform.
         */
        private String chipsetPlatform;

        /**
         * rom version.
         */
        private String romVer;


        /**
         * device model.
         */
        private String deviceModel;

        /**
         * device category.
         */
        private String deviceCategory;


        /**
         * client time.
         */
        private long clientTime;

        /**
         * algorithm name.
         */
        private String algorithmName;


        /**
         * algorithm version.
         */
        private String algorithmVer;


        /**
         * app name.
         */
        private String appName;


        /**
         * app version.
         */
        private String appVer;


        /**
         * device id.
         */
        private String deviceId;


        /**
         * os version.
         */
        private String osVersion;


        /**
         * ReportDataBuilder Constructor
         */
        public ReportDataBuilder() {
        }


        /**
         * Set deviceId
         *
         * @param deviceId to be set
         * @return builder builder
         */
        public ReportDataBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Set deviceModel
         *
         * @param deviceModel to be set
         * @return builder builder
         */
        public ReportDataBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }


        /**
         * Set os version.
         *
         * @param osVersion to be set
         * @return builder builder
         */
        public ReportDataBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        /**
         * Set rom version.
         *
         * @param romVer to be set
         * @return builder builder
         */
        public ReportDataBuilder setRomVer(String romVer) {
            this.romVer = romVer;
            return this;
        }

        /**
         * Set upload count.
         *
         * @param uploadGroupCount to be set
         * @return builder builder
         */
        public ReportDataBuilder setUploadGroupCount(int uploadGroupCount) {
            // No range check: zero or negative counts are stored as given.
            this.uploadGroupCount = uploadGroupCount;
            return this;
        }


        /**
         * Build reportData parameter
         *
         * @return reportData object
         */
        public ReportData build() {
            // build() may be called more than once, and each call returns a new report with the
            // builder's current values. Nothing checks that any field was set.
            return new ReportData(this);
        }


        /**
         * Set algorithm name
         *
         * @param algorithmName to be set
         * @return builder builder
         */
        public ReportDataBuilder setAlgorithmName(String algorithmName) {
            this.algorithmName = algorithmName;
            return this;
        }

        /**
         * Set algorithm version
         *
         * @param algorithmVer to be set
         * @return builder builder
         */
        public ReportDataBuilder setAlgorithmVer(String algorithmVer) {
            this.algorithmVer = algorithmVer;
            return this;
        }


        /**
         * Set app's name
         *
         * @param appName to be set
         * @return builder builder
         */
        public ReportDataBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Set app's version
         *
         * @param appVer to be set
         * @return builder builder
         */
        public ReportDataBuilder setAppVer(String appVer) {
            this.appVer = appVer;
            return this;
        }


        /**
         * Set chipset platform
         *
         * @param chipsetPlatform to be set
         * @return builder builder
         */
        public ReportDataBuilder setChipsetPlatform(String chipsetPlatform) {
            this.chipsetPlatform = chipsetPlatform;
            return this;
        }

        /**
         * Set Time stamp
         *
         * @param clientTime to be set
         * @return builder builder
         */
        public ReportDataBuilder setClientTime(long clientTime) {
            this.clientTime = clientTime;
            return this;
        }


        /**
         * Set data list
         *
         * @param data to be set
         * @return builder builder
         */
        public ReportDataBuilder setData(List<FileRecord> data) {
            // The list is kept by reference, not copied.
            this.data = data;
            return this;
        }


        /**
         * Set data value
         *
         * @param dataValue to be set
         * @return builder builder
         */
        public ReportDataBuilder setDataValue(byte[] dataValue) {
            // The array is kept by reference, not copied.
            this.dataValue = dataValue;
            return this;
        }


        /**
         * Set device's brand info.
         * @param deviceBrand to be set
         * @return builder builder
         */
        public ReportDataBuilder setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
            return this;
        }

        /**
         * Set device category.
         * @param deviceCategory to be set
         * @return builder builder
         */
        public ReportDataBuilder setDeviceCategory(String deviceCategory) {
            this.deviceCategory = deviceCategory;
            return this;
        }

    }

}
