/*
 * Carries one request to a content provider and brings back its response. A builder collects the
 * category, operation name, main data, controls, entity metadata and an optional callback, and the
 * constructor copies them into the call. call2 picks a provider URI from the main data's name and
 * checks the provider with SecurityUtil. It then packs the request into a Bundle with buildExtras
 * and calls ContentResolver.call, using the operation name as the method and the category as the
 * argument. Finally it unpacks an IdsResponseData, and each failure it checks for yields an empty
 * Optional instead of an exception.
 */
package com.huawei.hiai.pdk.dataservice.operation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hiai.pdk.dataservice.DataServiceCallback;
import com.huawei.hiai.pdk.dataservice.IdsControls;
import com.huawei.hiai.pdk.dataservice.IdsEntitiesMetadata;
import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.IdsRequestData;
import com.huawei.hiai.pdk.dataservice.IdsResponseData;
import com.huawei.hiai.pdk.dataservice.util.SecurityUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Optional;

/**
 * IDS Interface Call implementation
 *
 */
public class InterfaceCall {
    private static final String logTag = "InterfaceCallImpl";
    private String category;
    private String operationName;

    private IdsMainData mainData;
    private IdsControls controls;
    private IdsEntitiesMetadata entitiesMetadata;
    private DataServiceCallback.DataServiceCallbackStub callback;

    /**
     * A null builder leaves every field null, but call2 reads the main data and buildExtras reads
     * the entity metadata, so a usable call comes from InterfaceCallBuilder.build with both set.
     */
    public InterfaceCall(InterfaceCallBuilder builder) {
        if (builder != null) {
            entitiesMetadata = builder.entitiesMetadata;
            mainData = builder.mainData;
            controls = builder.controls;
            callback = builder.callback;
            operationName = builder.operationName;
            category = builder.category;
        }
    }


    /**
     * Packs the request under fixed keys. The entity metadata and an IdsRequestData wrapping main
     * data and controls always go in. The calling-package string and the namespace list go in only
     * when non-null, and the callback binder is put even when it is null.
     */
    private Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putParcelable("idsentitiesmetadata", entitiesMetadata);
        if (entitiesMetadata.getEntityValue() != null) {
            extras.putString("idsparamcallingpackage", entitiesMetadata.getEntityValue());
        }
        IdsRequestData requestData = new IdsRequestData();
        requestData.setMainData(mainData);
        requestData.setControls(controls);
        extras.putParcelable("idsrequestdata", requestData);
        if (mainData.getNameSpaces() != null) {
            extras.putParcelableArrayList("idspublicquerydata", mainData.getNameSpaces());
        }
        extras.putBinder("idsrequestcallback", callback);
        return extras;
    }

    /**
     * The null-context check comes first because getContentResolver is needed later, and the
     * provider check runs before buildExtras packs the request.
     */
    public Optional<IdsResponseData> call2(Context context) {
        LogUtil.info(logTag, "DataServiceKvOperation call");
        Bundle bundleResult;
        if (context == null) {
            LogUtil.error(logTag, "context is null");
            return Optional.empty();
        }
        String uriStr;
        // entity resource tables are served by a separate provider
        switch (mainData.getName()) {
            case "t_entities_res_datas":
            case "t_entities_origin_datas":
            case "t_entities_support_mobile_download":
                uriStr = "content://com.huawei.deprovider.hiai";
                break;
            default:
                uriStr = "content://com.huawei.provider.hiaiengine";
        }
        Uri uri = Uri.parse(uriStr);
        // A provider rejected by SecurityUtil.isTrustedProvider ends the call with an empty result
        // and, unlike the other failures here, no log line.
        if (!SecurityUtil.isTrustedProvider(uri, context)) {
            return Optional.empty();
        }
        try {
            // Only an IllegalArgumentException from the resolver is mapped to empty; other runtime
            // exceptions thrown by the call reach the caller.
            bundleResult = context.getContentResolver().call(uri, operationName, category, buildExtras());
        } catch (IllegalArgumentException e) {
            LogUtil.error(logTag, "InterfaceCallImpl call:IllegalArgumentException");
            return Optional.empty();
        }
        if (bundleResult == null) {
            LogUtil.error(logTag, "Ids Response bundle is null");
            return Optional.empty();
        }
        // The Bundle comes back across processes, so it needs this class loader before
        // getParcelable can recreate IdsResponseData.
        bundleResult.setClassLoader(getClass().getClassLoader());
        IdsResponseData responseData = bundleResult.getParcelable("idsresponsedata");
        if (responseData == null) {
            return Optional.empty();
        } else {
            return Optional.of(responseData);
        }
    }

    /**
     * Get IDS main data.
     *
     * @return IDS main data
     */
    public IdsMainData getMainData() {
        return mainData;
    }

    /**
     * Get IDS controls data.
     *
     * @return IDS controls data
     */
    public IdsControls getControls() {
        return controls;
    }

    /**
     * Get IDS request callback.
     *
     * @return IDS request callback
     */
    public DataServiceCallback.DataServiceCallbackStub getCallback() {
        return callback;
    }

    /**
     * Get IDS entities meta data.
     *
     * @return IDS entities meta data
     */
    public IdsEntitiesMetadata getEntitiesMetadata() {
        return entitiesMetadata;
    }

    /**
     * InterfaceCallBuilder
     *
     */
    public static class InterfaceCallBuilder {
        private String category;
        private String operationName;

        private IdsMainData mainData;
        private IdsControls controls;
        private IdsEntitiesMetadata entitiesMetadata;
        private DataServiceCallback.DataServiceCallbackStub callback;

        /**
         * Each build creates a new InterfaceCall from the builder's current values. The callback
         * stays null unless setCallback was called, which KvOperation does and the databus factory
         * path does not.
         */
        public InterfaceCall build() {
            return new InterfaceCall(this);
        }

        public InterfaceCallBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public InterfaceCallBuilder setOperationName(String operationName) {
            this.operationName = operationName;
            return this;
        }

        /**
         * Set IDS main data.
         *
         * @param mainData IDS main data
         * @return InterfaceCallBuilder
         */
        public InterfaceCallBuilder setMainData(IdsMainData mainData) {
            this.mainData = mainData;
            return this;
        }

        /**
         * Set IDS controls data.
         *
         * @param controls IDS controls data
         * @return InterfaceCallBuilder
         */
        public InterfaceCallBuilder setControls(IdsControls controls) {
            this.controls = controls;
            return this;
        }

        /**
         * Set IDS entities meta data.
         *
         * @param entitiesMetadata IDS entities meta data
         * @return InterfaceCallBuilder
         */
        public InterfaceCallBuilder setEntitiesMetadata(IdsEntitiesMetadata entitiesMetadata) {
            this.entitiesMetadata = entitiesMetadata;
            return this;
        }

        /**
         * Set IDS request callback.
         *
         * @param callback IDS request callback
         * @return InterfaceCallBuilder
         */
        public InterfaceCallBuilder setCallback(DataServiceCallback.DataServiceCallbackStub callback) {
            this.callback = callback;
            return this;
        }
    }
}
