package com.huawei.hiai.pdk.dataservice.operation.model;

/**
 * A resource's info together with the data type it was stored under.
 */
public class ResMetaData {
    private final ResourceInfo resourceInfo;

    private final int dataType;

    public ResMetaData(ResourceInfo resourceInfo, int dataType) {
        this.resourceInfo = resourceInfo;
        this.dataType = dataType;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public int getDataType() {
        return dataType;
    }
}
