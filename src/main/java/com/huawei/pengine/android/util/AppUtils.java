package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.bean.ScreenStatusBean;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * app util
 */
public abstract class AppUtils {
    private static final int TASK_QUEUE_SIZE = 200;

    private static final int KEEP_ALIVE_MINUTES = 10;

    private static final int CORE_POOL_SIZE = 20;

    private static final int MAX_POOL_SIZE = 25;

    private static final int QUEUE_CAPACITY = 40;

    private static final int INVALID_INT = -1;

    private static final long INVALID_LONG = -1;

    /**
     * Both executors are created lazily by synchronized getters under the class lock. Nothing here
     * shuts them down.
     */
    private static ExecutorService executorPool = null;

    private static ExecutorService singleExecutor = null;

    /**
     * Checks whether a specific package name is installed or not.
     *
     * @param packageName The package name to be checked for installation.
     * @return {@code true} if the package name supplied is installed or {@code false} in other case.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            AppInit.getContext().getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    public static Set<String> toStringSet(JsonArray jsonArray) {
        if (jsonArray == null) {
            return Collections.emptySet();
        }

        int size = jsonArray.size();
        Set<String> result = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            // getAsString throws for object, array or null elements. Duplicate strings collapse
            // into one entry.
            result.add(jsonArray.get(i).getAsString());
        }

        return result;
    }

    /**
     * convert json array to string array
     *
     * @param jsonArray json array
     * @return string array
     */
    public static String[] toStringArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new String[0];
        }

        int size = jsonArray.size();
        // The result keeps the input's length and index order.
        String[] result = new String[size];
        for (int i = 0; i < size; i++) {
            JsonElement element = jsonArray.get(i);
            if (element != null) {
                result[i] = element.getAsString();
            }
        }

        return result;
    }

    synchronized public static ExecutorService getExecutor() {
        if (executorPool == null) {
            // Up to 20 core threads, 40 queued tasks, then 5 extra threads. With long tasks, 65
            // fit and the 66th is dropped silently by DiscardPolicy, with no exception to the
            // caller.
            executorPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_MINUTES, TimeUnit.MINUTES, new ArrayBlockingQueue(QUEUE_CAPACITY),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
        }
        return executorPool;
    }

    public static long getScreenOffTimestamp() {
        ScreenStatusBean bean = AppInit.getScreenStatus();
        // Returns -1 when no status is known or the screen is on. Otherwise returns the timestamp
        // stored with the off state.
        if (bean == null || bean.isScreenOn()) {
            return INVALID_LONG;
        }

        return bean.getTimestamp();
    }

    /**
     * get single executor
     *
     * @return ExecutorService
     */
    synchronized public static ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            // Has no core threads and at most one thread, so tasks run one at a time in submission
            // order. One running task plus 200 queued are accepted, and the next is dropped
            // silently. The idle thread ends after 10 minutes.
            singleExecutor = new ThreadPoolExecutor(0, 1,
                    KEEP_ALIVE_MINUTES, TimeUnit.MINUTES, new ArrayBlockingQueue(TASK_QUEUE_SIZE),
                    Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
        }
        return singleExecutor;
    }

    /**
     * check wehther system user
     *
     * @param context context
     * @return true if system
     */
    public static boolean isSystemUser2(Context context) {
        Assert.assertNotNull(context);
        // A missing service, or one of another type, yields false instead of an exception.
        Optional<UserManager> optional = ClassUtil.castOptional(
                context.getSystemService(Context.USER_SERVICE), UserManager.class);
        UserManager userManager = optional.orElse(null);
        if (userManager == null) {
            return false;
        }

        boolean isSystemUser = userManager.isSystemUser();
        Logger.getInstance().error("isSystemUser() == " + isSystemUser);
        return isSystemUser;
    }

    /**
     * check system is charging.
     *
     * @return true if system is charging.
     */
    public static boolean isCharging() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the sticky battery intent; nothing stays
        // registered.
        Intent intent = AppInit.getContext().registerReceiver(null, intentFilter);
        if (intent == null) {
            return false;
        }

        // A missing extra reads as -1, and 0 means on battery; neither counts as charging. Any
        // other plug value is also not counted.
        int chargeType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, INVALID_INT);
        boolean acCharge = chargeType == BatteryManager.BATTERY_PLUGGED_AC;
        boolean usbCharge = chargeType == BatteryManager.BATTERY_PLUGGED_USB;
        boolean wirelessCharge = chargeType == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        return acCharge || usbCharge || wirelessCharge;
    }

    /**
     * parse int or default.
     *
     * @param s the int string.
     * @param defaultValue the default value.
     * @return an integer parsed from the string or default value if parsing failed.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        // A null string fails the assertion instead of returning the default. An empty string or
        // an overflow such as "2147483648" returns the default.
        Assert.assertNotNull(s);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            Logger.getInstance().warn("number format exception");
            return defaultValue;
        }
    }

    /**
     * parse int or default.
     *
     * @param s            the string to be parsed.
     * @param radix        the radix for parsing.
     * @param defaultValue the default value.
     * @return an integer parsed from the string or default value if parsing failed.
     */
    public static int parseIntWithRadix(String s, int radix, int defaultValue) {
        Assert.assertNotNull(s);
        try {
            // For example, ("ff", 16, 0) returns 255 and ("fg", 16, 0) returns 0. A radix outside
            // 2 to 36 also yields the default.
            return Integer.parseInt(s, radix);
        } catch (NumberFormatException e) {
            Logger.getInstance().warn("number format exception");
            return defaultValue;
        }
    }

    /**
     * parse string to integer
     *
     * @param s string to be parsed
     * @return integer if success to parse else empty
     */
    public static Optional<Integer> parseInteger(String s) {
        // Null or empty input returns empty without logging.
        if (TextUtils.isEmpty(s)) {
            return Optional.empty();
        }

        try {
            // An overflow such as "2147483648" returns empty after a warning.
            return Optional.ofNullable(Integer.parseInt(s));
        } catch (NumberFormatException e) {
            Logger.getInstance().warn("fail to convert string to integer");
            return Optional.empty();
        }
    }

    /**
     * parse string to long
     *
     * @param s string to be parsed
     * @return long if success to parse else empty
     */
    public static Optional<Long> parseLong(String s) {
        if (TextUtils.isEmpty(s)) {
            return Optional.empty();
        }

        try {
            // An overflow beyond Long.MAX_VALUE returns empty after a warning.
            return Optional.ofNullable(Long.parseLong(s));
        } catch (NumberFormatException e) {
            Logger.getInstance().warn("fail to convert string to long");
            return Optional.empty();
        }
    }

    /**
     * wrap safe runnable
     *
     * @param runnable runnable
     * @return safe runnable
     */
    public static Runnable wrapSafeRunnable(Runnable runnable) {
        Assert.assertNotNull(runnable);
        // Only a RuntimeException is caught and logged; an Error still propagates.
        return () -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                Logger.getInstance().trace("unexpected exception in runnable" + e.getClass().getSimpleName());
            }
        };
    }

    /**
     * parse json object
     *
     * @param json json string
     * @return json object
     */
    public static JsonObject parseJsonObject(String json) {
        // Null or blank input returns null without parsing, and malformed JSON also returns null.
        // Valid JSON that is not an object, such as an array, makes getAsJsonObject throw
        // IllegalStateException, which is not caught here.
        if (!StringUtils.isBlank(json)) {
            try {
                return new JsonParser().parse(json).getAsJsonObject();
            } catch (JsonSyntaxException e) {
                Logger.getInstance().trace("failed to parse json string");
            }
        }

        return null;
    }
}
