/*
 * Exchanges HiPlay user-action records with peer devices one day at a time. sendToPeers first
 * calls copyToLocalDb. That method converts this device's HiPlayInfoBean rows into
 * MultiHiPlayUserAction2Bean rows stamped with this device as sender, once per day, guarded by a
 * "Package" status. Then, for each day in the same window, sendToPeers picks the peers that have
 * no "Send" status for that day. It serializes this device's records for the day and sends them
 * through DataSender. It then records one "Send" status per device. receiveFromPeer works the
 * other way: it parses a peer's JSON batch into the repository and guards against duplicates with
 * a "RecvCalc" status keyed by sender id and day timestamp.
 */
package com.huawei.pengine.coordination.sync;

import app.stream.collect.SeqStream;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.coordination.data.DeviceInfo;
import com.huawei.pengine.coordination.sysprofile.ResultCode;
import com.huawei.pengine.coordination.send.DataSender;
import com.huawei.pengine.coordination.util.DataStatusUtil;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.service.columns.DeviceMessageSchema;
import com.huawei.pengine.service.columns.DeviceRecordSchema;
import com.huawei.pengine.service.errors.HiPlayInfoProvider;
import com.huawei.pengine.service.errors.RecordRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Syncs HiPlay user action records between devices.
 *
 */
public class HiPlayRecordSync implements SyncHandler {
    /**
     * Only used as the initial capacity of the per-day list of devices still to send to; it does
     * not limit how many devices are sent to.
     */
    private static final int BATCH_SIZE = 10;

    private static final int SUCCESS_CODE = 0;

    private static final int FAILURE_CODE = -1;

    /**
     * The holder idiom creates the single instance lazily, on the first getInstance call, and
     * class initialization makes that creation happen only once.
     */
    private static class InstanceHolder {
        private static final HiPlayRecordSync INSTANCE = new HiPlayRecordSync();
    }

    public static HiPlayRecordSync getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Selects records with timestamp in [startTime, endTime) whose sender is devId, in ascending
     * time order. Because sendToPeers passes this device's own product model, records received
     * from peers are not sent on. Records with a null business are dropped. If no records remain,
     * the result is empty and the day is skipped without any status being recorded.
     */
    private Optional<String> buildPayload(String devId, long startTime, long endTime) {
        LogicalExpression batchCompare = DeviceMessageSchema.timestamp.ge(startTime)
                .lt(endTime).and(DeviceMessageSchema.fromDeviceId.eq(devId));
        QueryBuilder batchQuery = QueryBuilder.from(MultiHiPlayUserAction2Bean.class)
                .where(batchCompare).orderBy(DeviceMessageSchema.timestamp, "ASC");

        List<MultiHiPlayUserAction2Bean> multiHiPlayData = ServiceLocator.get(RecordRepository.class)
            .queryList(batchQuery);

        // 过滤multiHiPlayData中必填参数为null的元素
        multiHiPlayData = multiHiPlayData.stream().filter(
            (record) -> record.getBusiness() != null).collect(Collectors.toList());
        Logger.getInstance().debug("packaging HiPlay data, size is " + multiHiPlayData.size());

        if (multiHiPlayData.size() == 0) {
            Logger.getInstance().debug("empty multiHiPlayData");
            return Optional.empty();
        }

        Gson gsonObj = new GsonBuilder().disableHtmlEscaping().create();
        String payLoad = gsonObj.toJson(multiHiPlayData, new TypeToken<List<MultiHiPlayUserAction2Bean>>() {
        }.getType());
        return Optional.ofNullable(payLoad);
    }

    /**
     * The day's start time becomes the request timestamp. The receiver combines it with the sender
     * id to detect a batch it has already stored.
     */
    private Map<String, ResultCode> sendPayload(long timestamp, List<DeviceInfo> batchDevices, String payLoad) {
        SyncRequest request = new SyncRequest();
        request.setDevId(DeviceInfoUtil.getProductModel());
        request.setDevType(DeviceInfoUtil.getDeviceType());
        request.setTableName("hiPlayUserAction2Records");
        request.setTimestamp(timestamp);
        request.setPayload(payLoad);
        return DataSender.sendData(batchDevices, DeviceCoordinationUtil.toJsonBytes(request).get());
    }

