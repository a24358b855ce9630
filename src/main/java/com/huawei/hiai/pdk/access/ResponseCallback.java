/*
 * Callback contract for a network request, with separate paths for failure, a raw response, HTTP
 * errors and streamed content.
 */
package com.huawei.hiai.pdk.access;

import java.io.InputStream;

import okhttp3.Response;

public interface ResponseCallback {

    void onFailure(String errorMsg);

    void onResponse(Response response);

    void onHttpError(int errorCode, String errorMsg);

    void onStream(InputStream inputStream);
}
