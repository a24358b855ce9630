package com.huawei.pengine.core.common;

import java.math.BigDecimal;

/**
 * MathUtils
 *
 */
public abstract class MathUtils {
    /** The coefficient */
    public static final double EPSILON = 1e-6;

    /**
     * Round a number to a specific number of decimal places.
     * @param location The value to be rounded.
     * @param places The maximum precision point after the decimal point.
     * @return The value after rounding.
     */
    public static double round(double location, int places) {
        // new BigDecimal(double) takes the exact binary value of the double. For example, 2.675
        // rounds to 2.67 at two places because its stored value is just below 2.675. NaN or an
        // infinite input throws NumberFormatException.
        BigDecimal bg = new BigDecimal(location);
        BigDecimal b2 = bg.setScale(places, BigDecimal.ROUND_HALF_UP);
        return b2.doubleValue();
    }

    /**
     * Determine whether two numbers are approximately equal.
     * @param number1 Number 1
     * @param number2 Number 2
     * @return True for nearly Equal
     */
    public static boolean nearlyEqual(double number1, double number2) {
        // The tolerance is absolute, whatever the magnitude of the inputs. The test is strict, so
        // 1.0000005 and 1.0 count as equal, while 0.000001 and 0 do not.
        return Math.abs(number1 - number2) < EPSILON;
    }

    /**
     * Determine whether a piece of text string consists of Chinese character, punctuation marks, and half-width
     * full-width symbols.
     *
     * @param str The input to be inspected
     * @return Whether the text consists only of such characters
     */
    public static boolean isChineseText(final String str) {
        // Null or empty input returns false.
        if (str == null || str.length() == 0) {
            return false;
        }

        char[] chars = str.toCharArray();

        for (char aChar : chars) {
            // Each UTF-16 unit is classified on its own, so a character outside the Basic
            // Multilingual Plane lands in a surrogate block and makes the result false. ASCII
            // letters, digits and spaces are in none of the accepted blocks either.
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(aChar);
            boolean isCjkText = ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.
                    CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
            boolean isPunctuation = ub == Character.UnicodeBlock.GENERAL_PUNCTUATION || ub == Character.UnicodeBlock.
                    CJK_SYMBOLS_AND_PUNCTUATION;
            boolean isBanjiaoText = ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;

            if (!(isCjkText || isPunctuation || isBanjiaoText)) {
                return false;
            }
        }
        return true;
    }
}
