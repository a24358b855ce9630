package com.huawei.hiai.pdk.upload;

import java.util.List;

/**
 * data upload callback
 */
public interface DataUploadCallback {
    /**
     * when data upload success, invoke this
     *
     * @param code success code
     * @param imageId images upload list
     */
    void onUploadSuccess(UploadResultCode code, List<String> imageId);

    /**
     * when data upload error, invoke this
     *
     * @param code error code
     * @param imageId images upload list
     */
    void onUploadError(UploadResultCode code, List<String> imageId);
}
