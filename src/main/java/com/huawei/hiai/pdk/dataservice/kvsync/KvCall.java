/*
 * Turns the state of a kv builder into one provider request. The constructor snapshots the
 * builder's common data, method name, single-row values and batch rows. execute then checks the
 * context and the input, packs the data into an IdsKvCommonData parcel inside a Bundle and hands
 * it to callProvider. A failed check comes back as an invalid-parameter response rather than as an
 * exception.
 */
package com.huawei.hiai.pdk.dataservice.kvsync;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.IdsKvCommonData;
import com.huawei.hiai.pdk.dataservice.AbstractServiceCall;
import com.huawei.hiai.pdk.dataservice.util.InvalidResponseFactory;
import com.huawei.hiai.pdk.util.GsonUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * This class is kvCall class to execute kv service
 *
 */
public class KvCall extends AbstractServiceCall {
    private static final String TAG = "KvCallImpl";

    private Map<String, Object> values;

    private List<Map<String, Object>> batchValues;

    /**
     * create a kv call from the builder's data
     *
     * @param builder KvBuilder
     */
    public KvCall(KvBuilder builder) {
        // Only references are copied here. Changes made later inside the same map or list objects
        // are still seen when execute runs, but replacing a field on the builder is not.
        if (builder != null) {
            this.commonData = builder.getCommonData();
            this.values = builder.getValues();
            this.batchValues = builder.getBatchValues();
            this.methodName = builder.getMethodName();
        }
    }

    /**
     * request service while the request data is valid
     *
     * @param context Context
     * @return Optional<IdsCommonResponseData>
     */
    @Override
    public Optional<IdsCommonResponseData> execute(Context context) {
        LogUtil.info(TAG, "KvCallImpl call");
        if (!checkContext(context)) {
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }
        LogUtil.info(TAG, "RequestId:" + commonData.getRequestId());
        // The request is rejected only when both inputs are unusable. For example, values {"k":1}
        // with batchValues null passes, while empty values with batch rows [{"a":1}, {}] fails
        // because one row is empty.
        if (isValuesEmpty() && hasInvalidBatchValues()) {
            LogUtil.error(TAG, "input values is null or empty");
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }
        IdsKvCommonData kvCommonData = new IdsKvCommonData.IdsKvCommonDataBuilder()
                .withCommonData(commonData)
                .withExtras(values)
                .withBatchValues(batchValues)
                .build();
        Bundle bundle = new Bundle();
        bundle.putParcelable("idskvcommondata", kvCommonData);
        // Batch rows also travel as plain JSON under their own key, but only when the parcel holds
        // a batch list.
        if (kvCommonData.getBatchValues() != null) {
            bundle.putString("idskvcommonbatchvalue",
                GsonUtil.getPlainGson().toJson(kvCommonData.getBatchValues()));
        }
        return callProvider(context, bundle);
    }

    private boolean isValuesEmpty() {
        return values == null || values.isEmpty();
    }

    private boolean hasInvalidBatchValues() {
        return batchValues == null || batchValues.isEmpty() || batchValues.stream().anyMatch(Map::isEmpty);
    }
}
