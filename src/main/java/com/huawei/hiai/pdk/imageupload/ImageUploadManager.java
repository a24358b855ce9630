/*
 * Front end that takes initialize, submit, cancel and destroy calls and runs the real work one
 * task at a time on an UploadDispatcher queue. It checks the configuration once, keeps context,
 * model and callback as shared state, and rejects later calls unless initialized is set. Uploads
 * and cloud deletion are handed to ImageUploadHelper. Destroy drains the cached data, then stops
 * the queue and releases the state unless initialize ran again in the meantime.
 */
package com.huawei.hiai.pdk.imageupload;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiai.pdk.access.AuthInfo;
import com.huawei.hiai.pdk.report.ModelInfo;
import com.huawei.hiai.pdk.task.TaskRunner;
import com.huawei.hiai.pdk.upload.DataCacheManager;
import com.huawei.hiai.pdk.upload.DataUploadAuthManager;
import com.huawei.hiai.pdk.upload.DataUploadCallback;
import com.huawei.hiai.pdk.upload.UploadResultCode;
import com.huawei.hiai.pdk.util.LogUtil;
import com.huawei.hiai.pdk.util.NetworkUtil;

/**
 * 外部接口调用类
 *
 */
public class ImageUploadManager implements TaskRunner<ModelInfo, ImageResult, DataUploadCallback> {
    private static final String TAG = "ImageUploadManager";

    /**
     * doDataUpload switches to asynchronous uploads once taskQueue.size() is above 10: a size of
     * 11 is asynchronous, a size of 10 synchronous.
     */
    private static final int QUEUE_THRESHOLD = 10;

    private Context context;
    private ModelInfo uploadConfig;
    private DataUploadCallback callback;
    /**
     * Volatile so submit, cancel and destroy, which do not lock, see the value last written by
     * initialize or destroy.
     */
    private volatile boolean initialized = false;
    private UploadDispatcher taskQueue = new UploadDispatcher();

    private void clearCaches() {
        // 清空内存缓存数据
        DataCacheManager.getInstance().clearCacheData();
        // 清空内存鉴权数据
        DataUploadAuthManager.getInstance().clearAuthData();
    }

