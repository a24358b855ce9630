/*
 * Thin wrappers over a built InterfaceCall for resource package data: modify returns the integer
 * from modifyResult and query returns the data values exactly as queryDataValues gives them, with
 * no parsing.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;

public class ResPackagesOperations {
    public static class ResPackagesModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesResPackagesModifyOperation";

        ResPackagesModifyOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        public int modify(Context context) {
            LogUtil.info(TAG, "entities respackages execute");
            return modifyResult(context);
        }
    }

    public static class ResPackagesQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesResPackagesQueryOperation";

        ResPackagesQueryOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        public List<IdsMainData.IdsDataValues> query(Context context) {
            LogUtil.info(TAG, "entities respackages query execute");
            // Passed through unchecked, unlike ResMetaDatasQueryOperation, so a null or empty list
            // reaches the caller as it is.
            return queryDataValues(context);
        }
    }
}
