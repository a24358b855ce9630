package com.huawei.hiai.pdk.util;

import android.util.Log;

/**
 * A simple self log
 *
 */
public class LogUtil {
    /**
     * identify Log.VERBOSE
     */
    public static final int LEVEL_VERBOSE = 2;
    /**
     * identify Log.DEBUG
     */
    public static final int LEVEL_DEBUG = 3;
    /**
     * identify Log.INFO
     */
    public static final int LEVEL_INFO = 4;
    /**
     * identify Log.WARN
     */
    public static final int LEVEL_WARN = 5;
    /**
     * identify Log.ERROR
     */
    public static final int LEVEL_ERROR = 6;
    /**
     * This is not a log level. It is the stack offset from a public check method to its caller,
     * and getCallerLocation adds 2 more. Adding another wrapper frame would make the location
     * point at the wrong method.
     */
    private static final int DEFAULT_LEVEL = 2;
    /**
     * Private and never assigned in this class, so it stays false. checkBoolean and chooseInt then
     * return their input without logging.
     */
    private static boolean checkEnabled = false;
    private static boolean verboseEnabled = false;
    private static boolean debugEnabled = false;

    static {
        // Debug and verbose output need both conditions. They are evaluated once at class load and
        // cannot be switched on later.
        if (SystemPropUtil.isDebuggable() && SystemPropUtil.isDebugBuild()) {
            debugEnabled = true;
            verboseEnabled = true;
        }
    }

    private LogUtil() {
    }

    /**
     * wrap with Log.w
     *
     * @param logTag log tag
     * @param msg    message
     * @param tr     throwable
     * @return Log.w result
     */
    public static int warnWithThrowable(String logTag, String msg, Throwable tr) {
        return Log.w("HiAI_" + logTag, msg, tr);
    }

    /**
     * wrap with Log.w
     *
     * @param logTag log tag
     * @param tr     throwable
     * @return Log.w result
     */
    public static int warnThrowable(String logTag, Throwable tr) {
        return Log.w("HiAI_" + logTag, tr);
    }

    /**
     * start debug Log.d, please invoke {@link #debugEnd(String, String)} in pair
     *
     * @param logTag  log tag
     * @param logName log name
     */
    public static void debugBegin(String logTag, String logName) {
        if (debugEnabled) {
            // Only prints a marker. Pairing with debugEnd is not tracked or enforced.
            Log.d("HiAI_" + logTag, logName + " begin.");
        }
    }

    /**
     * check bool value,only work on check enabled
     *
     * @param logTag log tag
     * @param check  value to check
     * @return boolean
     */
    public static boolean checkBoolean(String logTag, boolean check) {
        if (!checkEnabled) {
            return check;
        }
        // Reached only when checkEnabled is true. The returned value is always check, so this can
        // wrap a condition inline.
        info(logTag, " check is " + check + " at " + getCallerLocation(DEFAULT_LEVEL));
        return check;
    }

    /**
     * check boolean value
     *
     * @param logTag log tag
     * @param check  value to check
     * @param msg    message
     * @return boolean
     */
    public static boolean checkBooleanWithMessage(String logTag, boolean check, String msg) {
        // Unlike checkBoolean, this logs whatever checkEnabled is, and it always walks the stack.
        String location = getCallerLocation(DEFAULT_LEVEL);
        String message = msg == null ? "" : msg + " : ";
        info(logTag, message + " --> check is " + check + " at " + location);
        return check;
    }

    /**
     * check is null
     *
     * @param logTag log tag
     * @param var    value to check
     * @return boolean
     */
    public static boolean checkNull(String logTag, Object var) {
        if (var == null) {
            warn(logTag, " var is null at " + getCallerLocation(DEFAULT_LEVEL));
            // Returns true on null so it can guard an early return, as in if (checkNull(tag, x))
            // return.
            return true;
        }
        return false;
    }

    /**
     * check is null
     *
     * @param logTag log tag
     * @param var    value to check
     * @param msg    message
     * @return boolean
     */
    public static boolean checkNullWithMessage(String logTag, Object var, String msg) {
        if (var == null) {
            String location = getCallerLocation(DEFAULT_LEVEL);
            String message = msg == null ? "" : msg + " : ";
            warn(logTag, message + " --> var is null at " + location);
            return true;
        }
        return false;
    }

