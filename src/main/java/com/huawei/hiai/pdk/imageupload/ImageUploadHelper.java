/*
 * Turns images into cached upload payloads and pushes that cached data to a cloud endpoint; it can
 * also ask the cloud to delete the data already uploaded. dataUpload turns the input into byte
 * items, either given as bytes or JPEG-encoded from bitmaps. submitImages writes them as payloads
 * to DataCacheManager. Repeated executeDataUpload calls then drain that cache until one returns
 * false. Each upload resolves the URL, gets a token, fills a ReportData and sends it inline or on
 * a 16-thread pool with up to three attempts. Results reach the caller only through
 * DataUploadCallback: per-item faults through onUploadError, everything else through
 * onUploadSuccess carrying the result code.
 */
package com.huawei.hiai.pdk.imageupload;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiai.pdk.config.ConfigManager;
import com.huawei.hiai.pdk.report.DeviceInfo;
import com.huawei.hiai.pdk.report.FileRecord;
import com.huawei.hiai.pdk.report.ModelInfo;
import com.huawei.hiai.pdk.report.ReportData;
import com.huawei.hiai.pdk.report.ReportPayload;
import com.huawei.hiai.pdk.access.AuthInfo;
import com.huawei.hiai.pdk.upload.DataCacheManager;
import com.huawei.hiai.pdk.upload.DataUploadAuthManager;
import com.huawei.hiai.pdk.upload.DataUploadCallback;
import com.huawei.hiai.pdk.upload.DataUploadRequest;
import com.huawei.hiai.pdk.upload.UploadResultCode;
import com.huawei.hiai.pdk.util.BitmapUtil;
import com.huawei.hiai.pdk.util.DeviceModelUtil;
import com.huawei.hiai.pdk.util.LogUtil;
import com.huawei.hiai.pdk.util.NetworkUtil;
import com.huawei.hiai.pdk.util.ProductUtil;
import com.huawei.hiai.pdk.util.RandomUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片上传文件处理类
 *
 */
public class ImageUploadHelper {
    /**
     * Length argument for the string that prefixes every file name in one submitted group.
     */
    private static final int ID_LENGTH = 32;
    /**
     * Length argument for the string that starts each group id, before "_" and the item count.
     */
    private static final int GROUP_ID_LENGTH = 24;
    private static final String TAG = "ImageUploadHelper";
    private static final String SEPARATOR = "_";

    /**
     * Service key used with ROOT or ROOTTV to look up the default endpoint in ConfigManager when
     * the model gives no URL.
     */
    private static final String SERVICE_NAME = "dataReportService";
    private static final String ROOT_TYPE = "ROOT";
    private static final String ROOT_TV_TYPE = "ROOTTV";
    private static final String UPLOAD_PATH = "/datahub/v1/gesture/upload";
    private static final String DELETE_PATH = "/datahub/v1/gesture/delete";

    private static final String DEFAULT_DEVICE_TYPE = "default";
    private static final String PHONE_TYPE = "phone";

    private static final String PHONE_DEVICE = "phone";
    private static final String TABLET_TYPE = "tablet";
    private static final String PAD_TYPE = "pad";
    private static final String TV_TYPE = "tv";
    private static final String HD_TYPE = "hd";

    private static final int IMAGE_QUALITY = 100;
    private static final int MAX_RETRY_COUNT = 3;
    private static final int THREAD_POOL_SIZE = 16;

    /**
     * Shared by every asynchronous upload; with the singleton there is one pool per process, and a
     * task queued beyond 16 running uploads waits for a free thread.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    /**
     * 异步调用触发上传数据
     *
     * @param context 上下文
     * @param actionUrl 上传云端的地址
     * @param accessToken 访问令牌
     * @param reportData HiAI数据上报模型
     * @param callback 数据上传结果回调
     * @return true 本接口实现只能返回true，返回值没有实际含义
     */
    private boolean uploadDataAsync(
            final Context context, final String actionUrl, final String accessToken,
            final ReportData reportData, final DataUploadCallback callback) {
        // The cache group is removed before the upload is queued, so the next executeDataUpload
        // sees the following group; a background failure is only reported through the callback,
        // not left in the cache.
        LogUtil.info(TAG, "Delete the data to be uploaded asynchronously from the cache.");
        DataCacheManager.getInstance().deleteData(reportData.getUploadGroupCount());
        // The retry and the result callback run later on a pool thread, so the result is not known
        // here.
        mExecutorService.execute(() -> uploadWithRetry(context, actionUrl, accessToken, reportData, callback));
        return true;
    }

