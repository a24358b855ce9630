/*
 * Asks the suggestion app's data ability for the personal-recommend switch and caches the answer
 * in a static flag, which isSwitchEnabled returns without any provider call.
 * fetchSwitchFromProvider must run for the cache to reflect the switch; until then isSwitchEnabled
 * returns false.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.util2.Logger;

/**
 * 查询Suggestion开关状态并存到内存
 *
 */
public class SuggestionSwitchUtils {
    private static final String SUGGESTION_PACKAGE = "com.huawei.ohos.suggestion";

    private static final String GET_SWITCH_METHOD = "get_personal_recommend_switch";

    private static final String STATUS_KEY = "status";

    private static final Uri SWITCH_URI =
            Uri.parse("dataability://com.huawei.ohos.suggestion.xiaoyirecommender.service.SwitchDataAbility");

    /**
     * Written only by fetchSwitchFromProvider; when SwitchHistoryUtils.isTrustedProvider returns
     * false, the value stays as it was.
     */
    private static boolean cachedSwitch = false;

    private SuggestionSwitchUtils() {
    }

    /**
     * 返回缓存的开关状态
     *
     * @return 开关状态 true 打开 false 关闭
     */
    public static boolean isSwitchEnabled() {
        return cachedSwitch;
    }

    /**
     * 查询Suggestion开关状态
     *
     * @return true 打开 false 关闭
     */
    public static boolean fetchSwitchFromProvider() {
        if (!SwitchHistoryUtils.isTrustedProvider(SWITCH_URI, SUGGESTION_PACKAGE)) {
            Logger.getInstance().trace("SwitchSuggestionUtils provider is inValid");
            return false;
        }

        Context context = AppInit.getContext();
        try {
            // Calls the provider method with no argument and no extras; a null Bundle or any
            // exception sets both the cache and the result to false.
            Bundle result = context.getContentResolver().call(SWITCH_URI, GET_SWITCH_METHOD, null, null);
            if (result == null) {
                Logger.getInstance().trace("SwitchSuggestionUtils result is null");
                cachedSwitch = false;
                return false;
            }

            // Bundle.getBoolean gives false when status is absent, so a reply without that key
            // reads as switched off.
            boolean isSwitchOpen = result.getBoolean(STATUS_KEY);
            Logger.getInstance().error("SwitchSuggestionUtils switch " + isSwitchOpen);
            cachedSwitch = isSwitchOpen;
            return isSwitchOpen;
        } catch (Exception e) {
            Logger.getInstance().trace("SwitchSuggestionUtils exception ");
            cachedSwitch = false;
            return false;
        }
    }
}
