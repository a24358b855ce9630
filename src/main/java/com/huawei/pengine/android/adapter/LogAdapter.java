/*
 * Routes the RecordStore calls to Android log levels: put goes to debug, insert to error, delete
 * to warn, update to verbose and upsert to info.
 */
package com.huawei.pengine.android.adapter;

import android.util.Log;

import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.provider.RecordStore;

/**
 * forwards log calls to android.util.Log
 *
 */
public class LogAdapter implements RecordStore {
    @Override
    public void put(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Reports whether the store is open from the system debug flag. The logging methods do not
     * check it themselves.
     */
    @Override
    public boolean isOpen() {
        return SystemPropertiesUtil.isDebugOn();
    }

    @Override
    public void insert(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void delete(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void update(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void upsert(String tag, String msg) {
        Log.i(tag, msg);
    }
}
