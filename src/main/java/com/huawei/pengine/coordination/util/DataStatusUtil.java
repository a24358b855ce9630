/*
 * Records and checks whether one of two data kinds, user profiling or HiPlay user action, has
 * reached a given status for a device, status type and record date. Each combination has one
 * MultiDeviceDataStatusBean row with a separate status column per data kind. recordStatus sets
 * only the given kind's column, inserting the row when none exists and updating it when exactly
 * one does. isDataStatusRecorded reports whether a matching row has that kind's column at the
 * success code. Both methods ignore any other data-type name.
 */
package com.huawei.pengine.coordination.util;

import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.coordination.sysprofile.ResultCode;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.service.columns.DeviceStatusSchema;
import com.huawei.pengine.service.errors.RecordRepository;

import java.util.List;

/**
 * Device Data status util
 */
public class DataStatusUtil {
    /**
     * The data status record.
     */
    public static class DataStatusRecord {
        /**
         * The queries select a row by devId, statusType and timestamp; devType is only written
         * when a new row is inserted, and dataType picks which status column is touched.
         */
        private String devId;
        private String devType;
        private long timestamp;
        private String statusType;
        private String dataType;

        /**
         * DataStatusRecord Constructer.
         * @param devId The id of the device.
         * @param devType The type of the device.
         * @param timestamp The date time of the record.
         * @param statusType The status type.
         * @param dataType userProfilingRecords or hiPlayUserAction2Records.
         */
        public DataStatusRecord(String devId, String devType, long timestamp, String statusType, String dataType) {
            this.devId = devId;
            this.devType = devType;
            this.timestamp = timestamp;
            this.statusType = statusType;
            this.dataType = dataType;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getDevId() {
            return devId;
        }

        public String getDevType() {
            return devType;
        }

        public String getStatusType() {
            return statusType;
        }

        public String getDataType() {
            return dataType;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public void setStatusType(String statusType) {
            this.statusType = statusType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }

    /**
     * Check the data was recorded.
     * @param devId The id of the device.
     * @param timestamp The date time of the record.
     * @param statusType The status type.
     * @param dataType userProfilingRecords or hiPlayUserAction2Records.
     * @return Result
     */
    public static boolean isDataStatusRecorded(String devId, long timestamp, String statusType, String dataType) {
        LogicalExpression where;

        // A null dataType makes this switch throw NullPointerException; any name other than the
        // two table constants returns false without querying.
        switch (dataType) {
            case CoordinationConstants.HI_PLAY_ACTION2_TABLE:
                where = DeviceStatusSchema.dateTime.eq(timestamp).and(DeviceStatusSchema.devId.eq(devId))
                    .and(DeviceStatusSchema.statusType.eq(statusType))
                    .and(DeviceStatusSchema.hiPlayUserAction2Status.eq(ResultCode.SUCCESS.getCode()));
                break;
            case CoordinationConstants.USER_PROFILING_TABLE:
                where = DeviceStatusSchema.dateTime.eq(timestamp).and(DeviceStatusSchema.devId.eq(devId))
                    .and(DeviceStatusSchema.statusType.eq(statusType))
                    .and(DeviceStatusSchema.userProfilingStatus.eq(ResultCode.SUCCESS.getCode()));
                break;
            default:
                Logger.getInstance().trace("transDataType invalid:" + dataType);
                return false;
        }
        // Only this data kind's column is checked against the success code, so a row can count as
        // recorded for one kind and not for the other.
        QueryBuilder query = QueryBuilder.from(MultiDeviceDataStatusBean.class).where(where);
        List<MultiDeviceDataStatusBean> beanList
                       = ServiceLocator.get(RecordRepository.class).queryList(query);

        if (beanList.isEmpty()) {
            Logger.getInstance().error("has not send or recv or package before:"+dataType);
            return false;
        } else {
            Logger.getInstance().error("has send or recv or package before:"+dataType);
            return true;
        }
    }

    /**
     * Writes the status into the given kind's column only and leaves the other column as it was,
     * so one row can hold both kinds' statuses; an unknown kind leaves the bean untouched.
     */
    private static void setStatusField(String dataType, MultiDeviceDataStatusBean record, int status) {
        switch (dataType) {
            case CoordinationConstants.USER_PROFILING_TABLE:
                record.setTblUserProfilingStatus(status);
                break;
            case CoordinationConstants.HI_PLAY_ACTION2_TABLE:
                record.setTblHiPlayUserAction2Status(status);
                break;
            default:
                Logger.getInstance().trace("transDataType invalid:" + dataType);
                break;
        }
    }

    /**
     * update MultiDeviceDataStatus to Database.
     * @param record DataStatusRecord
     * @param status status of status filed
     */
    public static void recordStatus(DataStatusRecord record, int status) {
        Logger.getInstance().debug("updateMultiDeviceDataStatus is:"+ record.getDataType()+status);
        // Rejecting unknown kinds here keeps the code below from inserting a row with neither
        // status column set.
        switch (record.getDataType()) {
            case CoordinationConstants.USER_PROFILING_TABLE:
            case CoordinationConstants.HI_PLAY_ACTION2_TABLE:
                break;
            default:
                Logger.getInstance().trace("error type:" + record.getDataType());
                return;
        }

        // This lookup ignores the status columns, so it finds the one row that both data kinds
        // share for this device, status type and date.
        LogicalExpression where = DeviceStatusSchema.dateTime.eq(record.getTimestamp())
                .and(DeviceStatusSchema.devId.eq(record.getDevId()))
                .and(DeviceStatusSchema.statusType.eq(record.getStatusType()));
        QueryBuilder query = QueryBuilder.from(MultiDeviceDataStatusBean.class).where(where);

        try {
            List<MultiDeviceDataStatusBean> oldList
                    = ServiceLocator.get(RecordRepository.class).queryList(query);
            // The number of matching rows picks the path: none inserts, one updates, and more than
            // one is only logged and writes nothing.
            Logger.getInstance().debug("old record size is:"+ oldList.size());
            MultiDeviceDataStatusBean newRecord = new MultiDeviceDataStatusBean();
            // For example, the first call for user profiling inserts a row with only the profiling
            // status set; a later HiPlay call with the same device, status type and timestamp
            // finds that row and fills in its HiPlay column.
            if (oldList.isEmpty()) {
                // no record before, create new
                newRecord.setDevId(record.getDevId());
                newRecord.setDevType(record.getDevType());
                newRecord.setStatusType(record.getStatusType());
                newRecord.setDateTime(record.getTimestamp());
                // dateTime holds the record's own timestamp, which the queries match on, while
                // timestamp holds the time of insertion.
                newRecord.setTimestamp(DateUtils.now());

                setStatusField(record.getDataType(), newRecord, status);
                long resCode = ServiceLocator.get(RecordRepository.class).insert(newRecord);
                Logger.getInstance().error("updateMultiDeviceDataStatus doInsert resCode=" + resCode);
            } else if (oldList.size() == 1) {
                // have one record,update
                MultiDeviceDataStatusBean oldRecord = oldList.get(0);
                setStatusField(record.getDataType(), oldRecord, status);
                // The fetched bean is updated in place and keeps its keys and its other status
                // column.
                boolean resCode = ServiceLocator.get(RecordRepository.class).update(oldRecord);
                Logger.getInstance().error("updateMultiDeviceDataStatus doUpdate resCode=" + resCode);
            } else {
                // have multiple record, error
                Logger.getInstance().trace("MultiDeviceDataStatus records error");
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here; any other exception from the repository
            // reaches the caller.
            Logger.getInstance().trace("NumberFormatException for timestamp:");
        }
    }
}
