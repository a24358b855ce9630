package com.huawei.hiai.pdk.upload;

/**
 * upload result code and description
 */
public enum UploadResultCode {
    /**
     * upload data successfully
     */
    SUCCESS_UPLOAD_DATA(100, "Upload data successfully."),

    /**
     * there is no data to upload
     */
    ERROR_NO_DATA_UPLOAD(101, "There is no data to upload."),

    /**
     * error, invalid upload parameter
     */
    ERROR_INVALID_UPLOAD_PARAMETER(-1001, "Invalid upload parameter."),

    /**
     * error, upload network exception
     */
    ERROR_UPLOAD_NETWORK_EXCEPTION(-1002, "Upload network exception."),

    /**
     * error, failed to upload data
     */
    ERROR_UPLOAD_DATA(-1003, "Failed to upload data."),

    /**
     * error, obtain token occurs exception
     */
    ERROR_TOKEN_EXCEPTION(-1004, "Obtain token occurs exception."),

    /**
     * delete data successfully
     */
    SUCCESS_DELETE_DATA(200, "Delete data successfully."),

    /**
     * error, invalid delete parameter
     */
    ERROR_INVALID_DELETE_PARAMETER(-2001, "Invalid delete parameter."),

    /**
     * error, delete network exception
     */
    ERROR_DELETE_NETWORK_EXCEPTION(-2002, "Delete network exception."),

    /**
     * error, failed to delete data
     */
    ERROR_DELETE_DATA(-2003, "Failed to delete data."),

    /**
     * destroy service successfully
     */
    SUCCESS_DESTROY_SERVICE(300, "Destroy service successfully."),

    /**
     * error, invalid destroy parameter
     */
    ERROR_INVALID_DESTROY_PARAMETER(-3001, "Invalid destroy parameter."),

    /**
     * error, invalid parameter
     */
    ERROR_INVALID_PARAMETER(-4001, "Invalid parameter."),

    /**
     * error, upload image invalid
     */
    ERROR_UPLOAD_IMAGE_INVALID(-4002, "Invalid upload image."),

    /**
     * error, single image is too large
     */
    ERROR_SINGLE_IMAGE_TOO_LARGE(-4003, "Single image is too large."),

    /**
     * error, total image is too large
     */
    ERROR_TOTAL_IMAGE_TOO_LARGE(-4004, "Total image is too large."),

    /**
     * error, cache data is too large
     */
    ERROR_CACHE_DATA_TOO_LARGE(-4005, "Cache data is too large.");

    /**
     * code
     */
    private int code;

    /**
     * description
     */
    private String description;

    /**
     * constructor
     *
     * @param code        code
     * @param description description
     */
    UploadResultCode(int code, String description) {
        // Codes are grouped by operation: 1xx and -1xxx for upload, 2xx and -2xxx for delete, 3xx
        // and -3xxx for destroy, and -4xxx for checks on cached data. Successes and
        // ERROR_NO_DATA_UPLOAD are positive; the other errors are negative. The cache manager
        // reports -4001, -4003, -4004 and -4005 through onUploadError. These values are separate
        // from the server's "code" field checked in DataUploadRequest.
        this.code = code;
        this.description = description;
    }

    /**
     * get code
     *
     * @return code
     */
    public int getCode() {
        return code;
    }

    /**
     * get description
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }
}