    /**
     * Maps the platform type to the category names the server takes: default and phone become
     * phone, tablet becomes pad, tv becomes hd, and any other value passes through as is.
     * deviceType must not be null, since a switch on a null String throws NullPointerException.
     */
    private String normalizeDeviceType(String deviceType) {
        switch (deviceType) {
            case DEFAULT_DEVICE_TYPE:
            case PHONE_TYPE:
                deviceType = PHONE_DEVICE;
                break;
            case TABLET_TYPE:
                deviceType = PAD_TYPE;
                break;
            case TV_TYPE:
                deviceType = HD_TYPE;
                break;
            default:
                break;
        }
        return deviceType;
    }

    /**
     * 图片编码转换
     *
     * @param imageBeanList 包含bitmap的ImageBean
     * @param callback 数据上传结果回调
     * @return 返回ImageBean中图片编码转换为字节数组.转换失败的图片不放入结果, 并回调错误码
     */
    private Map<Integer, byte[]> encodeImageBeans(List<ImageResult.BitmapItem> imageBeanList,
                                         DataUploadCallback callback) {
        // Keys are positions in the input list, so a skipped image leaves a gap (for three inputs
        // with index 1 invalid, keys are {0, 2}) and callers can match bytes back to the right
        // label.
        Map<Integer, byte[]> imageByteMap = new HashMap<>(imageBeanList.size());
        int imageBeanSize = imageBeanList.size();

        for (int imageIndex = 0; imageIndex < imageBeanSize; imageIndex++) {
            ImageResult.BitmapItem imageBean = imageBeanList.get(imageIndex);
            // A null, missing or already recycled bitmap cannot be compressed; it is reported once
            // and left out, and processing goes on with the rest.
            if (imageBean == null || imageBean.getBitmap() == null || imageBean.getBitmap().isRecycled()) {
                LogUtil.error(TAG, "imageBean or image is invalid");
                reportError(UploadResultCode.ERROR_UPLOAD_IMAGE_INVALID, callback);
                continue;
            }

            // JPEG at quality 100, so the upload keeps as much image detail as this format allows.
            byte[] imageByte = BitmapUtil.toJpegBytes(imageBean.getBitmap(), IMAGE_QUALITY);
            if (imageByte == null || imageByte.length == 0) {
                LogUtil.error(TAG, "imageByte is invalid");
                reportError(UploadResultCode.ERROR_UPLOAD_IMAGE_INVALID, callback);
                continue;
            }

            // The bitmap is recycled only after a successful encode, so the caller's bitmaps are
            // unusable after this call; bitmaps that failed to encode are left as they were.
            BitmapUtil.recycleBitmap(imageBean.getBitmap());
            imageByteMap.put(imageIndex, imageByte);
        }
        return imageByteMap;
    }
    /**
     * 获取云侧服务地址
     *
     * @param dataUploadConfig 上传模型
     * @return 返回云侧服务地址
     */
    private String getUploadUrl(ModelInfo dataUploadConfig) {
        // A URL set on the model takes priority; only when it is null or empty is the configured
        // root endpoint used.
        String dataUploadUrl = dataUploadConfig.getDataUploadUrl();
        if (!TextUtils.isEmpty(dataUploadUrl)) {
            return dataUploadUrl;
        }
        // TV products use the ROOTTV entry and all others ROOT; the lookup may still yield empty,
        // which both callers check.
        String cloudType = ProductUtil.isTv() ? ROOT_TV_TYPE : ROOT_TYPE;
        return ConfigManager.getInstance().getConfig(SERVICE_NAME, cloudType);
    }
    /**
     * 把bitmap 转成byte 数组存放进list
     *
     * @param imageMainData 包含模型数据的ImageMainData
     * @param callback 数据上传回调
     * @return 返回imageBytesBeanList,即ImageBytesBean结果集合. 失败返回空的list， 并抛错误码
     */
    private List<ImageResult.ByteItem> buildImageDataList(ImageResult imageMainData,
                                                         DataUploadCallback callback) {
        ImageResult.ImageType imageDataTypeEnum = imageMainData.getType();
        // Any other type yields an empty list with no error callback; dataUpload then reports
        // ERROR_INVALID_UPLOAD_PARAMETER for it.
        if (imageDataTypeEnum != ImageResult.ImageType.TYPE_BYTES
                && imageDataTypeEnum != ImageResult.ImageType.TYPE_BITMAP) {
            LogUtil.error(TAG, "imageDataTypeEnum is invalid");
            return new ArrayList<>(0);
        }

        List<ImageResult.ByteItem> imageBytesBeanList = new ArrayList<>();

        if (imageDataTypeEnum == ImageResult.ImageType.TYPE_BYTES) {
            List<ImageResult.ByteItem> imageBytesBeanListTmp = imageMainData.getByteParts();
            if (imageBytesBeanListTmp == null || imageBytesBeanListTmp.isEmpty()) {
                LogUtil.error(TAG, "imageBytesBeanList is invalid.");
                return new ArrayList<>(0);
            }

            // Byte items are passed on as the same objects; each null item or item with null or
            // empty data gets one ERROR_INVALID_PARAMETER report and is dropped, so the result can
            // be shorter than the input.
            for (ImageResult.ByteItem imageBytesBean : imageBytesBeanListTmp) {
                if (imageBytesBean == null) {
                    LogUtil.error(TAG, "imageBytesBean is null");
                    reportError(UploadResultCode.ERROR_INVALID_PARAMETER, callback);
                    continue;
                }

                byte[] imageByte = imageBytesBean.getData();
                if (imageByte == null || imageByte.length == 0) {
                    LogUtil.error(TAG, "imageBytesBean bytes is invalid");
                    reportError(UploadResultCode.ERROR_INVALID_PARAMETER, callback);
                    continue;
                }

                imageBytesBeanList.add(imageBytesBean);
            }
        } else {
            List<ImageResult.BitmapItem> imageBeanList = imageMainData.getBitmaps();
            if (imageBeanList == null || imageBeanList.isEmpty()) {
                LogUtil.error(TAG, "imageBeanList is invalid.");
                return new ArrayList<>(0);
            }

            // Bitmaps go through encodeImageBeans and come back as new byte items with their label
            // and extra info.
            imageBytesBeanList.addAll(buildImageBytesList(imageBeanList, callback));
        }

        return imageBytesBeanList;
    }

