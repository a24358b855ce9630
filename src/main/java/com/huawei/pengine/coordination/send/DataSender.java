/*
 * Sends one byte payload to several peer devices in parallel and reports a ResultCode for each
 * device. sendData checks the input and the size limit. It then calls sendAsync, which runs
 * sendToDevices on a pool thread. sendToDevices starts one task per device; each task opens a
 * session from this device's product model to the peer and calls sendToSession. Every task writes
 * into the one result map created in sendData, keyed by device id. sendData waits at most
 * TIMEOUT_MS for the whole fan-out and returns that map as it stands at that moment.
 */
package com.huawei.pengine.coordination.send;

import com.huawei.hwddmp.sessionservice.Session;
import com.huawei.pengine.coordination.session.DefSessionManager;
import com.huawei.pengine.coordination.data.DataPara;
import com.huawei.pengine.coordination.data.DataReceiver;
import com.huawei.pengine.coordination.data.DeviceInfo;
import com.huawei.pengine.coordination.sysprofile.ResultCode;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Send from this class.
 */
public class DataSender {
    /**
     * The 4,000 ms limit covers all devices together, not each device separately.
     */
    private static final int TIMEOUT_MS = 4 * 1000;

    // 最大支持4MB数据的发送
    private static final int MAX_DATA_SIZE = 4 * 1024 * 1024;

    /**
     * Used as the rank of a device whose session could not be opened, and as the send result when
     * no session manager is available.
     */
    private static final int FAILURE_CODE = -1;

    /**
     * The latch is sized to the device count, so the returned future completes only after every
     * per-device task has counted down, or after the waiting thread is interrupted.
     */
    private static CompletableFuture<List<DeviceInfo>> sendAsync(List<DeviceInfo> candidates,
        byte[] data, Map<String, ResultCode> sendResult) {
        Logger.getInstance().error("Begin connect devices and send data.");
        return CompletableFuture.supplyAsync(() -> Optional.of(DefSessionManager.getInstance())
            .map(sessionManagerTmp -> sendToDevices(sessionManagerTmp, candidates,
            new CountDownLatch(candidates.size()), data, sendResult))
            .orElse(Collections.emptyList())).thenCompose(CompletableFuture::completedFuture);
    }

    /**
     * Each task sets the device's rank to 1 when a session opens and to FAILURE_CODE otherwise,
     * which changes the caller's DeviceInfo objects. Send outcomes go into sendResult. The
     * returned list is the same list that was passed in.
     */
    private static List<DeviceInfo> sendToDevices(DefSessionManager sessionManager,
        List<DeviceInfo> devices, CountDownLatch readyNotice, byte[] data, Map<String, ResultCode> sendResult) {
        String devId = DeviceInfoUtil.getProductModel();
        devices.forEach(device -> CompletableFuture.runAsync(() -> {
            Optional<Session> session = sessionManager.openSession(devId, device.getDevId());
            if (session.isPresent()) {
                device.setRank(1);
                Logger.getInstance().debug("data sending");
                sendToSession(data, device.getDevId(), session.get(), sendResult);
            } else {
                device.setRank(FAILURE_CODE);
            }
            // Counted down on both branches, so a device without a session still releases the
            // waiting thread.
            readyNotice.countDown();
        }));

        try {
            readyNotice.await();
        } catch (InterruptedException exception) {
            Logger.getInstance().trace("wait connect finish has exception");
        }
        return devices;
    }

    /**
     * Registers the data callback on the session manager.
     */
    public static void registerServer() {
        // Nothing is registered when initAdapter returns false for the application context.
        Optional.of(DefSessionManager.getInstance()).ifPresent(sessionManagerTmp -> {
            if (sessionManagerTmp instanceof DefSessionManager) {
                if (sessionManagerTmp.initAdapter(DeviceCoordinationUtil.getAppContext())) {
                    Logger.getInstance().error("Register communication server.");
                    sessionManagerTmp.setDataCallback(DataReceiver.getInstance());
                }
            }
        });
    }

    private static void sendToSession(byte[] data, String deviceId, Session session,
        Map<String, ResultCode> sendResult) {
        // The target device id travels in the DataPara type field. A return code of 0 maps to
        // SUCCESS, and any other value, including FAILURE_CODE, maps to FAIL. If a device is
        // listed twice, the last write for it wins.
        DataPara dataPara = new DataPara();
        dataPara.setType(deviceId);
        dataPara.setData(data);
        int result = Optional.of(DefSessionManager.getInstance())
                .map(session1 -> session1.sendData(dataPara, session))
            .orElse(FAILURE_CODE);
        if (result == 0) {
            sendResult.put(deviceId, ResultCode.SUCCESS);
        } else {
            sendResult.put(deviceId, ResultCode.FAIL);
        }
        Logger.getInstance().debug("Finish send data, result: " + result);
    }

    /**
     * Send data to designated devices
     *
     * @param devices devices to send
     * @param data data send
     * @return send result
     */
    public static Map<String, ResultCode> sendData(List<DeviceInfo> devices, byte[] data) {
        // Returns before any logging or sending.
        if (devices == null || devices.size() == 0 || data == null) {
            return CollectionUtil.emptyMap();
        }
        Logger.getInstance().error("send data size is : " + data.length);
        Map<String, ResultCode> sendResult = CollectionUtil.emptyMap();
        // The limit is 4,194,304 bytes. A payload of 4,194,305 bytes marks every device
        // BIG_DATA_FAIL without opening a session; a payload of exactly 4,194,304 bytes is sent.
        if (data.length > MAX_DATA_SIZE) {
            Logger.getInstance().trace("Data length exceeded the limit: " + data.length);
            devices.forEach(device -> sendResult.put(device.getDevId(), ResultCode.BIG_DATA_FAIL));
            return sendResult;
        }
        CompletableFuture<List<DeviceInfo>> future = sendAsync(devices, data, sendResult);

        try {
            // On timeout, interruption or a failed future, the partial map is still returned.
            // Devices whose sends had not finished have no entry in it.
            future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            Logger.getInstance().error("Finish send data size=" + sendResult.size());
        } catch (InterruptedException | ExecutionException | TimeoutException exception) {
            Logger.getInstance().warn("occurs sendData exception");
        }
        return sendResult;
    }
}
