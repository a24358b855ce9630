/*
 * Turns screen-on and screen-off broadcasts into a new ScreenStatusBean, time-stamped at receipt
 * and stored through AppInit.setScreenStatus, unless AppInit reports the database as not ready.
 */
package com.huawei.pengine.android.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.pengine.android.bean.ScreenStatusBean;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Null intents and empty actions are ignored. Any other action is logged, and then ignored
        // unless it is screen on or off.
        if (TextUtils.isEmpty(action)) {
            Logger.getInstance().debug("ScreenBroadcastRule onReceive, action is empty.");
            return;
        }
        Logger.getInstance().debug("ScreenBroadcastRule onReceive, action=" + action);
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON) || TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
            // Events that arrive while the database is flagged unavailable are dropped, so the
            // stored state keeps its last value.
            if (!AppInit.isDbReady()) {
                Logger.getInstance().trace("BootBroadcastRule onReceive, Db is unavailable");
                return;
            }
            // ACTION_SCREEN_ON gives true and ACTION_SCREEN_OFF gives false.
            boolean screenOn = Intent.ACTION_SCREEN_ON.equals(action);
            ScreenStatusBean bean = new ScreenStatusBean();
            bean.setScreenOn(screenOn);
            bean.setTimestamp(DateUtils.now());
            AppInit.setScreenStatus(bean);
        }
    }
}
