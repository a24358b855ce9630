package com.huawei.hiai.pdk.dataservice.util;

import android.text.TextUtils;

import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 校验参数工具类
 *
 */
public class CheckParamUtil {

    private static final String TAG = "CheckParamUtil";

    private CheckParamUtil() {
    }

    /**
     * 参数校验
     *
     * @param values values to check, none of them may be empty
     */
    public static void validateListValues(List<String> values) throws IllegalArgumentException {
        // Rejects a null or empty list and any list holding a null or zero-length element.
        // Whitespace-only strings pass, because TextUtils.isEmpty only checks for null or zero
        // length.
        if (values == null || values.isEmpty() || values.stream().anyMatch(TextUtils::isEmpty)) {
            LogUtil.error(TAG, "values is null or empty");
            throw new IllegalArgumentException("values is null or empty");
        }
    }

    /**
     * 参数校验
     *
     * @param values values to check, no key may be empty and no value may be null
     */
    public static <T> void validateMapValues(Map<String, T> values) throws IllegalArgumentException {
        // Rejects a null or empty map, any null or zero-length key, and any null value. Values are
        // only null-checked, so a zero-length string value is accepted.
        if (values == null || values.isEmpty() || values.entrySet().stream().anyMatch(
                entry -> (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null))) {
            LogUtil.error(TAG, "values is null or empty");
            throw new IllegalArgumentException("values is null or empty");
        }
    }
}
