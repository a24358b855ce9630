package com.huawei.pengine.android.application;

import android.os.Looper;

import com.huawei.pengine.util2.Logger;

/**
 * Default handler for all threads. It logs only the exception class name; an exception of the main
 * thread is then passed on to the handler that was set before, so the process does not live on
 * without it.
 */
public class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        if (e != null) {
            Logger.getInstance().trace("encounter an uncaught exception: " + e.getClass().getSimpleName());
        }
        if (previousHandler != null && t == Looper.getMainLooper().getThread()) {
            previousHandler.uncaughtException(t, e);
        }
    }

}
