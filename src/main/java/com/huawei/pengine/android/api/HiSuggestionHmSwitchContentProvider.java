/*
 * Records the personalized-recommendation report switch in the HiSuggestionHmSwitch preferences
 * under ReportSwitch and answers with an isSuccessful flag. A malformed request does not leave the
 * stored value alone; it forces the switch to false.
 */
package com.huawei.pengine.android.api;

import android.os.Bundle;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.util.AbstractContentProvider;
import com.huawei.pengine.android.util.PreferenceUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

public class HiSuggestionHmSwitchContentProvider extends AbstractContentProvider {
    private static final String METHOD_SWITCH = "personalizedRecSwitch";
    public static final String PREFS_NAME = "HiSuggestionHmSwitch";
    private static final String STATUS_KEY = "status";
    private static final String SUGGESTION_PACKAGE = "com.huawei.ohos.suggestion";
    public static final String SWITCH_KEY = "ReportSwitch";
    
    /**
     * The arg parameter receives callSuper's first argument. The extras must name
     * com.huawei.ohos.suggestion as controller and carry a non-blank status.
     */
    private boolean isValidRequest(String arg, Bundle extras) {
        if (!METHOD_SWITCH.equals(arg)) {
            Logger.getInstance().trace("method is wrong, return");
            return false;
        }
        if (extras == null) {
            Logger.getInstance().trace("extras is null, return");
            return false;
        }
        if (!SUGGESTION_PACKAGE.equals(extras.getString("controller"))) {
            Logger.getInstance().trace("package name is not right, return");
            return false;
        }
        if (StringUtils.isNullOrBlank(extras.getString("status"))) {
            Logger.getInstance().trace("status is null, return");
            return false;
        }
        return true;
    }
    
    @Override
    protected Bundle callSuper(String str, String str2, Bundle bundle) {
        // isSuccessful starts false, so the rejection path returns it unchanged; the second string
        // argument of callSuper is never read.
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isSuccessful", false);
        if (!this.isValidRequest(str, bundle)) {
            PreferenceUtil.putBooleanPref(
                AppInit.getContext(), 
                PREFS_NAME, 
                SWITCH_KEY, 
                false
            );
            Logger.getInstance().debug("HiSuggestionHm check parameters filed, change switch to false");
            return bundle2;
        }
        String status = bundle.getString("status");
        // Only the exact string 1 turns the switch on; 0, true or any other non-blank status
        // stores false.
        boolean isSwitchOn = "1".equals(status);
        boolean isUpdated = PreferenceUtil.putBooleanPref(
            AppInit.getContext(),
            PREFS_NAME, 
            SWITCH_KEY,
            isSwitchOn
        );
        Logger.getInstance().debug(
            "HiSuggestionHm change switch to:" + isSwitchOn + ", update result:" + isUpdated
        );
        // The reported flag is the boolean returned by PreferenceUtil.putBooleanPref, not the
        // switch value.
        bundle2.putBoolean("isSuccessful", isUpdated);
        return bundle2;
    }
}
