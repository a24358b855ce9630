/*
 * Wraps requests to one key-value store of the data distribution service, always addressed by the
 * same service name and store id and sent with the application context from AppInit. Each public
 * read or write opens the store, runs a single batch request and closes it again, so no store
 * handle stays open between calls. If opening fails, the request is not sent and closeDb is not
 * called. clearDb deletes the whole store without opening it first. Result codes are only logged,
 * except in createAndOpenDb, where a nonzero code counts as failure.
 */
package com.huawei.pengine.android.util;

import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.dds.DdsRequests;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.util2.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * Reads and writes the shared key-value store of the data distribution service.
 *
 */
public class IdsDdsSyncer {
    /**
     * Holder idiom: the singleton is built when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final IdsDdsSyncer instance = new IdsDdsSyncer();
    }

    private IdsDdsSyncer() {
    }

    public static IdsDdsSyncer getInstance() {
        return IdsDdsSyncer.InstanceHolder.instance;
    }

    /**
     * Only logs the outcome; a missing response or a nonzero code does not change what syncRead or
     * syncWrite return.
     */
    private void closeDb() {
        Optional<IdsCommonResponseData> optional = new DdsRequests.CloseBuilder()
                .setRequestId(UUID.randomUUID().toString())
                .setServiceName("com.huawei.pengine")
                .setStoreId("pengine_ids_kv_storeId")
                .build()
                .execute(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("closeDb Optional is null");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl closeDb retCode= " + optional.get().getResultCode());
    }

    private void deleteDb() {
        Optional<IdsCommonResponseData> optional = new DdsRequests.DeleteDbBuilder()
                .setRequestId(UUID.randomUUID().toString())
                .setServiceName("com.huawei.pengine")
                .setStoreId("pengine_ids_kv_storeId")
                .build()
                .execute(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("deleteDb Optional is null");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl deleteDb retCode= " + optional.get().getResultCode());
    }

    /**
     * Returns true only when a response arrives and its result code is 0.
     */
    private boolean createAndOpenDb() {
        // Options are sent as strings: no encryption, no backup, a single-version store and
        // automatic sync turned on.
        Map<String, String> ops = new HashMap<>(8);
        ops.put("encrypt", "false");
        ops.put("backup", "false");
        ops.put("kvStoreType", "SINGLE_VERSION");
        ops.put("autoSync", "true");
        Optional<IdsCommonResponseData> optional = new DdsRequests.OpenDbBuilder()
                .setRequestId(UUID.randomUUID().toString())
                .setServiceName("com.huawei.pengine")
                .setStoreId("pengine_ids_kv_storeId")
                .setOptions(ops)
                .build()
                .execute(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("createAndOpen Optional is null");
            return false;
        }
        int retCode = optional.get().getResultCode();
        Logger.getInstance().error("SyncIdsToDdsImpl createAndOpen retCode= " + retCode);
        return 0 == retCode;
    }

    /**
     * Fetches every entry whose key starts with prefixKey, so a prefix of hwid=X returns the
     * records stored under every key that begins with it. A missing response, a null list or an
     * empty list all map to Optional.empty, whatever the result code was.
     */
    private Optional<List<Map<String, Object>>> syncBatchGet(final String prefixKey) {
        Optional<IdsCommonResponseData> optional = new DdsRequests.GetEntriesBuilder()
                .setRequestId(UUID.randomUUID().toString())
                .setServiceName("com.huawei.pengine")
                .setStoreId("pengine_ids_kv_storeId")
                .setKeyPrefix(prefixKey)
                .build()
                .execute(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("syncBatchGet Optional is null");
            return Optional.empty();
        }
        Logger.getInstance().error("SyncIdsToDdsImpl syncBatchGet retCode= " + optional.get().getResultCode());
        List<Map<String, Object>> list = optional.get().getResultList();
        if (null == list || list.isEmpty()) {
            Logger.getInstance().trace("syncBatchGet list null");
            return Optional.empty();
        }
        return Optional.of(list);
    }

    /**
     * The batch outcome is only logged, so syncWrite gives its caller no signal of whether the
     * entries were stored.
     */
    private void syncBatchPut(final Map<String, Object> map) {
        Optional<IdsCommonResponseData> optional = new DdsRequests.BatchPutBuilder()
                .setRequestId(UUID.randomUUID().toString())
                .setServiceName("com.huawei.pengine")
                .setStoreId("pengine_ids_kv_storeId")
                .setEntries(map)
                .build()
                .execute(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("syncBatchPut Optional is null");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl syncBatchPut retCode= " + optional.get().getResultCode());
    }

    public void clearDb() {
        deleteDb();
    }

    /**
     * syncRead info from ids
     *
     * @param prefixKey
     * @return the entries read, or empty if none
     */
    public Optional<List<Map<String, Object>>> syncRead(final String prefixKey) {
        boolean bRet =  createAndOpenDb();
        if (!bRet) {
            Logger.getInstance().trace("createAndOpen syncRead Dds Failed");
            return Optional.empty();
        }
        // The store is closed after the read whether or not entries were found; this close runs
        // only after a successful open.
        Optional<List<Map<String, Object>>> ret = syncBatchGet(prefixKey);
        closeDb();
        return ret;
    }

    /**
     * syncWrite info to ids
     *
     * @param map
     */
    public void syncWrite(final Map<String, Object> map) {
        boolean bRet =  createAndOpenDb();
        if (!bRet) {
            Logger.getInstance().trace("createAndOpen syncWrite Dds Failed");
            return;
        }
        // The map is passed through unchanged, and each key-value pair becomes one entry in the
        // store.
        syncBatchPut(map);
        closeDb();
    }
}
