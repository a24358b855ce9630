/*
 * Keeps each device's HiPlay contextual-routine and favorite-device profiling entries in step
 * across devices, as whole snapshots rather than increments. sendToPeers first copies this
 * device's ODMF UserProfiling rows with those two uri keys into the repository, tagged with its
 * own device id. This happens at most once per day, guarded by a "Package" status. It then sends
 * all repository rows for its own id to every peer that has no "Send" status for today.
 * receiveFromPeer replaces the sender's rows in the repository and also replaces all local ODMF
 * rows with those two uri keys. It records "RecvCalc" only when both inserts fully succeed.
 */
package com.huawei.pengine.coordination.sync;

import app.stream.collect.SeqStream;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.pengine.database.query.ColumnRef;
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
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.service.columns.DeviceTreeSchema;
import com.huawei.pengine.service.errors.RecordRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Syncs user profiling records between devices.
 *
 */
public class UserProfilingRecordSync implements SyncHandler {
    private static final int SUCCESS_CODE = 0;

    private static final int FAILURE_CODE = -1;

    /**
     * Removes every repository row for devId. Callers use this so that each insert replaces a
     * device's snapshot instead of adding to it.
     */
    private void deleteUserProfiling(String devId) {
        Comparison conditionForm = DeviceTreeSchema.devId.eq(devId);
        QueryBuilder selectRecord =
            QueryBuilder.from(MultiUserProfilingBean.class).where(conditionForm);
        if (ServiceLocator.get(RecordRepository.class).deleteWhere(selectRecord)) {
            Logger.getInstance().error("delete multi UserProfiling Records success");
        } else {
            Logger.getInstance().error("delete multi UserProfiling Records error");
        }
    }

    /**
     * Deletes all ODMF UserProfiling rows with either of the two uri keys, whichever device they
     * came from. After a receive, the ODMF table therefore holds only the latest sender's entries
     * for these keys.
     */
    private void deleteContextualRoutines() {
        ColumnRef uriKeyColumn = UriColumns.uriKey;
        Comparison contextualRoutineExp =
            uriKeyColumn.eq("HiPlayContextualRoutine");
        Comparison favoriteDeviceExp =
            uriKeyColumn.eq("HiPlayFavoriteDevice");
        LogicalExpression routineExp = contextualRoutineExp.or(favoriteDeviceExp);
        QueryBuilder selectRecord =
            QueryBuilder.from(UserProfiling.class).where(routineExp);
        if (DataAccess.deleteWhere(selectRecord)) {
            Logger.getInstance().error("delete multi UserProfiling Records success");
        } else {
            Logger.getInstance().error("delete multi UserProfiling Records error");
        }
    }

    private static class InstanceHolder {
        private static final UserProfilingRecordSync INSTANCE = new UserProfilingRecordSync();
    }

    public static UserProfilingRecordSync getInstance() {
        return UserProfilingRecordSync.InstanceHolder.INSTANCE;
    }

    /**
     * Sends the payload and records the results. An empty result map records nothing, so those
     * devices are tried again on a later call the same day.
     */
    private void sendToPeer(long timestamp, List peerDevices, String payLoad) {
        Map<String, ResultCode> sendResult = buildPayload(timestamp, peerDevices, payLoad);
        if (sendResult.isEmpty()) {
            Logger.getInstance().error("send Result is null.");
            return;
        }
        Logger.getInstance().error("send UserProfiling To Peer transport result:." + sendResult.size());
        // 记录发送结果
        recordSendResults(timestamp, sendResult);
    }