    /**
     * bitmap 转换成 byte数组
     *
     * @param imageBeanList 包含图片的ImageBean
     * @param callback 数据上传回调
     * @return 返回imageBytesBeanList, ImageBytesBean结果集合
     */
    private List<ImageResult.ByteItem> buildImageBytesList(
            List<ImageResult.BitmapItem> imageBeanList, DataUploadCallback callback) {
        // The size is taken from the input list, not the map, so the loop visits every original
        // position and keeps bytes and labels aligned.
        int imageBeanSize = imageBeanList.size();
        Map<Integer, byte[]> imageByteMap = encodeImageBeans(imageBeanList, callback);
        Set<Integer> imageMapKeys = imageByteMap.keySet();
        List<ImageResult.ByteItem> imageBytesBeanList = new ArrayList<>();

        for (int imageIndex = 0; imageIndex < imageBeanSize; imageIndex++) {
            // Positions that failed to encode were already reported in encodeImageBeans; here they
            // are only logged and skipped, so for inputs 0..2 with index 1 bad the output holds
            // items for 0 and 2.
            if (!imageMapKeys.contains(imageIndex)) {
                LogUtil.warn(TAG, "image is invalid");
                continue;
            }

            ImageResult.ByteItem bytesBeanTemp = new ImageResult.ByteItem
                    .ByteItemBuilder()
                    .setData(imageByteMap.get(imageIndex))
                    .setLabel(imageBeanList.get(imageIndex).getLabel())
                    .setExtraInfo(imageBeanList.get(imageIndex).getExtraInfo())
                    .build();
            imageBytesBeanList.add(bytesBeanTemp);
        }
        return imageBytesBeanList;
    }

    private ImageUploadHelper() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, which also creates the
     * thread pool.
     */
    private static final class InstanceHolder {
        private static final ImageUploadHelper INSTANCE = new ImageUploadHelper();
    }

    /**
     * 获取ImageHelper的实例
     *
     * @return 返回ImageHelper实例
     */
    public static ImageUploadHelper getInstance() {
        return ImageUploadHelper.InstanceHolder.INSTANCE;
    }

