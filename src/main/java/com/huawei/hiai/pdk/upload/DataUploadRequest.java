/*
 * Sends data uploads and cloud-data delete requests as HTTP POSTs and reports whether the server
 * accepted them. uploadData builds a two-part form: a JSON "meta" part serialised from the
 * ReportData, and a zip "images" part holding its raw bytes. The token goes in a "token" header as
 * a Bearer value. deleteCloudData posts a DeviceInfo as a JSON body with no extra headers. Both
 * return false on bad input, a missing Gson class, an IOException or a response whose code is not
 * "200", and both close any response they receive.
 */
package com.huawei.hiai.pdk.upload;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiai.pdk.access.HttpUtil;
import com.huawei.hiai.pdk.report.DeviceInfo;
import com.huawei.hiai.pdk.report.ReportData;
import com.huawei.hiai.pdk.util.GsonUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * request methods provider
 */
public class DataUploadRequest {
    private static final String TAG = "DataUploadRequest";

    private static final String META_PART_NAME = "meta";

    private static final String IMAGES_PART_NAME = "images";

    /**
     * Gives the zip part a file name, so the server receives it as a file named images.zip.
     */
    private static final String IMAGES_FILENAME_SUFFIX = "; filename=\"images.zip\"";

    private static final String BEARER_PREFIX = "Bearer ";

    private static final String RESPONSE_CODE_KEY = "code";

    private static final String SUCCESS_CODE = "200";

    private DataUploadRequest() {
    }

    /**
     * upload data to the cloud server
     *
     * @param context      context
     * @param uploadUrl    upload url
     * @param accessToken  token
     * @param uploadBean   data upload bean
     * @return boolean,request is success or not
     */
    public static boolean uploadData(
            Context context, String uploadUrl, String accessToken, ReportData uploadBean) {
        LogUtil.verbose(TAG, "uploadData");
        // Argument problems return false before any network call is made.
        if (context == null || TextUtils.isEmpty(uploadUrl) || TextUtils.isEmpty(accessToken)) {
            LogUtil.error(TAG, "input params is invalid");
            return false;
        }

        // An upload with an empty zipped payload is refused.
        if (uploadBean == null || uploadBean.getDataValue().length == 0) {
            LogUtil.error(TAG, "dataUploadBean or dataValue is invalid");
            return false;
        }

        // A fixed boundary string separates the parts; FORM sets the multipart/form-data content
        // type.
        MultipartBody.Builder builder = new MultipartBody.Builder("hivoice-boundary")
                .setType(MultipartBody.FORM);
        String uploadBeanString;
        try {
            uploadBeanString = GsonUtil.getExposeGson().toJson(uploadBean);
        } catch (NoClassDefFoundError error) {
            LogUtil.error(TAG, "NoClassDefFoundError, you need implementation gson");
            return false;
        }
        MediaType jsonType = MediaType.parse("application/json; charset=UTF-8");
        RequestBody metaBody = RequestBody.create(jsonType, uploadBeanString);
        String metaString = "form-data; name=\"" + META_PART_NAME + "\"";
        builder.addPart(Headers.of("Content-Disposition", metaString), metaBody);

        MediaType zipType = MediaType.parse("application/x-zip-compressed");
        // The zip bytes are sent unchanged as the second part.
        RequestBody dataValueBody = RequestBody.create(zipType, uploadBean.getDataValue());
        String imagesString = "form-data; name=\"" + IMAGES_PART_NAME + "\"" + IMAGES_FILENAME_SUFFIX;
        builder.addPart(Headers.of("Content-Disposition", imagesString), dataValueBody);

        RequestBody requestBody = builder.build();

        Map<String, String> headers = new HashMap<>();
        String tokenValue = BEARER_PREFIX + accessToken;
        // The header is named "token" and its value is the prefix plus the token, e.g. "Bearer
        // abc" for token "abc".
        headers.put("token", tokenValue);

        boolean result = false;
        Response response = null;
        try {
            response = HttpUtil.getInstance(context).post(uploadUrl, requestBody, headers);
            // isUploadSuccess reads the body; the finally block then closes the response whether
            // or not the check succeeded.
            result = isUploadSuccess(response);
        } catch (IOException exception) {
            LogUtil.error(TAG, "uploadData occur IOException");
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return result;
    }

    /**
     * delete cloud data
     *
     * @param context    context
     * @param deleteUrl  delete url
     * @param deleteBean delete data upload info bean
     * @return delete is success or not
     */
    public static boolean deleteCloudData(
            Context context, String deleteUrl, DeviceInfo deleteBean) {
        LogUtil.verbose(TAG, "deleteCloudData");

        if (context == null || TextUtils.isEmpty(deleteUrl) || deleteBean == null) {
            LogUtil.error(TAG, "input params is invalid");
            return false;
        }

        String deleteBeanString;
        try {
            // Uses plain Gson here, where the upload metadata uses the expose variant.
            deleteBeanString = GsonUtil.getPlainGson().toJson(deleteBean);
        } catch (NoClassDefFoundError error) {
            LogUtil.error(TAG, "NoClassDefFoundError, you need implementation gson");
            return false;
        }
        MediaType jsonType = MediaType.parse("application/json; charset=UTF-8");
        RequestBody requestBody = RequestBody.create(jsonType, deleteBeanString);

        boolean result = false;
        Response response = null;
        try {
            response = HttpUtil.getInstance(context)
                    .post(deleteUrl, requestBody, new HashMap<String, String>());
            result = isUploadSuccess(response);
        } catch (IOException exception) {
            LogUtil.error(TAG, "deleteCloudData occur IOException");
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return result;
    }

    /**
     * Success means a JSON body whose "code" field reads "200"; org.json's getString also turns a
     * numeric 200 into "200". A missing body, an unreadable stream, non-JSON text or a missing
     * "code" key leaves responseCode null and yields false.
     */
    private static boolean isUploadSuccess(Response response) {
        String responseCode = null;
        if (response == null || response.body() == null) {
            LogUtil.error(TAG, "response is invalid");
            return false;
        }
        try {
            // string() reads the whole body and can be called only once per response.
            String result = response.body().string();
            LogUtil.verbose(TAG, "response body is:" + result);
            final JSONObject json = new JSONObject(result);
            responseCode = json.getString(RESPONSE_CODE_KEY);
        } catch (IOException exception) {
            LogUtil.error(TAG, "isUploadSuccess occur IOException");
        } catch (JSONException exception) {
            LogUtil.error(TAG, "isUploadSuccess occur JSONException");
        }
        return SUCCESS_CODE.equals(responseCode);
    }
}
