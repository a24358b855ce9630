/*
 * Builds a JSON profile of app data split into time-of-day windows: six four-hour shift windows
 * for dataType 20013, or twelve two-hour windows for dataType 20123. createProfileArray fills
 * periodArray with one placeholder entry per window and attaches it to root. fillContent later
 * overwrites one entry by its position, so createProfileArray must have run first with the same
 * dataType. toJsonString returns the assembled root.
 */
package com.huawei.pengine.service.app.rules;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;

import java.util.Arrays;
import java.util.Calendar;

public class LongTermProfileBuilder {
    /**
     * STEP_HOURS (2) is the width of an hour window; BLOCK_HOURS (4) is the width of a shift
     * window.
     */
    private static final int BLOCK_HOURS = 4;
    private static final int STEP_HOURS = BLOCK_HOURS / 2;
    /**
     * Shift windows start at 2 o'clock, and the last one wraps past midnight.
     */
    private static final String[] SHIFT_WINDOWS = {
        "2-6", "6-10", "10-14", "14-18", "18-22", "22-2"
    };
    private static final String[] HOUR_WINDOWS = {
                "0-2",   "2-4",   "4-6",   "6-8",   "8-10",  "10-12",
                "12-14", "14-16", "16-18", "18-20", "20-22", "22-24"
    };
    private JsonObject root;
    private JsonArray periodArray;

    public LongTermProfileBuilder() {
        root = new JsonObject();
        periodArray = new JsonArray();
    }

    /**
     * Uses the default Calendar time zone. For example, hour 13 gives index 13 / 2 = 6, which is
     * "12-14".
     */
    public static String getHourWindow(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return HOUR_WINDOWS[calendar.get(Calendar.HOUR_OF_DAY) / STEP_HOURS];
    }

    /**
     * Hours 0 and 1 belong to "22-2". An hour whose remainder by 4 is 0 or 1 still belongs to the
     * previous block: 5 gives 5/4-1 = 0 ("2-6"), 7 gives 7/4 = 1 ("6-10"), and 23 gives 5
     * ("22-2").
     */
    public static String getShiftWindow(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour == 0 || hour == 1) {
            return SHIFT_WINDOWS[SHIFT_WINDOWS.length - 1];
        } else if (hour % BLOCK_HOURS == 0 || hour % BLOCK_HOURS == 1) {
            return SHIFT_WINDOWS[hour / BLOCK_HOURS - 1];
        } else {
            return SHIFT_WINDOWS[hour / BLOCK_HOURS];
        }
    }

    /**
     * Each entry has the form {"<window>": {"value": []}, "confidence": 0.0}, with "timeWindow": 0
     * added for 20123. For any other dataType the shift windows are still appended to periodArray,
     * but root does not receive the array and an error is logged.
     */
    public void createProfileArray(long dataType) {
        String[] wd = SHIFT_WINDOWS;
        if (dataType == 20123) {
            wd = HOUR_WINDOWS;
        }
        for (String key : wd) {
            JsonArray jsonArray = new JsonArray();
            JsonObject value = new JsonObject();
            value.add("value", jsonArray);

            JsonObject element = new JsonObject();
            element.add(key, value);
            element.addProperty("confidence", 0.0f);
            if (dataType == 20123) {
                element.addProperty("timeWindow", 0);
            }
            periodArray.add(element);
        }
        if (dataType == 20013) {
            root.add("MultiPeriodApps", periodArray);
        } else if (dataType == 20123) {
            root.add("MultiPeriodAppStat", periodArray);
        } else {
            Logger.getInstance().error("createLongTermProfileJsonArray unknown dataType");
        }
    }

    /**
     * Finds the entry by the window's position in the array for this dataType and replaces its
     * value list and confidence in place, plus timeWindow for 20123. An unknown dataType logs an
     * error and writes to index 0.
     */
    public void fillContent(
            String timePeriod, JsonArray jsonArray, float confidence, long dataType, int timeWindow) {
        int index = 0;
        if (dataType == 20013) {
            index = Arrays.asList(SHIFT_WINDOWS).indexOf(timePeriod);
        } else if (dataType == 20123) {
            index = Arrays.asList(HOUR_WINDOWS).indexOf(timePeriod);
        } else {
            Logger.getInstance().error("fillContent unknown dataType");
        }
        JsonElement jsonElement = periodArray.get(index);
        if (jsonElement.isJsonObject()) {
            JsonObject value = new JsonObject();
            value.add("value", jsonArray);
            JsonObject element =
                    ClassUtil.castOptional(jsonElement, JsonObject.class).orElse(null);
            if (element == null) {
                return;
            }
            element.add(timePeriod, value);
            element.addProperty("confidence", confidence);
            if (dataType == 20123) {
                element.addProperty("timeWindow", timeWindow);
            }
        }
    }

    /**
     * root is created in the constructor, so if nothing was added this yields the text of an empty
     * JSON object.
     */
    public String toJsonString() {
        return root == null ? "" : root.toString();
    }
}
