package com.huawei.hiai.pdk.report;

/**
 * ReportPayload Class
 * <p>
 * report payload, include data and record.
 */
public class ReportPayload {
    /**
     * Pairs raw bytes with the record that describes them. Both stay null unless set on the
     * builder.
     */
    private byte[] data;
    private FileRecord record;

    public FileRecord getRecord() {
        return record;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Only build() calls this, always with its own builder. If the builder were null, both fields
     * would stay null.
     */
    private ReportPayload(ReportPayloadBuilder builder) {
        if (builder == null) {
            return;
        }

        this.data = builder.data;
        this.record = builder.record;
    }


    /**
     * ReportPayloadBuilder builder Class
     * <p>
     * You can set the data and record
     */
    public static class ReportPayloadBuilder {

        /**
         * data
         */
        private byte[] data;

        /**
         * record
         */
        private FileRecord record;

        /**
         * ReportPayloadBuilder Constructor
         */
        public ReportPayloadBuilder() {
        }


        /**
         * Set data content
         *
         * @param data to be set
         * @return builder builder
         */
        public ReportPayloadBuilder setData(byte[] data) {
            // The array is kept by reference, so later writes into it show in every payload built
            // from this builder.
            this.data = data;
            return this;
        }

        /**
         * Set data's abstract content
         * <p>
         * The data's abstract content, such as file's information.
         *
         * @param record to be set
         * @return builder builder
         */
        public ReportPayloadBuilder setRecord(FileRecord record) {
            this.record = record;
            return this;
        }

        /**
         * Build report payload
         *
         * @return report payload object.
         */
        public ReportPayload build() {
            return new ReportPayload(this);
        }
    }
}
