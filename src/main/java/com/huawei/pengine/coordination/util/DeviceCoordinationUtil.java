package com.huawei.pengine.coordination.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.pengine.analyze.JobInstance;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.storage.columns.AnalysisTaskColumns;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.coordination.receiver.DeviceCoordinatorReceiver;
import com.huawei.pengine.coordination.sync.SyncRequest;
import com.huawei.pengine.database.query.LogicalExpression;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Optional;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * means DeviceCoordinationUtil utilities
 */
public final class DeviceCoordinationUtil {
    /**
     * nextInt(2) yields hour 0 or 1, so a generated alarm falls between 00:00:00 and 01:59:59.
     */
    private static final int SECURE_RANDOM_BOUND = 2;

    private static final String LIST_SEPARATOR = ",";
    private static final String EMPTY_STRING = "";
    private static final String RECEIVE_BROADCAST_TIME_KEY = "receive_broadcast_time";

    /**
     * Created lazily in getExecutor and read only through that synchronized method.
     */
    private static ExecutorService executor;
    /**
     * Volatile so a context set on one thread is seen by readers on other threads without locking.
     */
    private static volatile Context appContext;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int; it is added to long trigger times.
     */
    private static final int ONE_DAY_MILLIS = 86400000;
    /**
     * Window length passed to setWindow, so the alarm may fire up to one minute after the trigger
     * time.
     */
    private static final int ONE_MINUTE_MILLIS = 60 * 1000;

    private static final String LOG_TAG = "DeviceCoordinationUtil";

    /**
     * Five characters are kept at each end; values of ten characters or fewer are returned
     * unmasked.
     */
    private static final int MASK_STAY_LEN = 5;
    private static final int MAX_RETRY_COUNT = 5;
    private static final int RETRY_DELAY_SECONDS = 10;

    private static final int CORE_POOL_SIZE = 10;
    private static final int MAX_POOL_SIZE = 15;
    private static final int QUEUE_CAPACITY = 40;

    private static final String COORDINATOR_ACTION = "deviceCoordination";
    /**
     * registerAlarm and isAlarmRegistered must use the same request code, receiver and action, or
     * the lookup will not match the registered PendingIntent.
     */
    private static final int ALARM_REQUEST_CODE = 1;
    private static final long ONE_SECOND_MILLIS = 1000;
    private static final int INTENT_FLAG_VALUE = 2;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MINUTES_PER_HOUR = 60;

    private static final String COORDINATOR_TASK_NAME = "deviceCoordination";
    private static final String TASK_FINISH_STATUS = "FINISH";
    /**
     * Guards the check-then-insert of today's task record.
     */
    private static final Object LOCK = new Object();
    private static final String ALARM_TIME_PREF_KEY = "ALARM_TIME";
    private static final String HOUR_UNIT = "HOUR";
    private static final String MINUTE_UNIT = "MINUTE";
    private static final String SECOND_UNIT = "SECOND";
    /**
     * The saved string must split into exactly three parts, or every part reads as missing.
     */
    private static final int ALARM_PART_COUNT = 3;
    private static final int UNIT_INDEX_HOUR = 0;
    private static final int UNIT_INDEX_MINUTE = 1;

    private DeviceCoordinationUtil() {}

    /**
     * It is used to: mask a String data type, only head and tail data is displayed.
     *
     * @param value value will be masked.
     * @return masked value.
     */
    public static String maskString(String value) {
        // Value must not be null. Example: "abcdefghijkl" (12 characters) becomes
        // "abcde*******hijkl".
        int len = value.length();
        if (len <= 2 * MASK_STAY_LEN) {
            return value;
        }
        String head = value.substring(0, MASK_STAY_LEN);
        String tail = value.substring(len - MASK_STAY_LEN);
        return head + "*******" + tail;
    }

    /**
     * get one part (hour, minute or second) of the saved alarm time.
     *
     * @param alarmTimeParts AlarmTimeParts
     * @param timeType TimeType
     * @return the parsed value, or -1 if it is missing or invalid
     */
    private static int parseAlarmTimePart(Optional<String[]> alarmTimeParts, String timeType) {
        // Returns -1 when nothing is saved, the part count is not three, the text is not a number,
        // or the type is unknown.
        if (alarmTimeParts.isPresent()) {
            String[] parts = alarmTimeParts.get();
            try {
                if (parts.length == ALARM_PART_COUNT) {
                    switch (timeType) {
                        case HOUR_UNIT:
                            return Integer.parseInt(parts[0]);
                        case MINUTE_UNIT:
                            return Integer.parseInt(parts[1]);
                        case SECOND_UNIT:
                            return Integer.parseInt(parts[2]);
                        default:
                            Logger.getInstance().error(LOG_TAG + "get alarm time unknown type");
                            return -1;
                    }
                }
            } catch (NumberFormatException e) {
                Logger.getInstance().trace(LOG_TAG + "get alarm time occur number format exception");
            }
        }
        return -1;
    }

