/*
 * Derives calendar values from epoch milliseconds or a day string, using a Calendar in the default
 * time zone.
 */
package com.huawei.pengine.core.frequentpattern;

import com.huawei.pengine.util2.Assert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {
    private static final int MINUTES_PER_HOUR = 60;

    private TimeUtils() {
    }

    /**
     * HOUR_OF_DAY and MINUTE are read in the default time zone. The result is
     * 0..1439, e.g. 09:30 gives 570.
     */
    public static long getMinuteOfDay(long timeMillis) {
        Date date = new Date(timeMillis);
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return (long) (instance.get(Calendar.MINUTE) + (instance.get(Calendar.HOUR_OF_DAY) * MINUTES_PER_HOUR));
    }

    public static boolean isWeekend(String day) throws ParseException {
        Assert.assertNotNull(day);
        // Expects eight digits of year, month and day; an unparsable string throws ParseException.
        Date parse = new SimpleDateFormat("yyyyMMdd").parse(day);
        Calendar instance = Calendar.getInstance();
        instance.setTime(parse);
        // Field 7 is Calendar.DAY_OF_WEEK, where 7 is SATURDAY and 1 is SUNDAY.
        return instance.get(7) == 7 || instance.get(7) == 1;
    }

    public static long getDayOfYear(long timeMillis) {
        Date date = new Date(timeMillis);
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Field 6 is Calendar.DAY_OF_YEAR, 1..366, so the same day in different years gives the
        // same number.
        return (long) instance.get(6);
    }
}
