package com.huawei.pengine.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

/**
 * Date/time processing utilities.
 *
 */
public abstract class DateUtils {
    private static final int DAYS_IN_WEEK = 7;

    /**
     * 8 * 3600 * 1000 = 28,800,000, which fits in an int.
     */
    private static final int EIGHT_HOURS_MILLIS = 8 * 3600 * 1000;

    private static final int MILLIS_PER_DAY = 86400000;

    private static final int MINUTES_PER_HOUR = 60;

    private static final int MILLIS_PER_DAY_LOCAL = 86400000;

    /**
     * Only now(), startOfToday and startOfDayOffsetFromNow read this clock. All calendars still
     * use the JVM default time zone, not the clock's zone.
     */
    private static Clock clock = Clock.systemDefaultZone();

    /**
     * 时间累加
     *
     * @param timestamp 时间戳
     * @param field 单位
     * @param amount 数量
     * @return 累加时间
     */
    public static long addToDate(long timestamp, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    /**
     * Retrieves current time as Unix time in milliseconds. <br>
     *
     * @return timestamp in milliseconds.
     */
    public static long now() {
        return clock.millis();
    }

    /**
     * Converts Unix time (in milliseconds) to the epoch day, counted in UTC+8. <br>
     *
     * @param timestamp timestamp in milliseconds.
     * @return epoch day the given timestamp belongs.
     */
    public static int toEpochDay(long timestamp) {
        // The 8-hour shift moves day boundaries to UTC+8 midnight. For example, 57,600,000 ms
        // (16:00 UTC on day 0) gives (57,600,000 + 28,800,000) / 86,400,000 = 1.
        long second = (timestamp + EIGHT_HOURS_MILLIS) / MILLIS_PER_DAY;
        return (int) second;
    }

    /**
     * 两个毫秒时间戳之间相差的天数
     *
     * @param startTimeStamp 起始时间戳，毫秒
     * @param endTimeStamp 结束时间戳，毫秒
     * @return 天数
     */
    public static int daysBetween(long startTimeStamp, long endTimeStamp) {
        // The arguments are swapped so the result is never negative whatever their order.
        if (startTimeStamp > endTimeStamp) {
            long tempStamp = startTimeStamp;
            startTimeStamp = endTimeStamp;
            endTimeStamp = tempStamp;
        }

        int days;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // The round trip through yyyyMMdd drops the time of day, so both dates become local
            // midnights.
            Date beginDate = format.parse(format.format(new Date(startTimeStamp)));
            Date endDate = format.parse(format.format(new Date(endTimeStamp)));
            long between = (endDate.getTime() + format.getTimeZone().getOffset(endDate.getTime())
                - beginDate.getTime() - format.getTimeZone().getOffset(beginDate.getTime())) / MILLIS_PER_DAY;
            // A count outside the int range throws NumberFormatException instead of being
            // truncated.
            days = Integer.parseInt(String.valueOf(between));
        } catch (ParseException e) {
            throw new UtilException("failed to parse date", e);
        }

        return days;
    }

    /**
     * 获取offset天相对于当天时间戳
     *
     * @param offSet offSet
     * @return Unix时间
     */
    public static long startOfDayOffsetFromNow(int offSet) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        // The day offset is applied before zeroing the time fields, so the result is the midnight
        // of the shifted day.
        calendar.add(Calendar.DAY_OF_YEAR, offSet);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某天的offset天相对于某天时间戳
     *
     * @param timeStamp 时间戳，毫秒
     * @param offSet offSet
     * @return Unix时间
     */
    public static long startOfDayOf(long timeStamp, int offSet) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.DAY_OF_YEAR, offSet);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某天某小时的时间戳
     *
     * @param timeStamp 毫秒时间戳
     * @param offSet 间隔offSet天后的相对于时间戳的某小时
     * @param hourOfDay 小时
     * @return Unix时间
     */
    public static long startOfHourOf(long timeStamp, int offSet, int hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.add(Calendar.DAY_OF_YEAR, offSet);
        // hourOfDay is set, not added, after the day shift. Minutes, seconds and milliseconds are
        // zeroed.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取该时间戳为一天的第几个小时
     *
     * @param timeStamp 毫秒时间戳
     * @return 小时
     */
    public static long getHourOfDay(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取该时间戳为一天的第几分钟
     *
     * @param timeStamp timeStamp
     * @return 分钟
     */
    public static long getMinuteOfDay(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // This counts minutes since midnight. For example, 13:05 gives 13 * 60 + 5 = 785.
        return calendar.get(Calendar.HOUR_OF_DAY) * MINUTES_PER_HOUR + calendar.get(Calendar.MINUTE);
    }

    /**
     * 功能描述: 获取当天0点的时间戳<br>
     *
     * @return 当天0点时间戳
     */
    public static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Get which day of week.
     *
     * @param timestamp 毫秒时间戳
     * @return day of week
     */
    public static long getDayOfWeek(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Calendar numbers Sunday 1 to Saturday 7. Subtracting 1 gives Monday 1 to Saturday 6, and
        // Sunday's 0 is mapped to 7.
        return cal.get(Calendar.DAY_OF_WEEK) - 1 == 0 ? DAYS_IN_WEEK : cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 解析日期时间格式字符串
     *
     * @param dateTime 日期时间字符串
     * @return Date时间
     */
    public static Optional<Date> parseDateTime(String dateTime) {
        try {
            // Null or blank input returns empty without logging. Only unparsable text logs a
            // warning.
            if (StringUtils.isNullOrBlank(dateTime)) {
                return Optional.empty();
            }

            return Optional.ofNullable(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime));
        } catch (ParseException e) {
            Logger.getInstance().warn("invalid date time string: " + dateTime);
        }

        return Optional.empty();
    }

    /**
     * 设置时间
     *
     * @param newClock newClock
     */
    public static void setClock(Clock newClock) {
        clock = newClock;
    }

    /**
     * 功能描述: 格式化日期 yyyyMMdd格式<br>
     *
     * @param timestamp timestamp
     * @return 返回yyyyMMdd格式日期
     */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * 功能描述: 格式化日期 yyyy-MM-dd HH:mm:ss格式<br>
     *
     * @param timestamp timestamp
     * @return 返回yyyy-MM-dd  HH:mm:ss格式日期
     */
    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }
}
