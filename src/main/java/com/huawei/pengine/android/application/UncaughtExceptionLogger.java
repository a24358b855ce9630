package com.huawei.pengine.android.application;

import com.huawei.pengine.util2.Logger;

/**
 * Default handler for all threads. It logs only the exception class name and does not rethrow.
 */
public class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        if (e != null) {
            Logger.getInstance().trace("encounter an uncaught exception: " + e.getClass().getSimpleName());
        }
    }

}
