/*
 * Carries the description of a model together with the device, app, algorithm and task context it
 * is used in, plus auth options and a PerformanceMode. Instances are made only through
 * ModelInfoBuilder: each setter stores one value and returns the builder, and build() passes the
 * builder to a private constructor that copies all twenty-two fields one by one. There is no
 * validation and no default value, so any field that was not set reads back as null through its
 * getter. Values are kept as given, including the AuthInfo reference.
 */
package com.huawei.hiai.pdk.report;

import com.huawei.hiai.pdk.access.AuthInfo;

/**
 * ModelInfo Class
 * <p>
 * model and device information
 */
public class ModelInfo {

    /**
     * options
     */
    private AuthInfo options;

    /**
     * powerMode
     */
    private PerformanceMode powerMode;


    /**
     * model name
     */
    private String modelName;


    /**
     * model version
     */
    private String modelVersion;

    /**
     * label
     */
    private String label;


    /**
     * vendor
     */
    private String vendor;


    /**
     * chipset
     */
    private String chipset;

    /**
     * model
     */
    private String model;

    /**
     * category
     */
    private String category;


    /**
     * brand
     */
    private String brand;

    /**
     * platform
     */
    private String platform;


    /**
     * osversion
     */
    private String osVersion;

    /**
     * App and algorithm identifiers, stored as plain strings with no format checks.
     */
    private String appName;

    private String appVersion;

    private String algorithmName;

    private String algorithmVersion;

    /**
     * Data type, business id, task version and task id have the same names as fields of
     * ReportData, but this class does not copy values into it.
     */
    private String dataType;

    private String businessId;

    private String taskVersion;

    private String taskId;

    /**
     * Kept as an unparsed string; an invalid or empty URL is stored without error.
     */
    private String dataUploadUrl;

    /**
     * Stored exactly as set, with no parsing or encoding.
     */
    private String tokenParams;


    public String getLabel() {
        return label;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }


