/*
 * Rounding helpers. roundToTwoDecimals formats with pattern "0.00" under Locale.ROOT, so the
 * decimal point is always '.', as Float.parseFloat needs; DecimalFormat rounds half-even by
 * default. roundTo and clampToUnit instead round half-up through a BigDecimal.
 */
package com.huawei.pengine.util2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * NumberUtil.
 */
public abstract class NumberUtil {
    private static final double ZERO = 0.0D;
    private static final double ONE = 1.0D;

    private static final int SCALE = 2;

    /** 保留两位小数的数值
     *
     * @param value 需要转换的浮点数值
     * @return 保留两位小数的浮点数value
     */
    public static float roundToTwoDecimals(float value) {
        return Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT)).format(value));
    }

    /**
     * 保留指定格式的数值
     *
     * @param value 需要转换的数值
     * @param scale 保留的小数位数
     * @return 保留scale位小数的value
     */
    public static double roundTo(double value, int scale) {
        // Building from the string form keeps the short decimal text, so 2.675 rounds to 2.68 at
        // scale 2 instead of 2.67.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * clamp
     *
     * @param value input value
     * @return 限制在0到1之间并保留两位小数的数值
     */
    public static double clampToUnit(double value) {
        // Example: NaN and both infinities become 0.0, 1.7 becomes 1.0, -0.3 becomes 0.0, and
        // 0.456 rounds to 0.46.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0D;
        } else if (value >= ONE) {
            value = ONE;
        } else if (value <= ZERO) {
            value = ZERO;
        }

        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.setScale(SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
