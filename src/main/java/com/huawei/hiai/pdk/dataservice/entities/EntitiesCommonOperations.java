/*
 * Runs requests built in EntitiesCommonRequests. The modify operation serves both update and
 * delete builders and returns the inherited result code. The query operation returns the data
 * values list from queryDataValues without parsing, leaving interpretation to the caller. Both
 * constructors are package-private, so the builders' factory methods are the way in.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;

/**
 * entities_common operations
 */
public class EntitiesCommonOperations {
    /**
     * update, delete
     */
    public static class EntitiesCommonModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesCommonModifyOperation";

        /**
         * Package-private; created by newModifyOperation in EntitiesCommonRequests.
         */
        EntitiesCommonModifyOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Modify
         *
         * @param context context
         * @return the return code
         */
        public int modify(Context context) {
            LogUtil.info(TAG, "entities common call");
            return modifyResult(context);
        }
    }

    /**
     * query
     */
    public static class EntitiesCommonQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesCommonQueryOperation";

        EntitiesCommonQueryOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * query
         *
         * @param context context
         * @return IdsDataValues list
         */
        public List<IdsMainData.IdsDataValues> query(Context context) {
            LogUtil.info(TAG, "entities common query call");
            // Whatever queryDataValues returns is passed through unchanged.
            return queryDataValues(context);
        }
    }
}