    /**
     * Tries up to MAX_RETRY_COUNT times, stops at the first success, and reports a single
     * SUCCESS_UPLOAD_DATA or ERROR_UPLOAD_DATA, never one result per attempt.
     */
    private void uploadWithRetry(
            Context context, String actionUrl, String accessToken, ReportData reportData, DataUploadCallback callback) {
        boolean uploadResult = false;
        for (int i = 0; i < MAX_RETRY_COUNT; i++) {
            uploadResult = DataUploadRequest.uploadData(context, actionUrl, accessToken, reportData);
            if (uploadResult) {
                break;
            }
        }
        UploadResultCode errorCode = uploadResult ? UploadResultCode.SUCCESS_UPLOAD_DATA :
                UploadResultCode.ERROR_UPLOAD_DATA;
        reportResult(errorCode, callback);
    }

    /**
     * Per-item problems go to onUploadError; a null callback only logs, so errors are dropped
     * without anyone being told.
     */
    private void reportError(UploadResultCode errorCode, DataUploadCallback dataUploadCallback) {
        if (dataUploadCallback == null) {
            LogUtil.warn(TAG, "mDataUploadCallback is null");
            return;
        }
        dataUploadCallback.onUploadError(errorCode, null);
    }

    /**
     * Every final outcome, failures included, goes through onUploadSuccess with its code, so
     * receivers must check the code rather than the method that was called.
     */
    private void reportResult(UploadResultCode errorCode, DataUploadCallback callback) {
        if (callback == null) {
            LogUtil.warn(TAG, "mDataUploadCallback is null");
            return;
        }
        callback.onUploadSuccess(errorCode, null);
    }

    /**
     * 同步调用触发数据上传
     *
     * @param context 上下文
     * @param actionUrl 上传云端的地址
     * @param accessToken 访问令牌
     * @param reportData 数据上报模型
     * @param callback 数据上传结果回调
     * @return true 同步执行，只有数据上传成功，才能返回true
     */
    private boolean uploadDataSync(
            Context context, String actionUrl, String accessToken, ReportData reportData,
            DataUploadCallback callback) {
        // One attempt only, with no retry, unlike the asynchronous path.
        boolean uploadResult = DataUploadRequest.uploadData(context, actionUrl, accessToken, reportData);
        if (uploadResult) {
            // The cache group is dropped only on success, so after a failure it stays cached and
            // the caller's loop stops because false is returned.
            DataCacheManager.getInstance().deleteData(reportData.getUploadGroupCount());
        }
        reportResult(uploadResult ? UploadResultCode.SUCCESS_UPLOAD_DATA :
                UploadResultCode.ERROR_UPLOAD_DATA, callback);
        return uploadResult;
    }

    /**
     * Builds one group: every item gets the same group id and a 1-based file name. For three items
     * with prefix X and group string G the names are X_1, X_2 and X_3, and each group id is G_3.
     */
    private void submitImages(List<ImageResult.ByteItem> imageBytesBeanList, DataUploadCallback callback) {
        int byteBeanSize = imageBytesBeanList.size();
        String randomId = RandomUtil.generateRandomString(ID_LENGTH);
        String randomUploadGroupCount = RandomUtil.generateRandomString(GROUP_ID_LENGTH);

        List<ReportPayload> reportPayloadList = new ArrayList<>(byteBeanSize);
        // beginApplicationId is incremented before use, so numbering starts at 1, not 0.
        for (int i = 0, beginApplicationId = 0; i < byteBeanSize; i++) {
            beginApplicationId++;

            FileRecord fileRecord = new FileRecord.FileRecordBuilder()
                    .setFileName(randomId + SEPARATOR + beginApplicationId)
                    .setLabel(imageBytesBeanList.get(i).getLabel())
                    .setGroupId(randomUploadGroupCount + SEPARATOR + imageBytesBeanList.size())
                    .setExtraInfo(imageBytesBeanList.get(i).getExtraInfo())
                    .build();
            reportPayloadList.add(
                    new ReportPayload.ReportPayloadBuilder().setData(imageBytesBeanList.get(i).getData())
                            .setRecord(fileRecord).build());
        }
        // Nothing is sent here; the payloads wait in the cache until executeDataUpload pulls them.
        DataCacheManager.getInstance().writeData(reportPayloadList, callback);
    }

