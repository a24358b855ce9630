package com.huawei.hiai.pdk.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * FileRecord Class
 * <p>
 * record data's abstract content
 */
public class FileRecord {
    private String groupId;

    private String extraInfo;

    public String getGroupId() {
        return groupId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }


    /**
     * filename
     */
    @Expose
    @SerializedName("fileName")
    private String fileName;

    /**
     * label
     */
    @Expose
    @SerializedName("label")
    private String label;


    /**
     * type
     */
    @Expose
    @SerializedName("type")
    private String type;


    /**
     * costtime
     */
    @Expose
    @SerializedName("costTime")
    private long costTime;

    public String getType() {
        return type;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getLabel() {
        return label;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Only build() calls this, with its own builder. Each field is copied, so setter calls made
     * after build() do not change a record already built.
     */
    private FileRecord(FileRecordBuilder builder) {
        if (builder == null) {
            return;
        }

        // Every field is marked @Expose, so a Gson that only honours exposed fields writes all
        // four. Gson by default omits null strings.
        this.fileName = builder.fileName;
        this.label = builder.label;
        this.type = builder.type;
        this.costTime = builder.costTime;
        this.groupId = builder.groupId;
        this.extraInfo = builder.extraInfo;
    }


    /**
     * FileRecordBuilder builder Class
     * <p>
     * You can set the file record content
     */
    public static class FileRecordBuilder {
        private String groupId;

        private String extraInfo;

        public FileRecordBuilder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public FileRecordBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }


        /**
         * fileName
         */
        private String fileName;

        /**
         * label
         */
        private String label;


        /**
         * type
         */
        private String type;
        /**
         * costTime
         */
        private long costTime;


        /**
         * FileRecordBuilder Constructor
         */
        public FileRecordBuilder() {
        }

        /**
         * Set filename
         *
         * @param fileName to be set
         * @return builder builder
         */
        public FileRecordBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Set label
         *
         * @param label to be set
         * @return builder builder
         */
        public FileRecordBuilder setLabel(String label) {
            this.label = label;
            return this;
        }


        /**
         * Set type
         *
         * @param type to be set
         * @return builder builder
         */
        public FileRecordBuilder setType(String type) {
            this.type = type;
            return this;
        }


        /**
         * Set costTime
         *
         * @param costTime to be set
         * @return builder builder
         */
        public FileRecordBuilder setCostTime(long costTime) {
            // costTime is a primitive long, so it is 0 when never set and is still serialized. An
            // unset value and a zero look the same in the output.
            this.costTime = costTime;
            return this;
        }

        /**
         * Build file record
         *
         * @return file record object.
         */
        public FileRecord build() {
            return new FileRecord(this);
        }
    }
}