    /**
     * get the Optional of AlarmTime
     *
     * @param context context
     * @return Optional of AlarmTime
     */
    private static Optional<String[]> getSavedAlarmTime(Context context) {
        // The empty default makes a never-saved time come back as an empty Optional.
        String alarmTimeStr = HiPlayPreferences.getString2(context, ALARM_TIME_PREF_KEY, "");
        if (!TextUtils.isEmpty(alarmTimeStr)) {
            // "1,30,45" splits into {"1", "30", "45"}, matching the format written by
            // saveAlarmTime.
            return Optional.of(alarmTimeStr.split(","));
        }
        return Optional.empty();
    }

    /**
     * get app context
     *
     * @return appContext
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * builds session id
     *
     * @param packageName packageName
     * @return string
     */
    public static String buildSessionId(String packageName) {
        // A null or blank name gets one fixed default id; "com.example.app" becomes
        // "com.example.app-session".
        return StringUtils.isNullOrBlank(packageName)
                ? "com.huawei.profile-defaultSession" : packageName + "-session";
    }

    /**
     * get Executor
     *
     * @return executor
     */
    public static synchronized ExecutorService getExecutor() {
        // Synchronized so concurrent first callers build only one pool.
        if (executor == null) {
            // Ten core threads and a queue of 40, then up to 15 threads; extra threads idle for
            // ten minutes are removed. Once all 15 are busy and the queue is full, DiscardPolicy
            // drops new tasks without an exception.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 10L, TimeUnit.MINUTES,
                    new ArrayBlockingQueue<>(QUEUE_CAPACITY), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy());
        }
        return executor;
    }

    /**
     * Compute today's alarm time.
     * The saved alarm time is used if present; missing parts are generated randomly.
     * If the resulting time differs from the saved one, it is saved.
     *
     * @param context context
     * @return today's alarm time in millis, truncated to whole seconds
     */
    private static long computeAlarmTriggerTime(Context context) {
        SecureRandom random = new SecureRandom();

        // 1. If the alarm has been registered, the same value is used when the alarm is set.
        Optional<String[]> alarmTimeParts = getSavedAlarmTime(context);
        int savedHour = parseAlarmTimePart(alarmTimeParts, HOUR_UNIT);
        int savedMinute = parseAlarmTimePart(alarmTimeParts, MINUTE_UNIT);
        int savedSecond = parseAlarmTimePart(alarmTimeParts, SECOND_UNIT);

        // 2. If the alarm is not registered, generate a random alarm time.
        int hour = savedHour;
        // Each part is checked on its own, so only a missing or invalid part is regenerated and
        // valid saved parts are kept.
        if (hour == -1) {
            // any time of 0:00 - 02:00
            hour = random.nextInt(SECURE_RANDOM_BOUND);
        }
        int minute = savedMinute;
        if (minute == -1) {
            // any value between 0 and SECONDS_PER_MINUTE
            minute = random.nextInt(SECONDS_PER_MINUTE);
        }
        int second = savedSecond;
        if (second == -1) {
            // any value between 0 and SECONDS_PER_MINUTE
            second = random.nextInt(SECONDS_PER_MINUTE);
        }
        // The time is set on today's date in the default time zone and can already be in the past;
        // getWindowAdjustment decides whether to add a day.
        Calendar c = Calendar.getInstance();
        // 3. Obtain the year, month, and day.
        Logger.getInstance().error(LOG_TAG + ": alarm trigger time Hour = " + hour
                + ", Minute = " + minute + ", Second = " + second);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, second);
        // Saving makes later registrations reuse the same time, so the alarm keeps a stable time
        // of day; nothing is written when all three parts came from the saved value.
        if (hour != savedHour || minute != savedMinute || second != savedSecond) {
            saveAlarmTime(context, hour, minute, second);
        }
        // set() does not clear the milliseconds of the current instant, so they are dropped here;
        // 1,700,000,123,456 becomes 1,700,000,123,000.
        return (c.getTimeInMillis() / ONE_SECOND_MILLIS) * ONE_SECOND_MILLIS;
    }

    /**
     * get window start time, today at 02:00:00
     *
     * @return window start time
     */
    private static long getWindowStartTime() {
        // Same truncation as computeAlarmTriggerTime, because set() keeps the current
        // milliseconds.
        Calendar calHour = Calendar.getInstance();
        calHour.set(calHour.get(Calendar.YEAR), calHour.get(Calendar.MONTH),
                calHour.get(Calendar.DAY_OF_MONTH), 2, 0, 0);
        long time = calHour.getTimeInMillis();
        return (time / ONE_SECOND_MILLIS) * ONE_SECOND_MILLIS;
    }

    /**
     * return one day millis if the broadcast was received today or the window has passed, else 0
     *
     * @param context context
     * @param windowStartTime windowStartTime
     * @return long
     */
    private static long getWindowAdjustment(Context context, long windowStartTime) {
        // A broadcast already received today moves the alarm to tomorrow.
        if (hasReceivedBroadcastToday(context)) {
            Logger.getInstance().error(LOG_TAG + ": today has received device coordinator broadcast");
            return ONE_DAY_MILLIS;
        }

        long currentTime = System.currentTimeMillis();
        // A day is added only when the given time has passed and the current time is at or after
        // today's 02:00:00; otherwise the alarm stays today.
        if (windowStartTime <= currentTime
                && currentTime >= getWindowStartTime()) {
            Logger.getInstance().error(LOG_TAG + ": window start time less then system time");
            return ONE_DAY_MILLIS;
        } else {
            Logger.getInstance().error(LOG_TAG + ": window start time greater then system time"
                    + " or has not received today's broadcast");
            return 0;
        }
    }

    /**
     * Query today's coordinator task. If none exists, insert a finished one.
     *
     * @return true if today's task was already recorded, otherwise false
     */
    public static boolean ensureTodayTaskRegistered() {
        // The lookup and the insert run under one lock so concurrent callers in this process add
        // at most one record per day.
        synchronized (LOCK) {
            JobInstance todayTask = queryTodayTask(COORDINATOR_TASK_NAME, DateUtils.startOfToday());
            if (todayTask == null) {
                Logger.getInstance().error("Today's device coordinator task has not started, do it now.");
                JobInstance jobInstance = new JobInstance();
                jobInstance.setType(COORDINATOR_TASK_NAME);
                jobInstance.setCreateTime(DateUtils.now());
                jobInstance.setStatusText(TASK_FINISH_STATUS);
                // The new record is already marked finished, so a later call the same day returns
                // true.
                DataAccess.insert(jobInstance);
                return false;
            } else {
                Logger.getInstance().error("Today's coordinator task was done, not need to do.");
                return true;
            }
        }
    }

    /**
     * Whether the saved broadcast receive time equals today's date.
     *
     * @param context context
     * @return flag
     */
    public static boolean hasReceivedBroadcastToday(Context context) {
        // A null context counts as not received.
        if (context == null) {
            Logger.getInstance().error(LOG_TAG + ": is received broadCast context is null");
            return false;
        }

        String lastReceiveTime = HiPlayPreferences.getString2(context, RECEIVE_BROADCAST_TIME_KEY, EMPTY_STRING);
        // Both sides use the same formatted date string, so equality means the saved receive time
        // is from today.
        String time = DateUtils.formatDate(System.currentTimeMillis());
        return TextUtils.equals(lastReceiveTime, time);
    }

    /**
     * Looks up the pending intent without creating it.
     * If none exists, the alarm is not registered.
     *
     * @param context context
     * @param alarmIntent anAlarmIntent
     * @return flag
     */
    private static boolean isAlarmRegistered(Context context, Intent alarmIntent) {
        // FLAG_NO_CREATE only looks up and returns null when no matching PendingIntent exists, so
        // this check never registers one.
        PendingIntent operationDq =
                PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        return operationDq != null;
    }

    /**
     * return the coordination task record of the day of the given timestamp.
     *
     * @param taskType type
     * @param timestamp timestamp
     * @return JobInstance
     */
    private static JobInstance queryTodayTask(String taskType, long timestamp) {
        // Covers the whole day of the timestamp, from its start up to the start of the next day.
        final long start = DateUtils.startOfDayOf(timestamp, 0);
        final long end = DateUtils.startOfDayOf(timestamp, 1);
        LogicalExpression queryWhere = AnalysisTaskColumns.type.eq(taskType)
                .and(AnalysisTaskColumns.createTime.ge(start).lt(end));
        // Only whether a record exists matters, so a single row is enough.
        QueryBuilder query = QueryBuilder.from(JobInstance.class).where(queryWhere).limit(1);
        return (JobInstance) DataAccess.selectOne(query);
    }

    /**
     * registerAlarm
     *
     * @param context context
     */
    public static void registerAlarm(Context context) {
        if (context == null) {
            Logger.getInstance().error(LOG_TAG + ": device coordinator context is null return.");
            return;
        }

        // Any exception is only logged, so callers get no signal that registration failed.
        try {
            Logger.getInstance().error(LOG_TAG + ": register device coordinator alarm.");
            Intent alarmIntent = new Intent(context, DeviceCoordinatorReceiver.class);
            alarmIntent.addFlags(INTENT_FLAG_VALUE << 4);
            alarmIntent.setAction(COORDINATOR_ACTION);
            AlarmManager alarmManager;
            if (context.getSystemService(Context.ALARM_SERVICE) instanceof AlarmManager) {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            } else {
                alarmManager = null;
            }
            if (alarmManager == null) {
                Logger.getInstance().trace(LOG_TAG + ": failed to get Alarm Manager.");
                return;
            }

            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent if one exists, so cancel and
            // setWindow act on the same alarm.
            PendingIntent operation = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                    alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // cancel the old alarm
            if (isAlarmRegistered(context, alarmIntent)) {
                Logger.getInstance().error(LOG_TAG + ": device coordinator cancel already registered alarm");
                alarmManager.cancel(operation);
            }

            // The trigger time is computed, and saved if new, before the window adjustment is
            // added.
            long alarmTime = computeAlarmTriggerTime(context);
            long triggerTime = alarmTime + getWindowAdjustment(context, alarmTime);
            Logger.getInstance().error(LOG_TAG + ": device coordinator alarm task triggerTime " + triggerTime);
            // RTC_WAKEUP wakes the device; setting an alarm with the same PendingIntent replaces
            // any earlier one.
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, ONE_MINUTE_MILLIS, operation);
            Logger.getInstance().debug(LOG_TAG + ": register alarm for device coordinator finish!");
        } catch (Exception e) {
            Logger.getInstance().trace(LOG_TAG + ": register alarm occur Exception");
        }
    }

    /**
     * wrap Runnable so that runtime exceptions are logged instead of thrown
     *
     * @param runnable the runnable to wrap
     * @return the wrapping runnable
     */
    public static Runnable wrapRunnable(Runnable runnable) {
        // A null runnable is rejected when it is wrapped, not when it runs.
        Assert.assertNotNull(runnable);

        return () -> {
            try {
                runnable.run();
            } catch (RuntimeException ex) {
                // Only RuntimeException is caught; Errors still propagate. Only the class name is
                // logged, not the message.
                Logger.getInstance().trace("unexpected exception in runnable" + ex.getClass().getSimpleName());
            }
        };
    }

    /**
     * set app context
     *
     * @param context context
     */
    public static void setAppContext(Context context) {
        // Kept in a static field, so the passed context stays referenced for the life of the
        // process.
        appContext = context;
    }

    /**
     * Serialize an object to UTF-8 encoded JSON bytes.
     *
     * @param event the object to serialize.
     * @param <T>   type of the object.
     * @return the JSON bytes, or empty if the object is null
     */
    public static <T> Optional<byte[]> toJsonBytes(T event) {
        // A null event gives an empty Optional instead of serializing null.
        if (event == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(JsonOps.toJson(event).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * fromJsonBytes
     *
     * @param jsonBytes of bytes
     * @return SyncRequest
     */
    public static Optional<SyncRequest> fromJsonBytes(byte[] jsonBytes) {
        if (jsonBytes == null) {
            return Optional.empty();
        }
        try {
            // UTF-8 is always supported by Java, so the catch branch is not reached in practice;
            // null bytes return empty.
            return Optional.ofNullable(JsonOps.fromJson(new String(jsonBytes, "UTF-8"), SyncRequest.class));
        } catch (UnsupportedEncodingException e) {
            Logger.getInstance().trace("Failed to specify the encoding format.");
            return Optional.empty();
        }
    }

    /**
     * save the coordination alarm time as "hour,minute,second"
     *
     * @param context contexts
     * @param hour at the time of hour
     * @param minute at the time of minute
     * @param second at the time of second
     */
    private static void saveAlarmTime(Context context, int hour, int minute, int second) {
        StringBuilder sb = CollectionUtil.newStringBuilder();
        // Writes "1,7,42" for 1:07:42; the separator must stay "," to match the split in
        // getSavedAlarmTime.
        sb.append(hour).append(LIST_SEPARATOR).append(minute).append(LIST_SEPARATOR).append(second);
        HiPlayPreferences.putString2(context, ALARM_TIME_PREF_KEY, sb.toString());
    }
}