    /**
     * 删除云侧数据
     *
     * @param context 上下文
     * @param dataUploadConfig 云侧数据上传接口
     * @param callback 删除结果回调
     */
    public void deleteCloudData(
            Context context, ModelInfo dataUploadConfig, DataUploadCallback callback) {
        if (dataUploadConfig == null) {
            LogUtil.error(TAG, "dataUploadConfig is null when deleteCloudData is invoked");
            reportResult(UploadResultCode.ERROR_INVALID_DELETE_PARAMETER, callback);
            return;
        }

        AuthInfo authInfo = dataUploadConfig.getOptions();
        if (authInfo == null) {
            LogUtil.error(TAG, "authInfo is null when deleteCloudData is invoked");
            reportResult(UploadResultCode.ERROR_INVALID_DELETE_PARAMETER, callback);
            return;
        }

        String dataUploadUrl = getUploadUrl(dataUploadConfig);
        if (TextUtils.isEmpty(dataUploadUrl)) {
            LogUtil.error(TAG, "dataUploadUrl is null when deleteCloudData is invoked");
            reportResult(UploadResultCode.ERROR_INVALID_DELETE_PARAMETER, callback);
            return;
        }

        String actionUrl = dataUploadUrl + DELETE_PATH;

        boolean deleteResult = false;
        for (int i = 0; i < MAX_RETRY_COUNT; i++) {
            // The device info is built again on every attempt, so each retry carries the current
            // app id and device category.
            DeviceInfo deviceInfo = new DeviceInfo.DeviceInfoBuilder()
                    .setAppId(authInfo.getAppId())
                    .setDeviceCategory(normalizeDeviceType(ProductUtil.getDeviceType()))
                    .build();
            deleteResult = DataUploadRequest.deleteCloudData(context, actionUrl, deviceInfo);
            if (deleteResult) {
                break;
            }
        }
        UploadResultCode errorCode =
                deleteResult ? UploadResultCode.SUCCESS_DELETE_DATA : UploadResultCode.ERROR_DELETE_DATA;
        reportResult(errorCode, callback);
    }

    /**
     * 执行数据上传
     *
     * @param context 上下文
     * @param dataUploadConfig 云侧数据上传接口
     * @param  performanceMode 设备性能模式
     * @param  isAsyncMode 异步执行标识
     * @param callback 执行结果回调
     * @return executeResult true执行数据上传成功, false执行数据上传失败
     */
    public boolean executeDataUpload(
            Context context, ModelInfo dataUploadConfig, ModelInfo.PerformanceMode performanceMode,
            boolean isAsyncMode, DataUploadCallback callback) {
        if (dataUploadConfig == null) {
            LogUtil.error(TAG, "dataUploadConfig is null when executeDataUpload is invoked");
            reportResult(UploadResultCode.ERROR_INVALID_UPLOAD_PARAMETER, callback);
            return false;
        }

        // A ReportData builder for the given performance mode is taken from the cache; with none,
        // ERROR_NO_DATA_UPLOAD is reported and false is returned, which is the usual way the
        // callers' drain loops end.
        Optional<ReportData.ReportDataBuilder> optional =
                DataCacheManager.getInstance().getUploadData(performanceMode);
        ReportData.ReportDataBuilder reportDataBuilder = optional.orElse(null);
        if (reportDataBuilder == null) {
            reportResult(UploadResultCode.ERROR_NO_DATA_UPLOAD, callback);
            return false;
        }

        // 根据上传网络策略，判断是否上传数据
        boolean networkAllowed = NetworkUtil.isNetworkConnected(context) && !NetworkUtil.isMobileConnected(context);
        // Uploads when connected and not on mobile data, or when Wi-Fi is reported connected, so a
        // link that is both Wi-Fi and mobile still uploads.
        boolean shouldUpload = networkAllowed || NetworkUtil.isWifiConnected(context);

        if (shouldUpload) {
            String dataUploadUrl = getUploadUrl(dataUploadConfig);
            if (TextUtils.isEmpty(dataUploadUrl)) {
                LogUtil.error(TAG, "dataUploadUrl is null when executeDataUpload is invoked");
                reportResult(UploadResultCode.ERROR_INVALID_UPLOAD_PARAMETER, callback);
                return false;
            }

            String actionUrl = dataUploadUrl + UPLOAD_PATH;

            // The token is fetched through the auth manager from the model's AuthInfo and token
            // parameters; an empty token ends the round with ERROR_TOKEN_EXCEPTION before any
            // request is made.
            String accessToken = DataUploadAuthManager.getInstance().getAccessToken(
                    context, dataUploadConfig.getOptions(), dataUploadConfig.getTokenParams());
            if (TextUtils.isEmpty(accessToken)) {
                LogUtil.error(TAG, "accessToken is null when executeDataUpload is invoked");
                reportResult(UploadResultCode.ERROR_TOKEN_EXCEPTION, callback);
                return false;
            }

            // Request metadata is filled from the model at send time, with the client time and the
            // normalized device category taken now, on top of the payload the cache builder
            // already holds.
            ReportData reportData = reportDataBuilder
                    .setAppId(dataUploadConfig.getOptions().getAppId())
                    .setAppName(dataUploadConfig.getAppName())
                    .setAppVer(dataUploadConfig.getAppVersion())
                    .setAlgorithmName(dataUploadConfig.getAlgorithmName())
                    .setAlgorithmVer(dataUploadConfig.getAlgorithmVersion())
                    .setClientTime(System.currentTimeMillis())
                    .setDeviceCategory(normalizeDeviceType(ProductUtil.getDeviceType()))
                    .setDeviceModel(DeviceModelUtil.getDeviceModel())
                    .setDataType(dataUploadConfig.getDataType())
                    .setBusinessId(dataUploadConfig.getBusinessId())
                    .setTaskVersion(dataUploadConfig.getTaskVersion())
                    .setTaskId(dataUploadConfig.getTaskId())
                    .build();

            return isAsyncMode
                    ? uploadDataAsync(context, actionUrl, accessToken, reportData, callback)
                    : uploadDataSync(context, actionUrl, accessToken, reportData, callback);
        }

        LogUtil.warn(TAG, "it's network problem when executeDataUpload is invoked");
        reportResult(UploadResultCode.ERROR_UPLOAD_NETWORK_EXCEPTION, callback);
        return false;
    }

