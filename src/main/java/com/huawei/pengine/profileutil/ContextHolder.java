/*
 * Holds one process-wide application Context; the volatile field makes a context set on one thread
 * visible to others, such as DataFileUtil when it decrypts data files.
 */
package com.huawei.pengine.profileutil;

import android.content.Context;

/**
 * Context持有类
 *
 */
public class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();
    // App上下文
    private volatile Context appContext;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * 设置context属性
     * @param context context对象
     */
    public void setContext(Context context) {
        appContext = context;
    }
}