    /**
     * Serializes every repository row for devId into one JSON array. An empty result means there
     * is nothing to send, and sendUnsent then records nothing.
     */
    private Optional<String> queryLocalRecords(String devId) {
        Comparison conditionForm = DeviceTreeSchema.devId.eq(devId);
        QueryBuilder selectRecord =
            QueryBuilder.from(MultiUserProfilingBean.class).where(conditionForm);
        List<MultiUserProfilingBean> localRecords = ServiceLocator.get(RecordRepository.class)
            .queryList(selectRecord);
        Logger.getInstance().error("query local MultiUserProfiling Records size is:" + localRecords.size());
        if (localRecords.size() == 0) {
            return Optional.empty();
        }

        Gson gsonObj = new GsonBuilder().disableHtmlEscaping().create();
        String payLoad = gsonObj.toJson(localRecords, new TypeToken<List<MultiUserProfilingBean>>() {
        }.getType());
        return Optional.ofNullable(payLoad);
    }

    private List<UserProfiling> queryOdmfRecords() {
        Logger.getInstance().debug("start query ODMF userProfiling");
        // 查询本端的UserProfiling数据
        ColumnRef uriKeyColumn = UriColumns.uriKey;
        Comparison contextualRoutineExp =
            uriKeyColumn.eq("HiPlayContextualRoutine");
        Comparison favoriteDeviceExp =
            uriKeyColumn.eq("HiPlayFavoriteDevice");
        LogicalExpression routineExp = contextualRoutineExp.or(favoriteDeviceExp);
        QueryBuilder selectRecord =
            QueryBuilder.from(UserProfiling.class).where(routineExp);
        List<UserProfiling> localRecords;
        // The stream is closed by try-with-resources only after its rows have been collected into
        // a list, so the returned list stays usable.
        try (Stream<UserProfiling> localProfiling = JobGuard.streamOf(DataAccess.select(selectRecord))) {
            localRecords = SeqStream.ofStream(localProfiling).toList();
            Logger.getInstance().error("ODMF UserProfiling Records size is:" + localRecords.size());
        }

        return localRecords;
    }

    /**
     * Deletes the old rows for the request's device id, then inserts copies whose devId comes from
     * each record itself. SUCCESS_CODE is returned only when every row was inserted.
     */
    private int insertLocalRecords(List<MultiUserProfilingBean> localRecords, String devId) {
        // 删除该设备原来的记录
        deleteUserProfiling(devId);

        List<MultiUserProfilingBean> localUserProfiling = SeqStream.ofIterable(localRecords).map(localRecord -> {
            MultiUserProfilingBean multiUserProfiling = new MultiUserProfilingBean();
            multiUserProfiling.setDevId(localRecord.getDevId());
            multiUserProfiling.setDevType(localRecord.getDevType());
            multiUserProfiling.setParent(localRecord.getParent());
            multiUserProfiling.setLevel(localRecord.getLevel());
            multiUserProfiling.setUriKey(localRecord.getUriKey());
            multiUserProfiling.setUriValue(localRecord.getUriValue());
            multiUserProfiling.setTimestamp(localRecord.getTimestamp());
            return multiUserProfiling;
        }).toList();
        Logger.getInstance().error("unPackageMultiUserProfilingRecords end." + localUserProfiling.size());

        long resultMulti = ServiceLocator.get(RecordRepository.class)
            .insertAll(localUserProfiling);

        if (resultMulti == localUserProfiling.size()) {
            Logger.getInstance().error("data insert success");
            return SUCCESS_CODE;
        }
        return FAILURE_CODE;
    }