    /**
     * Walks backwards from endTime to startTime in steps of 86,400,000 ms, with both ends
     * included. For example, if startTime lies two days before endTime, the loop handles endTime,
     * endTime minus one day and endTime minus two days. Each day covers [day, day + 86,400,000).
     */
    private void copyToLocalDb(long startTime, long endTime) {
        Logger.getInstance().debug("start copy hiPlay data to local DB");

        long todayStart = endTime;

        while (todayStart >= startTime) {
            List<MultiHiPlayUserAction2Bean> localRecords = new ArrayList<>();
            // A day that already has a Package status for this device is skipped, so local rows
            // are not copied twice.
            if (DataStatusUtil.isDataStatusRecorded(DeviceInfoUtil.getProductModel(), todayStart, "Package",
                "hiPlayUserAction2Records")) {
                todayStart = todayStart - 86400000L;
                continue;
            }
            List<HiPlayInfoBean> localHiPlayRecords = queryLocalRecords(
                todayStart, todayStart + 86400000L);
            // The original row's device becomes the receiving side, and this device is written as
            // the sender. This matches the fromDeviceId filter in buildPayload.
            localRecords.addAll(SeqStream.ofIterable(localHiPlayRecords).map(hiPlayRecord -> {
                MultiHiPlayUserAction2Bean multiRecord = new MultiHiPlayUserAction2Bean();
                multiRecord.setTimestamp(hiPlayRecord.getTimestamp());
                multiRecord.setSubBusiness(hiPlayRecord.getSubBusiness());
                multiRecord.setBusiness(hiPlayRecord.getBusiness());
                multiRecord.setToDeviceId(hiPlayRecord.getDeviceId());
                multiRecord.setToDeviceType(hiPlayRecord.getDeviceType());
                multiRecord.setFromDeviceId(DeviceInfoUtil.getProductModel());
                multiRecord.setFromDeviceType(DeviceInfoUtil.getDeviceType());
                return multiRecord;
            }).toList());
            Logger.getInstance().debug("end copy hiPlay data to local DB, total size is " + localRecords.size());

            // A day with no local rows records no status, so it is queried again on the next run.
            // A partial insert records FAIL.
            if (!localRecords.isEmpty()) {
                long result = ServiceLocator.get(RecordRepository.class).insertAll(localRecords);
                DataStatusUtil.DataStatusRecord statusRecord = new DataStatusUtil.DataStatusRecord(
                    DeviceInfoUtil.getProductModel(), DeviceInfoUtil.getDeviceType(), todayStart, "Package",
                    "hiPlayUserAction2Records");
                if (result == localRecords.size()) {
                    DataStatusUtil.recordStatus(statusRecord, ResultCode.SUCCESS.getCode());
                } else {
                    DataStatusUtil.recordStatus(statusRecord, ResultCode.FAIL.getCode());
                }
            }
            // 按天回溯，一天按86400000毫秒
            todayStart = todayStart - 86400000L;
        }
    }

    /**
     * Only a String payload is parsed. A null payload, or any other type, returns FAILURE_CODE.
     * Each parsed record is copied field by field into a fresh bean before insertion. SUCCESS_CODE
     * is returned only when the insert count equals the number of records.
     */
    private <T> int unpackRecords(T payLoad) {
        Logger.getInstance().error("unpackHiPlayRecords begin.");
        if (payLoad instanceof String) {
            // 解包
            List<MultiHiPlayUserAction2Bean> multiHiPlayRecords = JsonOps.fromJson((String) payLoad,
                new TypeToken<List<MultiHiPlayUserAction2Bean>>() {
                }.getType());

            List<MultiHiPlayUserAction2Bean> multiHiPlayInfos = SeqStream.ofIterable(multiHiPlayRecords).map(
                multiHiPlayRecord -> {
                    MultiHiPlayUserAction2Bean multiHiPlayInfo = new MultiHiPlayUserAction2Bean();
                    multiHiPlayInfo.setTimestamp(multiHiPlayRecord.getTimestamp());
                    multiHiPlayInfo.setBusiness(multiHiPlayRecord.getBusiness());
                    multiHiPlayInfo.setSubBusiness(multiHiPlayRecord.getSubBusiness());
                    multiHiPlayInfo.setFromDeviceId(multiHiPlayRecord.getFromDeviceId());
                    multiHiPlayInfo.setFromDeviceType(multiHiPlayRecord.getFromDeviceType());
                    multiHiPlayInfo.setToDeviceId(multiHiPlayRecord.getToDeviceId());
                    multiHiPlayInfo.setToDeviceType(multiHiPlayRecord.getToDeviceType());
                    return multiHiPlayInfo;
                }).toList();
            Logger.getInstance().error("unpackHiPlayUsageStateRecords begin." + multiHiPlayInfos.size());

            long result = ServiceLocator.get(RecordRepository.class).insertAll(multiHiPlayInfos);
            if (result == multiHiPlayInfos.size()) {
                Logger.getInstance().error("data insert success");
                return SUCCESS_CODE;
            }
        }
        return FAILURE_CODE;
    }

