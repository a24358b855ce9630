/*
 * Buffers upload payloads in memory as batches and hands out the oldest of them as a zipped upload
 * bundle. writeData validates each payload and caps one call's accepted bytes at UPLOAD_THRESHOLD.
 * When the total would pass MAX_CACHE_SIZE, it evicts the oldest batches before storing the rest
 * as one new batch. getUploadData uses the performance mode to decide whether enough is buffered,
 * then reads batches without removing them. deleteData drops a given count of the oldest batches.
 * The single instance's bytes-by-file-name map, per-batch lengths, running total and per-batch
 * record queues are shared state that every method reads or changes.
 */
package com.huawei.hiai.pdk.upload;

import android.text.TextUtils;

import com.huawei.hiai.pdk.report.FileRecord;
import com.huawei.hiai.pdk.report.ModelInfo;
import com.huawei.hiai.pdk.report.ReportData;
import com.huawei.hiai.pdk.report.ReportPayload;
import com.huawei.hiai.pdk.util.LogUtil;
import com.huawei.hiai.pdk.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;

/**
 * dataValueLengths and dataContentQueue are parallel lists: entry i of each describes the same
 * batch, and dataValueLength is the sum of dataValueLengths, so every add or removal updates both
 * lists and the total together.
 */
public class DataCacheManager {
    /**
     * tag
     */
    private static final String TAG = "DataCacheManager";

    /**
     * data upload threshold, 0.8M
     */
    private static final int UPLOAD_THRESHOLD = 838860;

    /**
     * max size of single image, 100K
     */
    private static final int MAX_SINGLE_DATA_SIZE = 100 * 1024;

    /**
     * max cache size, 2M
     */
    private static final int MAX_CACHE_SIZE = 2 * 1024 * 1024;

    /**
     * upload threshold in power consumption mode, 0.7M
     */
    private static final int POWER_CONSUMPTION_THRESHOLD = 734003;

    /**
     * store file name (ID) and binary data obtained from the upper layer
     */
    private Map<String, byte[]> dataValueMap = new HashMap<>();

    /**
     * the length of binary data of images
     */
    private LinkedList<Integer> dataValueLengths = new LinkedList<>();

    /**
     * cumulative data size
     */
    private int dataValueLength = 0;

    /**
     * record the correspondence between file name (ID) and other information
     */
    private LinkedList<Queue<FileRecord>> dataContentQueue = new LinkedList<>();

