/*
 * Wraps a built InterfaceCall for resource metadata: modify hands back the integer from
 * modifyResult, and query turns each returned JSON value into a ResMetaData that pairs a
 * ResourceInfo with the value's data type. Constructors are package-private, so instances come
 * from builders in this package. Both operations inherit their service call from BaseOperations
 * and add only logging and, for query, the conversion.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.dataservice.operation.model.ResMetaData;
import com.huawei.hiai.pdk.dataservice.operation.model.ResourceInfo;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ResMetaDataOperations {
    public static class ResMetaDatasModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesResMetaDatasModifyOperation";

        ResMetaDatasModifyOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        public int modify(Context context) {
            LogUtil.info(TAG, "entities resmetadatas execute");
            return modifyResult(context);
        }
    }

    public static class ResMetaDatasQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesResMetaDatasQueryOperation";

        ResMetaDatasQueryOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        public List<ResMetaData> query(Context context) {
            LogUtil.info(TAG, "entities resmetadatas query execute");
            List<IdsMainData.IdsDataValues> idsDataValuesList = queryDataValues(context);
            // A null result becomes an empty list, so callers never get null from this method.
            if (idsDataValuesList == null) {
                LogUtil.error(TAG, "idsDataValuesList is null");
                return new ArrayList<>(0);
            }
            List<ResMetaData> resourceInfoList = new ArrayList<>();
            for (IdsMainData.IdsDataValues dataValue : idsDataValuesList) {
                String value = dataValue.getValue();
                int type = dataValue.getDataType();
                // Empty values are dropped, so the result can be shorter than the service list: a
                // JSON value with type 1 and an empty value with type 2 give one ResMetaData with
                // type 1.
                if (TextUtils.isEmpty(value)) {
                    LogUtil.error(TAG, "execute value is null or empty");
                    continue;
                }
                // Malformed JSON makes Gson throw, ending the whole query instead of skipping the
                // entry.
                ResourceInfo resourceInfo = new Gson().fromJson(value, ResourceInfo.class);
                resourceInfoList.add(new ResMetaData(resourceInfo, type));
            }
            return resourceInfoList;
        }
    }
}
