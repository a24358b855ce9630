package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;

/**
 * Databus operations
 *
 */
public class DatabusOperations {
    /**
     * DatabusCommonQueryOperation.
     *
     */
    public static class DatabusCommonQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String logTag3 = "DatabusCommonQueryOperation";

        /**
         * Package-private constructor, so instances are created within this package, by the
         * OperationFactory query classes.
         */
        DatabusCommonQueryOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        /**
         * Query databus common.
         *
         * @param context android context
         * @return list of dataValues if succeed, or empty list if failed
         */
        public List<IdsMainData.IdsDataValues> queryCommon(Context context) {
            LogUtil.info(logTag3, "databus query common call");
            // Returns an empty list both on a missing response and on a non-zero status code.
            return queryDataValues(context);
        }
    }

    /**
     * DatabusCommonModifyOperation.
     *
     */
    public static class DatabusCommonModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String logTag2 = "DatabusCommonModifyOperation";

        /**
         * Package-private as well; the OperationFactory modify classes create these.
         */
        DatabusCommonModifyOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        /**
         * Modify databus common.
         *
         * @param context android context
         * @return -1 if failed, or status code
         */
        public int modifyCommon(Context context) {
            LogUtil.info(logTag2, "databus common call");
            // A non-zero provider status is returned as it is, not mapped to -1.
            return modifyResult(context);
        }
    }
}
