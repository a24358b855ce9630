package com.huawei.hiai.pdk.dataservice.dds;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.AbstractServiceCall;
import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.IdsDdsCommonData;
import com.huawei.hiai.pdk.dataservice.util.InvalidResponseFactory;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Map;
import java.util.Optional;

/**
 * Implement ServiceCall and provide a interface for invoking service operations.
 */
public class DdsCall extends AbstractServiceCall {
    private static final String TAG = "DdsCallImpl";

    private Map<String, Object> params;

    private String storeId;

    public DdsCall(DdsRequestBuilder<?> builder) {
        // A null builder leaves every field null. execute then returns an invalid-param response at
        // the store id check, before commonData is used.
        if (builder != null) {
            this.commonData = builder.getCommonData();
            // The builder's map is shared, not copied.
            this.params = builder.getParams();
            this.methodName = builder.getMethodName();
            this.storeId = builder.getStoreId();
        }
    }

    /**
     * Service Invoker
     *
     * @param context Context This is required and cannot be empty and null
     * @return IdsCommonResponseData
     */
    @Override
    public Optional<IdsCommonResponseData> execute(Context context) {
        LogUtil.info(TAG, "DdsCallImpl execute");
        // Every failure path returns an invalid-param response rather than an empty Optional.
        if (!checkContext(context)) {
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }
        // The store id is required because it is sent as the label that identifies the store.
        if (TextUtils.isEmpty(this.storeId)) {
            LogUtil.error(TAG, "StoreId is null or empty");
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }
        LogUtil.info(TAG, "RequestId:" + this.commonData.getRequestId());
        IdsDdsCommonData ddsCommonData = new IdsDdsCommonData.IdsDdsCommonDataBuilder().withCommonData(commonData)
                .withExtras(params).withLabel(this.storeId).build();
        Bundle args = new Bundle();
        // The whole request travels as this single parcelable under a fixed key.
        args.putParcelable("idsddscommondata", ddsCommonData);
        return callProvider(context, args);
    }
}