    /**
     * Returns the same AuthInfo object given to setOptions, so changes to it elsewhere show
     * through here; null when never set.
     */
    public AuthInfo getOptions() {
        return options;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getChipset() {
        return chipset;
    }

    public String getPlatform() {
        return platform;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getModel() {
        return model;
    }

    /**
     * Null when setPowerMode was not called; neither EFFICIENCY nor POWER_CONSUMPTION is chosen as
     * a default.
     */
    public PerformanceMode getPowerMode() {
        return powerMode;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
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

    public String getDataUploadUrl() {
        return dataUploadUrl;
    }

    public String getTokenParams() {
        return tokenParams;
    }

    /**
     * Adding a field needs a field here, one in the builder, a setter and a line in this
     * constructor; without the constructor line the getter silently returns null. A null builder
     * leaves all fields null.
     */
    private ModelInfo(ModelInfoBuilder builder) {
        if (builder == null) {
            return;
        }

        this.options = builder.options;
        this.powerMode = builder.powerMode;
        this.modelName = builder.modelName;
        this.modelVersion = builder.modelVersion;
        this.label = builder.label;
        this.vendor = builder.vendor;
        this.chipset = builder.chipset;
        this.model = builder.model;
        this.category = builder.category;
        this.brand = builder.brand;
        this.platform = builder.platform;
        this.osVersion = builder.osVersion;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
        this.algorithmName = builder.algorithmName;
        this.algorithmVersion = builder.algorithmVersion;
        this.dataType = builder.dataType;
        this.businessId = builder.businessId;
        this.taskVersion = builder.taskVersion;
        this.taskId = builder.taskId;
        this.dataUploadUrl = builder.dataUploadUrl;
        this.tokenParams = builder.tokenParams;
    }


    /**
     * ModelInfoBuilder builder Class
     * <p>
     * You can set the model information
     */
    public static class ModelInfoBuilder {

        /**
         * options
         */
        private AuthInfo options;

        /**
         * powerMode
         */
        private PerformanceMode powerMode;


        /**
         * model name
         */
        private String modelName;


        /**
         * model version
         */
        private String modelVersion;

        /**
         * label
         */
        private String label;


        /**
         * vendor
         */
        private String vendor;


        /**
         * chipset
         */
        private String chipset;

        /**
         * model
         */
        private String model;

        /**
         * category
         */
        private String category;


        /**
         * brand
         */
        private String brand;

        /**
         * platform
         */
        private String platform;


        /**
         * osversion
         */
        private String osVersion;

        /**
         * These builder fields mirror the ones in ModelInfo, and the constructor moves each one
         * across by name.
         */
        private String appName;

        private String appVersion;

        private String algorithmName;

        private String algorithmVersion;

        private String dataType;

        private String businessId;

        private String taskVersion;

        private String taskId;

        private String dataUploadUrl;

        private String tokenParams;


        /**
         * ModelInfoBuilder Constructor
         */
        public ModelInfoBuilder() {

        }

        /**
         * Like every setter here, calling it again overwrites the earlier value, and null is
         * accepted.
         */
        public ModelInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public ModelInfoBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public ModelInfoBuilder setAlgorithmName(String algorithmName) {
            this.algorithmName = algorithmName;
            return this;
        }

        public ModelInfoBuilder setAlgorithmVersion(String algorithmVersion) {
            this.algorithmVersion = algorithmVersion;
            return this;
        }

        public ModelInfoBuilder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        public ModelInfoBuilder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public ModelInfoBuilder setTaskVersion(String taskVersion) {
            this.taskVersion = taskVersion;
            return this;
        }

        public ModelInfoBuilder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public ModelInfoBuilder setDataUploadUrl(String dataUploadUrl) {
            this.dataUploadUrl = dataUploadUrl;
            return this;
        }

        public ModelInfoBuilder setTokenParams(String tokenParams) {
            this.tokenParams = tokenParams;
            return this;
        }

        /**
         * Set label
         *
         * @param label to be set
         * @return builder builder
         */
        public ModelInfoBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Set vendor
         *
         * @param vendor to be set
         * @return builder builder
         */
        public ModelInfoBuilder setVendor(String vendor) {
            this.vendor = vendor;
            return this;
        }

        /**
         * Set model name
         *
         * @param modelName to be set
         * @return builder builder
         */
        public ModelInfoBuilder setModelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        /**
         * Set model version
         *
         * @param modelVersion to be set
         * @return builder builder
         */
        public ModelInfoBuilder setModelVersion(String modelVersion) {
            this.modelVersion = modelVersion;
            return this;
        }

        /**
         * Set options.
         *
         * @param options to be set
         * @return builder builder
         */
        public ModelInfoBuilder setOptions(AuthInfo options) {
            // Keeps the AuthInfo reference rather than a copy, so the built ModelInfo shares it
            // with the caller.
            this.options = options;
            return this;
        }

        /**
         * Set os version.
         *
         * @param osVersion to be set
         * @return builder builder
         */
        public ModelInfoBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        /**
         * Set chipset.
         *
         * @param chipset to be set
         * @return builder builder
         */
        public ModelInfoBuilder setChipset(String chipset) {
            this.chipset = chipset;
            return this;
        }

        /**
         * Set platform.
         *
         * @param platform to be set
         * @return builder builder
         */
        public ModelInfoBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Set brand.
         *
         * @param brand to be set
         * @return builder builder
         */
        public ModelInfoBuilder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        /**
         * Set category.
         *
         * @param category to be set
         * @return builder builder
         */
        public ModelInfoBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Set model.
         *
         * @param model to be set
         * @return builder builder
         */
        public ModelInfoBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        /**
         * Set performance mode.
         *
         * @param powerMode to be set
         * @return builder builder
         */
        public ModelInfoBuilder setPowerMode(PerformanceMode powerMode) {
            // Either enum value or null may be passed; nothing rejects null.
            this.powerMode = powerMode;
            return this;
        }


        /**
         * Build ModelInfo parameter
         *
         * @return modelInfo object.
         */
        public ModelInfo build() {
            // Each call returns a new ModelInfo built from the current values; setter calls made
            // later affect only objects built after them.
            return new ModelInfo(this);
        }
    }

    /**
     * Two performance settings; because Java enums expose their constant names through name() and
     * valueOf, renaming a constant changes those strings.
     */
    public enum PerformanceMode {
        EFFICIENCY,

        POWER_CONSUMPTION

    }
}