    /**
     * Records one Send status per device key, with an empty device type. The code comes from that
     * device's ResultCode, so failures are recorded as well as successes.
     */
    private void recordSendResults(long timestamp, Map<String, ResultCode> sendResult) {
        // 记录发送结果
        for (Map.Entry<String, ResultCode> resultEntity : sendResult.entrySet()) {
            int resultCode = resultEntity.getValue().getCode();
            DataStatusUtil.DataStatusRecord statusRecord = new DataStatusUtil.DataStatusRecord(
                resultEntity.getKey(), "", timestamp, "Send", "hiPlayUserAction2Records");
            DataStatusUtil.recordStatus(statusRecord, resultCode);
        }
    }

    @Override
    public void sendToPeers(List<DeviceInfo> peerDevices) {
        Logger.getInstance().error("begin send MultiHiPlay Data");
        if (peerDevices == null || peerDevices.isEmpty()) {
            return;
        }

        // The loop below needs startTime to be no later than endTime; otherwise it runs zero times
        // and only copyToLocalDb is attempted.
        long startTime = DateUtils.startOfDayOf(DateUtils.startOfToday(), -14);
        long endTime = DateUtils.startOfDayOf(DateUtils.startOfToday(), -1);
        copyToLocalDb(startTime, endTime);
        long todayTime = endTime;

        for (; todayTime >= startTime; todayTime -= 86400000L) {
            // 获取未发送的设备列表
            List<DeviceInfo> unfinishedDevices = new ArrayList<>(BATCH_SIZE);
            // A device is dropped for a day once a Send status exists for that device and day, so
            // every day is checked separately for each peer.
            for (DeviceInfo device : peerDevices) {
                if (DataStatusUtil.isDataStatusRecorded(device.getDevId(), todayTime, "Send",
                    "hiPlayUserAction2Records")) {
                    continue;
                }
                unfinishedDevices.add(device);
            }
            if (unfinishedDevices.isEmpty()) {
                Logger.getInstance().error("The current time and the device has completed the transmission.");
                continue;
            }

            // 组装发送数据
            Optional<String> payLoad = buildPayload(DeviceInfoUtil.getProductModel(), todayTime,
                todayTime + 86400000L);
            if (!payLoad.isPresent()) {
                continue;
            }

            // 发送数据给peerDevices
            Logger.getInstance().error("package MultiHiPlay end, send MultiHiPlay Data transport start:");
            Map<String, ResultCode> sendResult = sendPayload(todayTime, unfinishedDevices, payLoad.get());
            // An empty map means DataSender returned early or produced no results in time, and
            // nothing is recorded for this day.
            if (sendResult.isEmpty()) {
                Logger.getInstance().error("send Result is null.");
                continue;
            }
            Logger.getInstance().error("send MultiHiPlay Data transport result:." + sendResult.size());
            // 记录发送结果
            recordSendResults(todayTime, sendResult);
        }
    }

    @Override
    public void receiveFromPeer(SyncRequest request) {
        // A batch counts as already received when a RecvCalc status exists for the sender id and
        // batch timestamp.
        if (DataStatusUtil.isDataStatusRecorded(request.getDevId(), request.getTimestamp(), "RecvCalc",
            "hiPlayUserAction2Records")) {
            Logger.getInstance().error("hiPlay data receive again: " + request.getTimestamp());
            return;
        }

        // 解包发送过来的数据，存入数据库
        int unPackageResult = unpackRecords(request.getPayload());

        // 记录数据接受时间
        if (unPackageResult == 0) {
            DataStatusUtil.DataStatusRecord statusRecord = new DataStatusUtil.DataStatusRecord(
                request.getDevId(), request.getDevType(), request.getTimestamp(), "RecvCalc",
                "hiPlayUserAction2Records");
            DataStatusUtil.recordStatus(statusRecord, ResultCode.SUCCESS.getCode());
        }
    }

    /**
     * Get local hiPlay records in the time range.
     *
     * @param startTime begin time.
     * @param endTime end time.
     * @return hiPlay info list.
     */
    public List<HiPlayInfoBean> queryLocalRecords(long startTime, long endTime) {
        Comparison batchCompare = DeviceRecordSchema.timestamp.ge(startTime)
            .lt(endTime);
        QueryBuilder getDataBatch = QueryBuilder.from(HiPlayInfoBean.class)
            .where(batchCompare);

        List<HiPlayInfoBean> localHiPlayRecords = ServiceLocator.get(HiPlayInfoProvider.class)
            .queryHiPlayInfo(getDataBatch);

        // 过滤localHiPlayRecords中必填参数为null的元素
        localHiPlayRecords = SeqStream.ofIterable(localHiPlayRecords).filter(
            (hiPlayRecord) -> hiPlayRecord.getBusiness() != null).toList();
        Logger.getInstance().error("localHiPlayRecords size is:" + localHiPlayRecords.size());
        return localHiPlayRecords;
    }

    private HiPlayRecordSync() {
    }
}
