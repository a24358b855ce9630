package com.huawei.pengine.android.adapter;

import android.content.Context;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.provider.Marker;

/**
 * context holder, falls back to the application context when none was given
 *
 */
public class ContextHolder implements Marker {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /**
     * Resolved on each call, so a null context always follows whatever AppInit currently returns.
     */
    public Context getContext() {
        return context == null ? AppInit.getContext() : context;
    }
}
