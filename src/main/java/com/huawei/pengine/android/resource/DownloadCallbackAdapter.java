package com.huawei.pengine.android.resource;

/**
 *
 * DownloadCallback interface with blank implementation
 *
 */
public abstract class DownloadCallbackAdapter implements DownloadCallback {

    /**
     * on start
     */
    @Override
    public void onStart() {

    }

    /**
     * On finish
     */
    @Override
    public void onFinish() {

    }

}
