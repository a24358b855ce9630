/*
 * Holds the mutable request pieces that request builders share: the category and operation name
 * strings, one data-values object, builders for controls and entity metadata, and a callback that
 * stays null unless a subclass sets it.
 */
package com.huawei.hiai.pdk.dataservice.operation;

import com.huawei.hiai.pdk.dataservice.DataServiceCallback;
import com.huawei.hiai.pdk.dataservice.IdsControls;
import com.huawei.hiai.pdk.dataservice.IdsEntitiesMetadata;
import com.huawei.hiai.pdk.dataservice.IdsMainData;

/**
 * Operation common params
 *
 */
public class OperationParams {
    protected String category;
    protected String operationName;
    protected IdsMainData.IdsDataValues dataValues = new IdsMainData.IdsDataValues();
    protected IdsControls.IdsControlsBuilder controls = new IdsControls.IdsControlsBuilder();
    protected DataServiceCallback.DataServiceCallbackStub callback;
    protected IdsEntitiesMetadata.IdsEntitiesMetadataBuilder entitiesMetadata =
            new IdsEntitiesMetadata.IdsEntitiesMetadataBuilder();
}
