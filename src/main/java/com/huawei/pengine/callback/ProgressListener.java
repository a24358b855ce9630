package com.huawei.pengine.callback;

/**
 * 报告进度的监听器。
 */
public interface ProgressListener {

    /**
     * 报告进度。
     */
    void onProgress();
}
