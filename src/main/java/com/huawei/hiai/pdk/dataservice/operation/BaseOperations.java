/*
 * Wraps one prebuilt InterfaceCall per operation and turns its Optional response into plain
 * results: query subclasses get a list of data values, and modify subclasses get an int status.
 * Each helper invokes call2 itself, so every call to queryResponse, queryDataValues or
 * modifyResult makes a fresh provider request. The databus query and modify operations delegate
 * straight to these helpers.
 */
package com.huawei.hiai.pdk.dataservice.operation;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.IdsResponseData;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Operation base operations
 *
 */
public class BaseOperations {
    /**
     * BaseQueryOperation
     *
     */
    public static class BaseQueryOperation {
        private static final String logTag = "BaseQueryOperation";

        private InterfaceCall interfaceCall;

        public BaseQueryOperation(InterfaceCall interfaceCall) {
            this.interfaceCall = interfaceCall;
        }

        /**
         * Returns the raw Optional after logging it and leaves status checks to the caller; unlike
         * queryDataValues it does not filter out non-zero status codes.
         */
        protected Optional<IdsResponseData> queryResponse(Context context) {
            Optional<IdsResponseData> responseData = interfaceCall.call2(context);
            if (!responseData.isPresent()) {
                LogUtil.error(logTag, "Ids responseData is null");
            } else {
                LogUtil.info(logTag,
                        "Ids Response retCode:" + responseData.get().getStatusCode()
                                + "description:" + responseData.get().getMessage());
            }
            return responseData;
        }

        /**
         * An absent response and a non-zero status both collapse to an empty list of capacity 0,
         * so callers cannot tell a failed call from a successful query with no rows.
         */
        protected List<IdsMainData.IdsDataValues> queryDataValues(Context context) {
            Optional<IdsResponseData> responseData = interfaceCall.call2(context);
            if (!responseData.isPresent()) {
                LogUtil.error(logTag, "Ids responseData is null");
                return new ArrayList<IdsMainData.IdsDataValues>(0);
            }
            LogUtil.info(logTag, "Ids Response retCode:" + responseData.get().getStatusCode()
                    + "description:" + responseData.get().getMessage());
            // any status code other than 0 yields no data
            if (responseData.get().getStatusCode() != 0) {
                return new ArrayList<IdsMainData.IdsDataValues>(0);
            } else {
                return responseData.get().getDataValues();
            }
        }

        protected InterfaceCall getInterfaceCall() {
            return interfaceCall;
        }
    }

    /**
     * BaseModifyOperation
     *
     */
    public static class BaseModifyOperation {
        private static final String logTag = "BaseModifyOperation";

        private InterfaceCall interfaceCall;

        public BaseModifyOperation(InterfaceCall interfaceCall) {
            this.interfaceCall = interfaceCall;
        }

        /**
         * Returns -1 only when no response arrives; otherwise the provider's status code passes
         * through unchanged, so a provider that itself reports -1 looks the same as a missing
         * response.
         */
        protected int modifyResult(Context context) {
            Optional<IdsResponseData> responseData = interfaceCall.call2(context);
            if (!responseData.isPresent()) {
                LogUtil.error(logTag, "Ids Response result is null");
                return -1;
            }
            LogUtil.info(logTag, "Ids Response retCode:" + responseData.get().getStatusCode()
                    + "description:" + responseData.get().getMessage());
            return responseData.get().getStatusCode();
        }
    }
}