        /**
     * 获取实例
     *
     * @return instance 实例
     */
    public static ImageUploadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ImageUploadManager INSTANCE = new ImageUploadManager();
    }
    /**
     * 验证上下文和配置参数的合法性
     */
    private boolean validateConfig(Context context, ModelInfo dataUploadConfig) {
        if (context == null) {
            LogUtil.error(TAG, "context is invalid");
            return false;
        }

        if (dataUploadConfig == null) {
            LogUtil.error(TAG, "dataUploadConfig is invalid");
            return false;
        }

        AuthInfo authInfo = dataUploadConfig.getOptions();
        if (authInfo == null || TextUtils.isEmpty(authInfo.getAppId()) ||
            TextUtils.isEmpty(authInfo.getAccessKey()) || TextUtils.isEmpty(authInfo.getSecretKey())) {
            LogUtil.error(TAG, "authInfo is invalid");
            return false;
        }

        if (TextUtils.isEmpty(dataUploadConfig.getAppName()) || TextUtils.isEmpty(dataUploadConfig.getAppVersion())
                || TextUtils.isEmpty(dataUploadConfig.getAlgorithmName())
                || TextUtils.isEmpty(dataUploadConfig.getAlgorithmVersion())) {
            LogUtil.error(TAG, "app or algorithm information is invalid");
            return false;
        }

        return true;
    }

    private void doDataUpload(ImageResult imageBeanList) {
        LogUtil.info(TAG, "do deleteCloudData task");
        // The size is read when the task runs, so the mode reflects how much work is waiting
        // behind it.
        boolean isAsyncMode = taskQueue.size() > QUEUE_THRESHOLD;
        ImageUploadHelper.getInstance().dataUpload(context, imageBeanList, isAsyncMode, uploadConfig, callback);
    }

    private void doDeleteCloudData() {
        LogUtil.info(TAG, "do deleteCloudData task");

        // 清空缓存数据
        clearCaches();

        // 根据上传网络策略，判断是否删除服务端数据
        boolean isNetworkAvailable = NetworkUtil.isNetworkConnected(context);
        if (isNetworkAvailable) {
            ImageUploadHelper.getInstance().deleteCloudData(context, uploadConfig, callback);
            return;
        }

        /* 网络异常 */
        LogUtil.warn(TAG, "it's network problem when deleteCloudData was invoked");
        notifyCallback(UploadResultCode.ERROR_DELETE_NETWORK_EXCEPTION);
    }

    private void doDestroy() {
        LogUtil.info(TAG, "do destroy task");

        // 上传完成所有数据，并释放资源
        boolean uploadResult = true;
        // A synchronous drain in EFFICIENCY mode; this queue thread blocks until the cache is
        // empty or an upload fails.
        while (uploadResult) {
            uploadResult = ImageUploadHelper.getInstance().executeDataUpload(
                    context, uploadConfig, ModelInfo.PerformanceMode.EFFICIENCY, false, callback);
            if (uploadResult) {
                LogUtil.debug(TAG, "upload successfully when destroy was invoked");
            }
        }

        // Locks the same monitor as the synchronized initialize, so a re-initialization cannot
        // interleave with the teardown below.
        synchronized (this) {
            if (initialized) {
                // initialize ran again after destroy was called, so the new session and its queue stay.
                LogUtil.info(TAG, "re-initialized before destroy task ran");
                return;
            }
            taskQueue.clear();
            taskQueue.stop();

            clearCaches();
            notifyCallback(UploadResultCode.SUCCESS_DESTROY_SERVICE);

            context = null;
            uploadConfig = null;
            callback = null;
        }
    }

    /**
     * 回调
     */
    private void notifyCallback(UploadResultCode errorCode) {
        // Reads the field once into a local so a concurrent reset of callback to null between the
        // check and the call cannot cause a NullPointerException.
        DataUploadCallback dataUploadCallback = callback;
        if (dataUploadCallback == null) {
            LogUtil.warn(TAG, "mDataUploadCallback is null");
            return;
        }
        dataUploadCallback.onUploadSuccess(errorCode, null);
    }

    /**
     * 异步删除云端数据
     */
    @Override
    public void cancel() {
        LogUtil.info(TAG, "deleteCloudData");

        // On rejection the callback is notified and then dropped, so later rejected calls reach no
        // one until initialize sets a new one.
        if (!initialized) {
            LogUtil.error(TAG, "initialization failed when deleteCloudData was invoked");
            notifyCallback(UploadResultCode.ERROR_INVALID_DELETE_PARAMETER);
            callback = null;
            return;
        }

        // 先清空队列中的数据
        taskQueue.clear();

        // The delete runs on the queue thread after any task already executing there.
        taskQueue.enqueue(() -> doDeleteCloudData());
    }

    /**
     * 上传数据和释放资源
     */
    @Override
    public void destroy() {
        LogUtil.info(TAG, "destroy");

        if (!initialized) {
            LogUtil.error(TAG, "initialization failed when destroy was invoked");
            notifyCallback(UploadResultCode.ERROR_INVALID_DESTROY_PARAMETER);

            callback = null;
            return;
        }

        // Cleared at once so submit and cancel are rejected from now on; doDestroy checks the flag
        // again later to spot a re-initialization.
        initialized = false;
        taskQueue.enqueue(() -> doDestroy());
    }

    /**
     * 图片上传接口
     *
     * @param imageBeanList 待上传的图片数据
     */
    @Override
    public void submit(ImageResult imageBeanList) {
        LogUtil.info(TAG, "dataUpload");

        if (!initialized) {
            LogUtil.error(TAG, "initialization failed when dataUpload was invoked");
            notifyCallback(UploadResultCode.ERROR_INVALID_UPLOAD_PARAMETER);
            callback = null;
            return;
        }

        taskQueue.enqueue(() -> doDataUpload(imageBeanList));
    }

    /**
     * 通用数据上传初始化
     *
     * @param context 上下文
     * @param config 上传模型信息
     * @param dataUploadCallback 数据上传结果回调
     * @return true初始化成功
     */
    @Override
    public synchronized boolean initialize(Context context, ModelInfo config, DataUploadCallback dataUploadCallback) {
        LogUtil.info(TAG, "init");

        this.callback = dataUploadCallback;
        if (!validateConfig(context, config)) {
            initialized = false;
            return false;
        }
        LogUtil.info(TAG, "upload model is:" + config.getPowerMode());

        // 仅在参数验证通过后赋值
        this.context = context;
        this.uploadConfig = config;
        initialized = true;
        taskQueue.start();
        return true;
    }

    private ImageUploadManager() {
    }
}
