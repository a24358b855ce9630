/*
 * Handles switch-configuration calls: after checking that the caller holds the write permission
 * and runs as the primary user, "switchOn" creates the property data-type map when no switch
 * record exists yet, and "switchOff" deletes it. The call then passes to the superclass handler.
 */
package com.huawei.pengine.android.api;

import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.pengine.android.datatype.PropertyDataTypeMap;
import com.huawei.pengine.android.util.AbstractContentProvider;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.SwitchHistoryUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.Map;

/**
 * 开关接口入口类
 *
 */
public class SwitchContentProvider extends AbstractContentProvider {
    private static final String AUTHORITY = "com.huawei.pengine.SwitchProvider";

    private static final String CONTENT_SENSOR_PATH = "contentSensor";

    private static final int SENSOR_CODE = 1000;

    private static final String ACTION_SWITCH_ON = "switchOn";

    private static final String ACTION_SWITCH_OFF = "switchOff";

    /**
     * Filled only by registerPath in the static block and not read elsewhere in this class.
     */
    private static final Map<Integer, String> PATH_BY_CODE = CollectionUtil.emptyMap();

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        registerPath(CONTENT_SENSOR_PATH, SENSOR_CODE);
    }
    /**
     * Returns null when the write permission is denied and an empty Bundle for a non-primary user;
     * otherwise it returns the superclass result.
     */
    @Override
    protected Bundle callSuper(String method, String request, Bundle extra) {
        Logger.getInstance().debug("call pkgname is " + this.getCallingPackage());
        if (getContext().checkCallingPermission("com.huawei.pengine.WRITE_PERMISSION")
                == PackageManager.PERMISSION_DENIED) {
            Logger.getInstance().trace("no permission to operate on switch configuration");
            return null;
        }
        if (!AppUtils.isSystemUser2(getContext())) {
            Logger.getInstance().error("current user is not primary user, no need to operate switch config.");
            return Bundle.EMPTY;
        }
        Logger.getInstance().debug("call method is " + method);
        // Switching on builds the map only when no switch record exists, so repeated switch-on
        // calls do not insert it again.
        if (ACTION_SWITCH_ON.equals(method) && !SwitchHistoryUtils.hasSwitchRecord()) {
            PropertyDataTypeMap.insertPropertyDataTypeMap();
        } else if (ACTION_SWITCH_OFF.equals(method)) {
            PropertyDataTypeMap.deletePropertyDataTypeMap();
        }
        // Every method that passes the checks reaches the superclass, including names other than
        // the two switch actions.
        return super.callSuper(method, request, extra);
    }

    private static void registerPath(String label, int code) {
        URI_MATCHER.addURI(AUTHORITY, label, code);
        PATH_BY_CODE.put(code, label);
    }
}
