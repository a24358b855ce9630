package com.huawei.pengine.android.util;

import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.dds.e;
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
     * The holder class is initialized on the first getInstance() call, and JVM class
     * initialization creates exactly one instance.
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
     * Every request to the store below names the package "com.huawei.pengine" and the store
     * "pengine_ids_kv_storeId", plus a fresh random UUID string per call. An absent Optional means
     * no response and is only logged.
     */
    private void closeDb() {
        Optional<IdsCommonResponseData> optional = ((e.c) new e.c()
                .l(UUID.randomUUID().toString())
                .i("com.huawei.pengine")
                .q("pengine_ids_kv_storeId"))
                .a()
                .a(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("closeDb Optional is null");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl closeDb retCode= " + optional.get().c());
    }

    private void deleteDb() {
        Optional<IdsCommonResponseData> optional = ((e.e_2) new e.e_2()
                .l(UUID.randomUUID().toString())
                .i("com.huawei.pengine")
                .q("pengine_ids_kv_storeId"))
                .a()
                .a(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("deleteDb Optional is null");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl deleteDb retCode= " + optional.get().c());
    }

    /**
     * Returns true only when a response arrives and its c() value is 0.
     */
    private boolean createAndOpenDb() {
        // Capacity 8 holds the four options without resizing (8 * 0.75 = 6).
        Map<String, String> ops = new HashMap<>(8);
        ops.put("encrypt", "false");
        ops.put("backup", "false");
        ops.put("kvStoreType", "SINGLE_VERSION");
        ops.put("autoSync", "true");
        Optional<IdsCommonResponseData> optional = ((e.h) new e.h()
                .l(UUID.randomUUID().toString())
                .i("com.huawei.pengine")
                .q("pengine_ids_kv_storeId"))
                .u(ops)
                .a()
                .a(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("createAndOpen Optional is null");
            return false;
        }
        int retCode = optional.get().c();
        Logger.getInstance().error("SyncIdsToDdsImpl createAndOpen retCode= " + retCode);
        return 0 == retCode;
    }

    /**
     * Returns every stored entry whose key starts with prefixKey. A missing response and an empty
     * result both become Optional.empty.
     */
    private Optional<List<Map<String, Object>>> syncBatchGet(final String prefixKey) {
        Optional<IdsCommonResponseData> optional = ((e.g) new e.g()
                .l(UUID.randomUUID().toString())
                .i("com.huawei.pengine")
                .q("pengine_ids_kv_storeId"))
                .u(prefixKey)
                .a()
                .a(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("syncBatchGet Optional is null");
            return Optional.empty();
        }
        Logger.getInstance().error("SyncIdsToDdsImpl syncBatchGet retCode= " + optional.get().c());
        List<Map<String, Object>> list = optional.get().a();
        if (null == list || list.isEmpty()) {
            Logger.getInstance().trace("syncBatchGet list null");
            return Optional.empty();
        }
        return Optional.of(list);
    }

    private void syncBatchPut(final Map<String, Object> map) {
        Optional<IdsCommonResponseData> optional = ((e.b_2) new e.b_2()
                .l(UUID.randomUUID().toString())
                .i("com.huawei.pengine")
                .q("pengine_ids_kv_storeId"))
                .s(map)
                .a()
                .a(AppInit.getContext());
        if (!optional.isPresent()) {
            Logger.getInstance().error("syncBatchPut Optional is null");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl syncBatchPut retCode= " + optional.get().c());
    }

    /**
     * Deletes the whole store, not single entries.
     */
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
        syncBatchPut(map);
        closeDb();
    }
}