    /**
     * constructor
     */
    private DataCacheManager() {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static DataCacheManager getInstance() {
        // The holder class is initialised on the first call, and class loading runs that
        // initialisation once, so every caller gets the same instance.
        return CacheManagerHolder.INSTANCE;
    }

    private static final class CacheManagerHolder {
        private static final DataCacheManager INSTANCE = new DataCacheManager();
    }

    /**
     * @param dataCacheBean data cache bean
     * @param callback      data upload callback
     * @return is valid
     */
    private boolean validateCacheBean(ReportPayload dataCacheBean, DataUploadCallback callback) {
        // Each failing check reports through the callback and returns false; writeData then skips
        // only this payload, so a single writeData call can fire several error callbacks.
        if (dataCacheBean == null || dataCacheBean.getRecord() == null) {
            LogUtil.error(TAG, "dataCacheBean is invalid");
            notifyCallback(callback, UploadResultCode.ERROR_INVALID_PARAMETER);
            return false;
        }

        FileRecord dataContentBean = dataCacheBean.getRecord();
        if (dataContentBean == null || TextUtils.isEmpty(dataContentBean.getFileName())) {
            LogUtil.error(TAG, "dataContentBean is invalid");
            notifyCallback(callback, UploadResultCode.ERROR_INVALID_PARAMETER);
            return false;
        }

        // A payload of 102400 bytes passes; 102401 bytes is rejected with
        // ERROR_SINGLE_IMAGE_TOO_LARGE.
        if (dataCacheBean.getData().length > MAX_SINGLE_DATA_SIZE) {
            LogUtil.warn(TAG, "the size of a single file is too large, " + dataCacheBean.getData().length);
            notifyCallback(callback, UploadResultCode.ERROR_SINGLE_IMAGE_TOO_LARGE);
            return false;
        }

        return true;
    }

    /**
     * clear cache data
     */
    public void clearCacheData() {
        // Resets all four structures together so the parallel-list rule still holds with zero
        // batches.
        LogUtil.verbose(TAG, "clearCacheData");
        dataValueMap.clear();
        dataValueLengths.clear();
        dataValueLength = 0;
        dataContentQueue.clear();
    }

    /**
     * delete data
     *
     * @param deleteCount delete count
     */
    public void deleteData(int deleteCount) {
        LogUtil.verbose(TAG, "deleteData");
        // Zero or negative counts leave the cache unchanged.
        if (deleteCount <= 0) {
            LogUtil.error(TAG, "deleteCount is invalid");
            return;
        }

        // A count at or above the number of batches empties the whole cache, so asking for more
        // batches than exist never reaches deleteOldestData, whose removeFirst would throw on an
        // empty list.
        if (deleteCount >= dataContentQueue.size()) {
            clearCacheData();
            return;
        }

        deleteOldestData(deleteCount);

        LogUtil.verbose(TAG,
                "after deleteData, mDataValueMap size is:" + dataValueMap.size()
                        + ", mDataValueLength is:" + dataValueLength
                        + ", mDataContentQueue size is:" + dataContentQueue.size());
    }

    /**
     * Removes the deleteCount oldest batches: each batch's file names leave the map and its length
     * leaves the running total; callers must keep deleteCount within the current number of
     * batches.
     */
    private void deleteOldestData(int deleteCount) {
        for (int i = 0; i < deleteCount; i++) {
            Queue<FileRecord> dataContent = dataContentQueue.removeFirst();
            for (FileRecord dataContentBean : dataContent) {
                dataValueMap.remove(dataContentBean.getFileName());
            }
            dataValueLength = dataValueLength - dataValueLengths.removeFirst();
        }
    }

    /**
     * read data from cache
     *
     * @param model performance mode
     * @return upload data
     */
    public Optional<ReportData.ReportDataBuilder> getUploadData(ModelInfo.PerformanceMode model) {
        // Reading removes nothing; the returned group count is the number of oldest batches
        // included, the same count deleteData takes to drop exactly those batches.
        if (!shouldUpload(model)) {
            LogUtil.verbose(TAG, "no data needs to be uploaded");
            return Optional.empty();
        }

        // 不超过UPLOAD_THRESHOLD，全量上传
        if (dataValueLength <= UPLOAD_THRESHOLD) {
            // At or under 838860 buffered bytes, every batch is sent.
            LogUtil.verbose(TAG, "upload all data");
            return collectAllData();
        }

        // 读取最早存入的数据，总容量为UPLOAD_THRESHOLD
        List<FileRecord> dataContentList = new ArrayList<>();
        Map<String, byte[]> readDataValueMap = new HashMap<>();
        // dataContentList具体数量
        int contentCount = 0;
        int searchedLength = 0;
        int size = dataValueLengths.size();
        // Finds the first batch whose running sum passes the threshold and sends only the batches
        // before it. Example: batches of 500000 and 400000 bytes (900000 total); index 0 sums to
        // 500000, index 1 to 900000 > 838860, so contentCount is 1 and only the first batch is
        // read. Each batch is capped at the threshold and the total is known to exceed it, so the
        // loop always breaks and contentCount is at least 1.
        for (int i = 0; i < size; i++) {
            searchedLength += dataValueLengths.get(i);
            if (searchedLength > UPLOAD_THRESHOLD) {
                contentCount = i;
                break;
            }
        }
        int cumulativeDataValueLength = 0;
        for (int i = 0; i < contentCount; i++) {
            cumulativeDataValueLength += dataValueLengths.get(i);
            Queue<FileRecord> currentDataContent = dataContentQueue.get(i);
            for (FileRecord dataContentBean : currentDataContent) {
                // Copies the chosen batches' bytes into a separate map so that only they are
                // zipped.
                readDataValueMap.put(dataContentBean.getFileName(), dataValueMap.get(dataContentBean.getFileName()));
                dataContentList.add(dataContentBean);
            }
        }
        LogUtil.verbose(TAG, "readData, dataValueMap size is:" + readDataValueMap.size()
                + ", cumulativeDataValueLength is:" + cumulativeDataValueLength
                + ", dataContent size is:" + contentCount);

        // ofNullable around a freshly built builder always yields a present Optional.
        return Optional.ofNullable(new ReportData.ReportDataBuilder()
                .setDataValue(MapUtils.toZipBytes(readDataValueMap))
                .setData(dataContentList)
                .setUploadGroupCount(contentCount));
    }

    /**
     * write data into cache
     *
     * @param dataCacheBeanList data cache bean list
     * @param dataUploadCallback data upload callback
     */
    public void writeData(List<ReportPayload> dataCacheBeanList, DataUploadCallback dataUploadCallback) {
        // A null or empty list reports ERROR_INVALID_PARAMETER and caches nothing.
        if (dataCacheBeanList == null || dataCacheBeanList.isEmpty()) {
            LogUtil.error(TAG, "dataCacheBeanList is invalid");
            notifyCallback(dataUploadCallback, UploadResultCode.ERROR_INVALID_PARAMETER);
            return;
        }
        List<ReportPayload> reportList = new ArrayList<>(dataCacheBeanList.size());
        int cumulativeDataValueLength = 0;
        // Builds one batch from the payloads that pass validation. Invalid payloads are skipped,
        // but the first valid payload that would push the batch past 838860 bytes stops the loop.
        // That payload and every later one are dropped, while the earlier ones are kept.
        for (ReportPayload dataCacheBean : dataCacheBeanList) {
            if (!validateCacheBean(dataCacheBean, dataUploadCallback)) {
                continue;
            }

            // Example: 800000 bytes already accepted and a next payload of 50000 gives 850000 >
            // 838860, so ERROR_TOTAL_IMAGE_TOO_LARGE is reported and the 800000 bytes are still
            // written.
            if (dataCacheBean.getData().length + cumulativeDataValueLength > UPLOAD_THRESHOLD) {
                LogUtil.warn(TAG, "the total data volume in dataCacheBeanList is too large");
                notifyCallback(dataUploadCallback, UploadResultCode.ERROR_TOTAL_IMAGE_TOO_LARGE);
                break;
            }

            cumulativeDataValueLength = cumulativeDataValueLength + dataCacheBean.getData().length;
            reportList.add(dataCacheBean);
        }

        // 删掉最老的数据，使其满足MAX_CACHE_SIZE限制
        if (dataValueLength + cumulativeDataValueLength > MAX_CACHE_SIZE) {
            // Eviction runs before the new batch is added, so it only removes older batches; after
            // ERROR_CACHE_DATA_TOO_LARGE is reported, the write still goes ahead.
            deleteOversizeData(cumulativeDataValueLength);
            notifyCallback(dataUploadCallback, UploadResultCode.ERROR_CACHE_DATA_TOO_LARGE);
        }

        List<FileRecord> dataContentList = new ArrayList<>(reportList.size());
        for (ReportPayload cacheBean : reportList) {
            FileRecord dataContentBean = cacheBean.getRecord();
            // A file name already in the map has its bytes replaced by this payload's bytes.
            dataValueMap.put(dataContentBean.getFileName(), cacheBean.getData());
            dataContentList.add(dataContentBean);
        }

        // A batch is recorded only when it carries bytes, so dataValueLengths never holds a zero
        // entry.
        if (cumulativeDataValueLength != 0) {
            this.dataValueLengths.add(cumulativeDataValueLength);
            this.dataValueLength = dataValueLength + cumulativeDataValueLength;
            // The records are copied into a new LinkedList, so the stored batch does not share the
            // local list.
            this.dataContentQueue.add(new LinkedList<>(dataContentList));
        }
        LogUtil.verbose(TAG,
                "after writeData, mDataValueMap size is:" + dataValueMap.size()
                        + ", mDataValueLength is:" + dataValueLength
                        + ", mDataContentQueue size is:" + dataContentQueue.size());
    }

    /**
     * the data exceeding the upper limit is deleted
     *
     * @param newCache new cache data length
     */
    private void deleteOversizeData(int newCache) {
        // Finds the fewest oldest batches whose removal brings the cache plus newCache back within
        // 2097152 bytes. Example: batches of 800000, 800000 and 400000 (2000000 total) with
        // newCache 500000; removing index 0 leaves 1200000 + 500000 = 1700000, which fits, so i is
        // 0 and one batch is deleted.
        LogUtil.verbose(TAG, "delete oversize cache data");
        int removeLen = 0;
        int totalLen = 0;
        int size = dataValueLengths.size();
        for (int i = 0; i < size; i++) {
            totalLen += dataValueLengths.get(i);
            // newCache is at most 838860 and therefore below the cap, so removing every batch
            // always fits and the loop breaks by the last index at the latest.
            if (dataValueLength - totalLen + newCache <= MAX_CACHE_SIZE) {
                removeLen = i;
                break;
            }
        }
        // Turns the zero-based index of the last batch to remove into a count.
        removeLen += 1;
        deleteOldestData(removeLen);
    }

    /**
     * check whether data upload is required
     *
     * @param performanceMode mode
     * @return true or false
     */
    private boolean shouldUpload(ModelInfo.PerformanceMode performanceMode) {
        // A null mode is treated as POWER_CONSUMPTION.
        if (performanceMode == null) {
            LogUtil.verbose(TAG, "model is empty, the default value is used");
            performanceMode = ModelInfo.PerformanceMode.POWER_CONSUMPTION;
        }
        // EFFICIENCY uploads as soon as any file is cached.
        if (ModelInfo.PerformanceMode.EFFICIENCY.equals(performanceMode)) {
            return !dataValueMap.isEmpty();
        }
        if (ModelInfo.PerformanceMode.POWER_CONSUMPTION.equals(performanceMode)) {
            // POWER_CONSUMPTION waits until at least 734003 bytes are buffered.
            return dataValueLength >= POWER_CONSUMPTION_THRESHOLD;
        }
        // Any other mode never triggers an upload.
        return false;
    }

    /**
     * use the callback to notify the developer of incorrect information
     *
     * @param dataUploadCallback data upload callback
     * @param uploadResultCode   data upload result code
     */
    private void notifyCallback(DataUploadCallback dataUploadCallback, UploadResultCode uploadResultCode) {
        // Every notification reports an error with a null image list; without a callback, the
        // error is only logged.
        if (dataUploadCallback == null) {
            LogUtil.warn(TAG, "dataUploadCallback is null");
            return;
        }
        dataUploadCallback.onUploadError(uploadResultCode, null);
    }

    /**
     * collect all data
     */
    private Optional<ReportData.ReportDataBuilder> collectAllData() {
        // Flattens the records of every batch, oldest batch first.
        List<FileRecord> dataContentList = new ArrayList<>();
        int size = dataContentQueue.size();
        for (int i = 0; i < size; i++) {
            Queue<FileRecord> fileRecords = dataContentQueue.get(i);
            for (FileRecord fileRecord : fileRecords) {
                dataContentList.add(fileRecord);
            }
        }
        // The map is copied before zipping, and the group count is the total number of batches, so
        // deleteData with that count clears the whole cache.
        return Optional.ofNullable(new ReportData.ReportDataBuilder()
                // 拷贝一份副本封装
                .setDataValue(MapUtils.toZipBytes(new HashMap<>(dataValueMap)))
                .setData(dataContentList)
                .setUploadGroupCount(size));
    }
}
