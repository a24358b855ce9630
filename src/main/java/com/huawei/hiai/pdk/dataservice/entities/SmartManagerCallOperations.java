/*
 * Runs smart manager requests built by SmartManagerOperations, where modify returns the integer
 * from modifyResult and query returns the whole response from queryResponse as an Optional, and
 * both package-private constructors are reached only through the builders' toModifyOperation and
 * toQueryOperation.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsResponseData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Optional;

public class SmartManagerCallOperations {
    public static class SmartManagerModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "SmartManagerModifyOperation";

        SmartManagerModifyOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        public int modify(Context context) {
            LogUtil.info(TAG, "entities smartManager call");
            return modifyResult(context);
        }
    }

    public static class SmartManagerQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "SmartManagerQueryOperation";

        SmartManagerQueryOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        /**
         * Callers must check the Optional before reading the response.
         */
        public Optional<IdsResponseData> query(Context context) {
            LogUtil.info(TAG, "entities smartManager query call");
            return queryResponse(context);
        }
    }
}
