/*
 * Wrappers that run installed-app requests built by DeviceInstalledAppsBuilders. The
 * package-private constructors take a finished InterfaceCall, so instances come from the builders'
 * newQueryOperation and newModifyOperation. query and modify log a line and then delegate to the
 * inherited queryDataValues and modifyResult with the caller's Context.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;

/**
 * device installed app operations
 */
public class DevInstalledAppsOperations {
    /**
     * query
     */
    public static class DevInstalledAppsQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesDevInstalledAppsQueryOperation";

        /**
         * Package-private, so only code in this package, such as the builders, can create it from
         * a built request.
         */
        DevInstalledAppsQueryOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Query
         *
         * @param context context
         * @return IdsDataValues list
         */
        public List<IdsMainData.IdsDataValues> query(Context context) {
            LogUtil.info(TAG, "entities devinstalledapps query execute");
            // The list from queryDataValues is returned unchanged, without parsing.
            return queryDataValues(context);
        }
    }

    /**
     * Modify, delete
     */
    public static class DevInstalledAppsModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesDevInstalledAppsModifyOperation";

        DevInstalledAppsModifyOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Modify
         *
         * @param context context
         * @return the return code
         */
        public int modify(Context context) {
            LogUtil.info(TAG, "entities devinstalledapps execute");
            // Returns the inherited result code unchanged; the same operation serves update and
            // delete.
            return modifyResult(context);
        }
    }
}
