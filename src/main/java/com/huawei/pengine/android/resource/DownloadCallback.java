package com.huawei.pengine.android.resource;

/**
 * callback for download. use when more things to do when download succeed or failed
 */
public interface DownloadCallback {

    /**
     * call when one download complete or error
     */
    void onFinish();

    /**
     * call when download start
     */
    void onStart();

    /**
     * source of the download object prepared
     *
     * @param inputSource source of the downloaded object
     */
    void onSourceReady(final InputSource inputSource);

}