    /**
     * check is true value
     *
     * @param logTag log tag
     * @param bTrue  value to check
     * @return boolean
     */
    public static boolean checkTrue(String logTag, boolean bTrue) {
        if (bTrue) {
            return true;
        }
        // Logs only on false, at info level. checkTrueWithMessage logs the same case at warn
        // level.
        info(logTag, " checkTrue is false at " + getCallerLocation(DEFAULT_LEVEL));
        return false;
    }

    /**
     * check is true value
     *
     * @param logTag log tag
     * @param bTrue  value to check
     * @param msg    message
     * @return boolean
     */
    public static boolean checkTrueWithMessage(String logTag, boolean bTrue, String msg) {
        if (bTrue) {
            return true;
        }
        String location = getCallerLocation(DEFAULT_LEVEL);
        String message = msg == null ? "" : msg + " : ";
        warn(logTag, message + " --> checkTrue is false at " + location);
        return false;
    }

    /**
     * print int value
     *
     * @param logTag log tag
     * @param value  value
     * @return int
     */
    public static int chooseInt(String logTag, int value) {
        if (!checkEnabled) {
            return value;
        }
        info(logTag, " choose is " + value + " at " + getCallerLocation(DEFAULT_LEVEL));
        return value;
    }

    /**
     * print int value
     *
     * @param logTag log tag
     * @param value  value
     * @param msg    message
     * @return int
     */
    public static int chooseIntWithMessage(String logTag, int value, String msg) {
        String location = getCallerLocation(DEFAULT_LEVEL);
        String message = msg == null ? "" : msg + " : ";
        info(logTag, message + " --> choose is " + value + " at " + location);
        return value;
    }

    /**
     * new CostTimer
     *
     * @param logTag log tag
     * @param msg    message
     * @return CostTimer
     */
    public static CostTimer newCostTimer(String logTag, String msg) {
        return new CostTimer(logTag, msg);
    }

    /**
     * wrap with Log.d
     *
     * @param logTag log tag
     * @param msg    message
     * @return int
     */
    public static int debug(String logTag, String msg) {
        if (debugEnabled) {
            return Log.d("HiAI_" + logTag, msg);
        }
        // Returns -1 when debug is disabled, so callers can tell that nothing was written.
        return -1;
    }

    /**
     * wrap with Log.d
     *
     * @param logTag log tag
     * @param msg    message
     * @param tr     throwable
     * @return The d result
     */
    public static int debugWithThrowable(String logTag, String msg, Throwable tr) {
        if (debugEnabled) {
            return Log.d("HiAI_" + logTag, msg, tr);
        }
        return -1;
    }

    /**
     * debug flow check
     *
     * @param logTag log tag
     * @param msg    message
     */
    public static void debugCheck(String logTag, String msg) {
        String location = getCallerLocation(DEFAULT_LEVEL);
        String message = msg == null ? "" : msg + " : ";
        debug(logTag, message + " --> debug check at " + location);
    }

    /**
     * wrap with Log.e
     *
     * @param logTag log tag
     * @param msg    message
     * @return The e result
     */
    public static int error(String logTag, String msg) {
        return Log.e("HiAI_" + logTag, msg);
    }

    /**
     * wrap with Log.e
     *
     * @param logTag log tag
     * @param msg    message
     * @param tr     throwable
     * @return The e log
     */
    public static int errorWithThrowable(String logTag, String msg, Throwable tr) {
        return Log.e("HiAI_" + logTag, msg, tr);
    }

    /**
     * end debug like {@link #debugBegin(String, String)}
     *
     * @param logTag  log tag
     * @param logName log name
     */
    public static void debugEnd(String logTag, String logName) {
        if (debugEnabled) {
            Log.d("HiAI_" + logTag, logName + " end.");
        }
    }

