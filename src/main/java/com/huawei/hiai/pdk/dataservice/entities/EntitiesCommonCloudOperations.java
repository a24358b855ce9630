/*
 * Runs cloud delete and update requests produced by CloudCommonV2Builders: the package-private
 * constructor takes the built InterfaceCall, and modify logs a line and then returns the inherited
 * modifyResult code for the given Context.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

/**
 * entities_common cloud operations
 */
public class EntitiesCommonCloudOperations {
    /**
     * update, delete
     */
    public static class EntitiesCommonCloudModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesCommonCloudModifyOperation";

        /**
         * Package-private; instances come from the builders' newModifyOperation.
         */
        EntitiesCommonCloudModifyOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Modify
         *
         * @param context context
         * @return the return code
         */
        public int modify(Context context) {
            LogUtil.info(TAG, "entities contacts call");
            return modifyResult(context);
        }
    }
}
