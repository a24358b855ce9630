/*
 * Static helpers that format prediction results and score numbers. One builds value/confidence
 * JSON and one turns JSON beans into ScheduleTimes. sigmoid and scaledTanh map numbers onto 0..1
 * curves, and the rest tidy strings, arrays and builders. recordValue and getStoredValue share the
 * static CachedRanges map of two-slot arrays, so a key reads as ModeNone until recordValue has
 * written its slot.
 */
package com.huawei.pengine.service.errors;

import app.stream.collect.LazyStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.time.ScheduleTimes;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PredictionUtils {
    public static final int ModeNone = 0;
    public static final int ModeValid = 1;

    private static final double Scale = 2.0;

    private static final double Sentinel = -1.0;
    /**
     * isFlagSet compares amount / Divisor against this, so the cutoff is 128 * 100000 =
     * 12,800,000.
     */
    private static final int Threshold = 128;
    private static final int Divisor = 100000;
    private static final int PairSize = 2;
    private static final String ValueKey = "value";
    private static final String ConfidenceKey = "confidence";
    /**
     * Per key, slot 0 keeps the last unflagged amount and slot 1 the last flagged one; a slot that
     * was never written is null.
     */
    private static Map<String, Integer[]> CachedRanges = CollectionUtil.emptyMap();

    /**
     * Gives {key: [{"value": [v], "confidence": c}, ...]}, with c rounded by
     * NumberUtil.roundToTwoDecimals. confidences needs at least values.size() entries, and a null
     * list on either side yields {key: []}.
     */
    public static JsonObject toJsonWithConfidence(final String key, final List<String> values,
        final List<Float> confidences) {
        Assert.assertNotNull(key);
        JsonArray jsonArr = new JsonArray();
        if (values == null || confidences == null) {
            JsonObject jObj = new JsonObject();
            jObj.add(key, jsonArr);
            return jObj;
        }
        int size = values.size();
        for (int i = 0; i < size; i++) {
            JsonArray value = new JsonArray();
            value.add(values.get(i));
            JsonObject keyJobj = new JsonObject();
            keyJobj.add(ValueKey, value);
            keyJobj.addProperty(ConfidenceKey, NumberUtil.roundToTwoDecimals(confidences.get(i)));
            jsonArr.add(keyJobj);
        }
        JsonObject resultJobject = new JsonObject();
        resultJobject.add(key, jsonArr);
        return resultJobject;
    }

    /**
     * For example, 12,800,000 goes to slot 1 and 500 to slot 0. The other slot keeps its value,
     * and an existing pair is changed in place.
     */
    public static void recordValue(final String key, final int amount) {
        final boolean isValid = isFlagSet(amount);
        if (CachedRanges.containsKey(key)) {
            Integer[] currentRange = CachedRanges.get(key);
            if (isValid) {
                currentRange[1] = amount;
            } else {
                currentRange[0] = amount;
            }
        } else {
            Integer[] newRange = new Integer[PairSize];
            if (isValid) {
                newRange[1] = amount;
            } else {
                newRange[0] = amount;
            }
            CachedRanges.put(key, newRange);
        }
    }

    /**
     * Counts non-overlapping matches and adds one: "a,b,c" with "," finds 2 and returns 3, and no
     * match returns 1.
     */
    public static int countMatches(final String input, final String pattern) {
        Assert.assertNotNull2(input, pattern);
        Matcher m = Pattern.compile(pattern).matcher(input);
        int index = 0;
        while (m.find()) {
            index++;
        }
        return index + 1;
    }

    public static void removeTrailingChar(final StringBuilder builder) {
        if (builder != null && builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
    }

    /**
     * Returns 0 when the key has no pair, the pair is empty or the chosen slot is null; any flag
     * other than ModeNone reads slot 1.
     */
    public static int getStoredValue(final String key, final int configFlag) {
        Integer[] range = CachedRanges.get(key);
        if (range == null || range.length == 0 || (configFlag == ModeNone && range[0] == null)
            || (configFlag == ModeValid && range[1] == null)) {
            return ModeNone;
        }
        return configFlag == ModeNone ? range[0] : range[1];
    }

    /**
     * A bean with no values gives an empty Time; otherwise its first value and its confidence are
     * copied.
     */
    public static ScheduleTimes toScheduleTimes(final List<JsonBean> times) {
        ScheduleTimes scheduleTimes = new ScheduleTimes();
        List<ScheduleTimes.Time> time =
            LazyStream.stream(times).map(time1 -> {
                List<String> timeValue = time1.getValues();
                ScheduleTimes.Time timeObj = new ScheduleTimes.Time();
                if (timeValue.isEmpty()) {
                    return timeObj;
                }
                timeObj.setTimeValue(timeValue.get(0));
                timeObj.setConfidence(time1.getConfidence());
                return timeObj;
            }).toList();
        scheduleTimes.setTimes(time);
        return scheduleTimes;
    }

    /**
     * Computes 1 / (e^(centralValue * scaleFactor / sampleSize) + 1), rounded by
     * NumberUtil.roundTo with index. centralValue 0 gives 0.5, and a larger exponent pushes the
     * result toward 0.
     */
    public static double sigmoid(final double scaleFactor, final double sampleSize, final double centralValue,
        final int index) {
        if (sampleSize == 0.0) {
            return 0.0;
        }
        double sigmoidValue = 1.0 / (Math.exp(centralValue * scaleFactor / sampleSize) + 1.0);
        return NumberUtil.roundTo(sigmoidValue, index);
    }

    /**
     * value / halfSpread - center equals (2 * value - max - min) / (max - min), which maps min to
     * -1 and max to +1. With min 0 and max 10, value 10 gives about 0.881 when descendFlag is true
     * and 0.119 when it is false; value 5 gives 0.5 either way.
     */
    public static double scaledTanh(final double value, final double min, final double max, final boolean descendFlag) {
        if (max == min) {
            return Sentinel;
        }
        double spread = max - min;
        double halfSpread = spread / Scale;
        double center = (max + min) / spread;
        double result =
            descendFlag ? Math.tanh(value / halfSpread - center) : Math.tanh(center - value / halfSpread);
        return (result + 1.0) / Scale;
    }

    public static boolean isNullOrEmpty(final List<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isFlagSet(final int input) {
        return input / Divisor >= Threshold;
    }

    /**
     * Null and empty entries become "0" in a new array, and the input is left unchanged.
     */
    public static String[] replaceEmptyWithZero(final String[] inputArr) {
        Assert.assertNotNull(inputArr);
        String[] outputArr = new String[inputArr.length];
        for (int i = 0; i < inputArr.length; i++) {
            if ("".equals(inputArr[i]) || inputArr[i] == null) {
                outputArr[i] = "0";
            } else {
                outputArr[i] = inputArr[i];
            }
        }
        return outputArr;
    }

    /**
     * Backslashes go first so escaped quotes turn plain, then quotes beside { } [ ] are dropped:
     * "{\"b\":1}" with its outer quotes becomes {"b":1}. Every backslash is removed, even inside
     * plain values.
     */
    public static String stripJsonQuotes(final String wrapped) {
        return wrapped.replace("\\", "")
            .replace("\"{", "{")
            .replace("}\"", "}")
            .replace("\"[", "[")
            .replace("]\"", "]");
    }
}