    /**
     * 数据上传逻辑接口
     *
     * @param context 上下文
     * @param imageMainData 模型数据
     * @param dataUploadConfig    云侧信息
     * @param isAsyncMode    异步或同步执行标识，true为异步，false为同步
     * @param callback 回调
     */
    public void dataUpload(Context context, ImageResult imageMainData, boolean isAsyncMode,
                           ModelInfo dataUploadConfig, DataUploadCallback callback) {
        if (imageMainData == null) {
            LogUtil.error(TAG, "imageMainData is null.");
            reportResult(UploadResultCode.ERROR_INVALID_UPLOAD_PARAMETER, callback);
            return;
        }

        if (dataUploadConfig == null) {
            LogUtil.error(TAG, "dataUploadConfig is null.");
            reportResult(UploadResultCode.ERROR_INVALID_UPLOAD_PARAMETER, callback);
            return;
        }

        List<ImageResult.ByteItem> imageBytesBeanList = buildImageDataList(imageMainData, callback);
        if (imageBytesBeanList.isEmpty()) {
            reportResult(UploadResultCode.ERROR_INVALID_UPLOAD_PARAMETER, callback);
            return;
        }

        int imageNum = imageBytesBeanList.size();
        // Correlated images go up as one group sharing a group id; otherwise each image gets its
        // own group of size one.
        if (imageMainData.isCorrelative()) {
            submitImages(imageBytesBeanList, callback);
            // 循环上传缓存数据，直到上传失败或没有待上传数据
            boolean uploadResult = true;
            // In asynchronous mode each call returns true once it has queued work, so the loop
            // runs until the cache has no group left or a check fails.
            while (uploadResult) {
                uploadResult = ImageUploadHelper.getInstance().executeDataUpload(
                    context, dataUploadConfig, dataUploadConfig.getPowerMode(), isAsyncMode, callback);
                if (uploadResult) {
                    LogUtil.debug(TAG, "isCorrelative is true, upload successfully when dataUpload was invoked");
                }
            }
        } else {
            // Each image is cached and fully drained before the next one is cached, so for three
            // images there are three groups, each with file name suffix _1 and group id suffix _1.
            for (int i = 0; i < imageNum; i++) {
                List<ImageResult.ByteItem> imageBytesBeanListTemp = new ArrayList<>();
                imageBytesBeanListTemp.add(imageBytesBeanList.get(i));
                submitImages(imageBytesBeanListTemp, callback);

                // 循环上传缓存数据，直到上传失败或没有待上传数据
                boolean uploadResult = true;
                while (uploadResult) {
                    uploadResult = ImageUploadHelper.getInstance().executeDataUpload(
                        context, dataUploadConfig, dataUploadConfig.getPowerMode(), isAsyncMode, callback);
                    if (uploadResult) {
                        LogUtil.debug(TAG, "isCorrelative is false, upload successfully when dataUpload was invoked");
                    }
                }
            }
        }
    }
}