    /**
     * log a caught exception
     *
     * @param logTag log tag
     * @param exp    exception
     * @param msg    message
     */
    public static void logException(String logTag, Exception exp, String msg) {
        // exp must be non-null, because toString is called on it directly. A null msg drops the
        // separator text.
        String message = msg == null ? "" : " : " + msg + " --> ";
        error(logTag, "exceptionCaught !!! " + message + exp.toString());
    }

    /**
     * flow check
     *
     * @param logTag log tag
     * @param msg    message
     */
    public static void flowCheck(String logTag, String msg) {
        String location = getCallerLocation(DEFAULT_LEVEL);
        String message = msg == null ? "" : msg + " : ";
        info(logTag, message + " --> flow check at " + location);
    }

    private static String getCallerLocation(int level) {
        // level+2 call getCallerLocation
        int traceNum = level + 2;
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (traces.length < traceNum) {
            return "get stack failed !!! traceNum : is " + traceNum;
        }
        StackTraceElement caller = traces[traceNum];
        String backStr = caller.getClassName();
        // Strips the package, so "a.b.Foo" becomes "Foo". A class without a package keeps its full
        // name because lastIndexOf returns -1. The result reads like "Foo run 42".
        int index = backStr.lastIndexOf('.');
        int indexLimit = 0;
        StringBuffer buffer = new StringBuffer();
        if (index < indexLimit) {
            buffer.append(backStr);
        } else {
            buffer.append(backStr.substring(index + 1));
        }
        buffer.append(" ");
        buffer.append(caller.getMethodName());
        buffer.append(" ");
        buffer.append(caller.getLineNumber());
        return buffer.toString();
    }

    /**
     * get stack trace text
     *
     * @param tr throwable
     * @return stack string from Log.getStackTraceString
     */
    public static String getStackTraceText(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * wrap with Log.i
     *
     * @param logTag log tag
     * @param msg    message
     * @return The log
     */
    public static int info(String logTag, String msg) {
        return Log.i("HiAI_" + logTag, msg);
    }

    /**
     * wrap with Log.i
     *
     * @param logTag log tag
     * @param msg    message
     * @param tr     throwable
     * @return log
     */
    public static int infoWithThrowable(String logTag, String msg, Throwable tr) {
        return Log.i("HiAI_" + logTag, msg, tr);
    }

    /**
     * wrap with Log.v
     *
     * @param logTag log tag
     * @param msg    message
     * @return log
     */
    public static int verbose(String logTag, String msg) {
        if (verboseEnabled) {
            return Log.v("HiAI_" + logTag, msg);
        }
        return -1;
    }

    /**
     * with Log.v
     *
     * @param logTag log tag
     * @param msg    message
     * @param tr     throwable
     * @return The log
     */
    public static int verboseWithThrowable(String logTag, String msg, Throwable tr) {
        if (verboseEnabled) {
            return Log.v("HiAI_" + logTag, msg, tr);
        }
        return -1;
    }

    /**
     * with Log.w
     *
     * @param logTag log tag
     * @param msg    message
     * @return The log
     */
    public static int warn(String logTag, String msg) {
        return Log.w("HiAI_" + logTag, msg);
    }

    /**
     * Calc costTime
     */
    public static class CostTimer {
        /**
         * Stays 0 until start() is called. Calling stop() first reports a cost measured from 0.
         */
        private long startTime;
        private String tag;
        private String message;

        /**
         * Instances come only from LogUtil.newCostTimer. Calling start() again restarts the timer.
         */
        private CostTimer(String logTag, String msg) {
            this.tag = logTag;
            this.message = msg;
        }

        /**
         * start timing
         */
        public void start() {
            // Wall-clock milliseconds, so a clock change between start and stop shows up in the
            // reported cost.
            startTime = System.currentTimeMillis();
        }

        /**
         * end timing and log
         */
        public void stop() {
            long endTime = System.currentTimeMillis();
            // Passes 3 where the check methods pass DEFAULT_LEVEL, so the reported frame sits one
            // level deeper.
            String location = getCallerLocation(3);
            String message1 = message == null ? "" : message + " : ";
            info(tag, message1 + " begin time is " + startTime + " end time is " + endTime + " cost "
                    + (endTime - startTime) + " at " + location);
        }
    }
}
