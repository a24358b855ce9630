/*
 * Abstract base for key-value requests: subclasses fill the shared params map and fields, then
 * buildRequest runs the three init hooks and assembles an InterfaceCallBuilder whose main-data
 * name is the table name.
 */
package com.huawei.hiai.pdk.dataservice.operation;

import com.huawei.hiai.pdk.dataservice.IdsMainData;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value operation base
 *
 */
public abstract class KvOperation extends OperationParams{
    protected Map<String, String> params = new HashMap<>();
    protected String tableName;

    protected abstract void initOperationName();

    protected abstract void initTableName();

    protected abstract void initCategory();

    /**
     * The init hooks must run first because tableName, category and operationName are read right
     * after. tableName becomes the main-data name that InterfaceCall.call2 switches on to pick a
     * provider.
     */
    protected InterfaceCall.InterfaceCallBuilder buildRequest() {
        initTableName();
        initCategory();
        initOperationName();
        IdsMainData mainData = new IdsMainData();
        mainData.setName(tableName);
        mainData.setExtras(this.params);
        mainData.setDataValues(dataValues);
        InterfaceCall.InterfaceCallBuilder request = new InterfaceCall.InterfaceCallBuilder();
        request.setCategory(category)
                .setMainData(mainData)
                .setCallback(callback)
                .setEntitiesMetadata(entitiesMetadata.build())
                .setOperationName(operationName)
                .setControls(controls.build());
        return request;
    }
}
