/*
 * Receives peer payloads as DataPara, parses the bytes into a SyncRequest and routes it by table
 * name to the matching record sync. It works as the DataCallback for incoming data.
 */
package com.huawei.pengine.coordination.data;

import com.huawei.pengine.coordination.session.DataCallback;
import com.huawei.pengine.coordination.sync.HiPlayRecordSync;
import com.huawei.pengine.coordination.sync.SyncRequest;
import com.huawei.pengine.coordination.sync.UserProfilingRecordSync;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;

/**
 * A class receive data from peer device.<br>
 */
public class DataReceiver implements DataCallback {
    /**
     * Returned whenever bytes were present, even if parsing failed or the table name matched no
     * case.
     */
    private final static int RESULT_OK = 0;

    /**
     * Returned only when dataPara or its byte array is null.
     */
    private final static int RESULT_ERROR = -1;

    private DataReceiver() {
    }

    /**
     * The method of obtaining singleton of DataReceiver
     *
     * @return the singleton object of DataReceiver
     */
    public static DataReceiver getInstance() {
        return DataReceiver.SingletonHolder.INSTANCE;
    }

    @Override
    public int onDataReceived(DataPara dataPara) {
        if (dataPara != null && dataPara.getData() != null) {
            Logger.getInstance().error("Receive data, Len: " + dataPara.getLength());

            // An empty Optional skips dispatch entirely, and the method still reports RESULT_OK.
            Optional<SyncRequest> deviceOpt = DeviceCoordinationUtil.fromJsonBytes(dataPara.getData());

            deviceOpt.ifPresent(info -> {
                Logger.getInstance().error("Receive data type: " + info.getTableName());
                // Dispatch is on the record kind the sender puts in the table name. Kinds other
                // than these two are dropped silently.
                switch (info.getTableName()) {
                    case "userProfilingRecords": {
                        UserProfilingRecordSync.getInstance().receiveFromPeer(info);
                        break;
                    }
                    case "hiPlayUserAction2Records": {
                        HiPlayRecordSync.getInstance().receiveFromPeer(info);
                        break;
                    }
                    default:
                        break;
                }
            });

            return RESULT_OK;
        } else {
            Logger.getInstance().trace("Receive dataPara is null.");
            return RESULT_ERROR;
        }
    }

    private static class SingletonHolder {
        private static final DataReceiver INSTANCE = new DataReceiver();
    }
}
