/*
 * Plain carrier for one sync message: the sender's device id and type, the name of the record set,
 * the batch timestamp, and a JSON payload string. Senders fill every field, serialize the request
 * with DeviceCoordinationUtil.toJsonBytes and pass the bytes to DataSender. Receivers use devId
 * together with timestamp to detect batches they have already stored.
 */
package com.huawei.pengine.coordination.sync;

/**
 * Define source info.
 */
public class SyncRequest {
    private String devId;

    private String devType;

    private String tableName;

    private long timestamp;

    private String payload;

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public String getTableName() {
        return tableName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPayload() {
        return payload;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