    /**
     * The ODMF rows are deleted first, whatever the outcome of the insert. Remote timestamps
     * arrive as strings. A value that Long.parseLong cannot read leaves that row's timestamp unset
     * instead of dropping the row.
     */
    private int insertOdmfRecords(List<MultiUserProfilingBean> remoteRecords) {
        // 删除ODMF上原来的表中的记录
        deleteContextualRoutines();

        List<UserProfiling> remoteUserProfilings = SeqStream.ofIterable(remoteRecords).map(remoteRecord -> {
            UserProfiling localUserProfiling = new UserProfiling();
            localUserProfiling.setParent(remoteRecord.getParent());
            localUserProfiling.setLevel(remoteRecord.getLevel());
            localUserProfiling.setUriKey(remoteRecord.getUriKey());
            localUserProfiling.setUriValue(remoteRecord.getUriValue());
            try {
                localUserProfiling.setTimestamp(Long.parseLong(remoteRecord.getTimestamp()));
            } catch (NumberFormatException numberFormatException) {
                Logger.getInstance().warn("timestamp format error");
            }
            return localUserProfiling;
        }).toList();
        long result = DataAccess.insertAll(remoteUserProfilings);
        if (result == remoteUserProfilings.size()) {
            Logger.getInstance().error("data insert success");
            return SUCCESS_CODE;
        }
        return FAILURE_CODE;
    }

    /**
     * Despite its name, this builds a SyncRequest for "userProfilingRecords" with the given
     * timestamp and sends it. It returns DataSender's per-device results.
     */
    private Map<String, ResultCode> buildPayload(long timestamp, List<DeviceInfo> batchDevices, String payLoad) {
        SyncRequest request = new SyncRequest();
        request.setDevId(DeviceInfoUtil.getProductModel());
        request.setDevType(DeviceInfoUtil.getDeviceType());
        request.setTableName("userProfilingRecords");
        request.setTimestamp(timestamp);
        request.setPayload(payLoad);
        return DataSender.sendData(batchDevices, DeviceCoordinationUtil.toJsonBytes(request).get());
    }

    /**
     * A peer is skipped once it has a Send status for this timestamp. Since sendToPeers passes the
     * start of today, each peer receives at most one recorded send per day.
     */
    private void sendUnsent(List<DeviceInfo> peerDevices, long timeStamp) {
        // 获取未发送的设备列表
        List<DeviceInfo> unfinishedDevices = new ArrayList<>();
        for (DeviceInfo device : peerDevices) {
            if (DataStatusUtil.isDataStatusRecorded(device.getDevId(), timeStamp, "Send",
                "userProfilingRecords")) {
                continue;
            }
            unfinishedDevices.add(device);
        }
        if (unfinishedDevices.isEmpty()) {
            return;
        }

        // 组装发送数据
        Optional<String> payLoad = queryLocalRecords(DeviceInfoUtil.getProductModel());
        payLoad.ifPresent(s -> sendToPeer(timeStamp, unfinishedDevices, s));
    }

    /**
     * If today's Package status exists, nothing happens. Otherwise this device's repository rows
     * are deleted before the ODMF rows are copied in, with the long timestamp turned into a
     * String. If ODMF has no rows, the old rows are gone and no status is written, so the copy is
     * tried again on the next call.
     */
    private void syncToLocalDb(long timeStamp) {
        Logger.getInstance().debug("begin syncNb UserProfiling To Local Db");
        List<MultiUserProfilingBean> localRecords = new ArrayList<>();
        if (DataStatusUtil.isDataStatusRecorded(DeviceInfoUtil.getProductModel(), timeStamp, "Package",
            "userProfilingRecords")) {
            return;
        }
        deleteUserProfiling(DeviceInfoUtil.getProductModel());
        List<UserProfiling> odmfUserProfilings = queryOdmfRecords();
        localRecords.addAll(SeqStream.ofIterable(odmfUserProfilings).map(userProfiling -> {
            MultiUserProfilingBean multiUserProfiling = new MultiUserProfilingBean();
            multiUserProfiling.setDevId(DeviceInfoUtil.getProductModel());
            multiUserProfiling.setDevType(DeviceInfoUtil.getDeviceType());
            multiUserProfiling.setParent(userProfiling.getParent());
            multiUserProfiling.setLevel(userProfiling.getLevel());
            multiUserProfiling.setUriKey(userProfiling.getUriKey());
            multiUserProfiling.setUriValue(userProfiling.getUriValue());
            multiUserProfiling.setTimestamp(String.valueOf(userProfiling.getTimestamp()));
            return multiUserProfiling;
        }).toList());

        Logger.getInstance().error("syncNb UserProfiling To Local Db size is:" + localRecords.size());
        if (!localRecords.isEmpty()) {
            long result = ServiceLocator.get(RecordRepository.class).insertAll(localRecords);
            DataStatusUtil.DataStatusRecord statusRecord = new DataStatusUtil.DataStatusRecord(
                DeviceInfoUtil.getProductModel(), DeviceInfoUtil.getDeviceType(), timeStamp, "Package",
                "userProfilingRecords");
            if (result == localRecords.size()) {
                DataStatusUtil.recordStatus(statusRecord, ResultCode.SUCCESS.getCode());
            } else {
                DataStatusUtil.recordStatus(statusRecord, ResultCode.FAIL.getCode());
            }
        }
    }

    /**
     * A null request or a null payload yields an empty list. receiveFromPeer still runs both
     * delete-and-insert steps with that empty list.
     */
    private List<MultiUserProfilingBean> unpackRecords(SyncRequest request) {
        Logger.getInstance().error("unPackage MultiUserProfiling Records begin.");
        if (request == null) {
            return Collections.emptyList();
        }

        if (request.getPayload() instanceof String) {
            // 解包
            return JsonOps.fromJson(request.getPayload(), new TypeToken<List<MultiUserProfilingBean>>() {
            }.getType());
        }
        return Collections.emptyList();
    }

    private void recordSendResults(long timestamp, Map<String, ResultCode> sendResult) {
        // 记录发送结果
        for (Map.Entry<String, ResultCode> resultEntity : sendResult.entrySet()) {
            int resultCode = resultEntity.getValue().getCode();
            DataStatusUtil.DataStatusRecord statusRecord = new DataStatusUtil.DataStatusRecord(
                resultEntity.getKey(), "", timestamp, "Send", "userProfilingRecords");
            DataStatusUtil.recordStatus(statusRecord, resultCode);
        }
    }

    /**
     * Uses the start of today as the batch timestamp for both the Package guard and the Send
     * guard. This ties each snapshot and each send to a calendar day.
     */
    @Override
    public void sendToPeers(List<DeviceInfo> peerDevices) {
        Logger.getInstance().error("begin send UserProfiling , size is:." + peerDevices.size());
        if (peerDevices.isEmpty()) {
            return;
        }
        long todayTime = DateUtils.startOfToday();
        // 将本端ODMF中的数据同步到本地数据库
        syncToLocalDb(todayTime);

        sendUnsent(peerDevices, todayTime);
    }

    @Override
    public void receiveFromPeer(SyncRequest request) {
        // Duplicate detection uses the sender id and request timestamp. Only a fully successful
        // store records RecvCalc, so a failed batch can be stored again later.
        if (DataStatusUtil.isDataStatusRecorded(request.getDevId(), request.getTimestamp(), "RecvCalc",
            "userProfilingRecords")) {
            Logger.getInstance().error("data receive again: " + request.getTimestamp());
            return;
        }

        // 解包
        List<MultiUserProfilingBean> unPackagedRecords = unpackRecords(request);

        // 存入本地数据库
        int unPackageResult = insertLocalRecords(unPackagedRecords, request.getDevId());

        // 存入ODMF数据库
        int unpackResult = insertOdmfRecords(unPackagedRecords);

        // Both inserts must report SUCCESS_CODE. A partial insert in either store leaves no
        // RecvCalc status.
        if (unPackageResult == 0 && unpackResult == 0) {
            DataStatusUtil.DataStatusRecord statusRecord = new DataStatusUtil.DataStatusRecord(
                request.getDevId(), request.getDevType(), request.getTimestamp(), "RecvCalc",
                "userProfilingRecords");
            DataStatusUtil.recordStatus(statusRecord, ResultCode.SUCCESS.getCode());
        }
    }

    private UserProfilingRecordSync() {
    }
}
