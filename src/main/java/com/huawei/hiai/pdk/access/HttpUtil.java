/*
 * Sends blocking HTTP GET and POST requests through one shared OkHttp client. The process-wide
 * singleton builds that client when it is first created. The client uses TLS settings obtained
 * from h and j, short timeouts, retry on connection failure, a small connection pool and a
 * NetworkMeterEventListener. If building fails, the exception is only logged and the client stays
 * null. get and post then throw IOException instead of sending. postJson and buildJsonBody wrap a
 * JSON string as the single "json" part of a multipart form body.
 */
package com.huawei.hiai.pdk.access;

import a.a.g.a.a.f.h;
import a.a.g.a.a.f.j;
import a.a.g.a.a.f.k;

import android.content.Context;

import com.huawei.hiai.pdk.util.LogUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    private static final String TAG = "HttpUtil";

    /**
     * Static, so all callers share one client; it is written only in the constructor, which
     * getInstance runs once.
     */
    private static OkHttpClient client;

    /**
     * Timeouts are in milliseconds: half a second to connect and two seconds for each read or
     * write.
     */
    private static final long READ_TIMEOUT_MS = 2000;
    private static final long CONNECT_TIMEOUT_MS = 500;
    private static final long WRITE_TIMEOUT_MS = 2000;
    /**
     * The pool keeps at most five idle connections, and each idle one lives for five seconds.
     */
    private static final int MAX_IDLE_CONNECTIONS = 5;
    private static final int KEEP_ALIVE_SECONDS = 5;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * half-built instance.
     */
    private static volatile HttpUtil instance = null;

    /**
     * Returns empty only for a null json. The body is a form-data multipart with the fixed
     * boundary and one part whose Content-Disposition is form-data; name="json".
     */
    public static Optional<RequestBody> buildJsonBody(String json) {
        LogUtil.verbose(TAG, "buildMultiBodyWithJsonPart");
        if (null == json) {
            LogUtil.error(TAG, "json null");
            return Optional.empty();
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse(NetConstants.MEDIA_TYPE_JSON_UTF8), json);
        MultipartBody.Builder builder = new MultipartBody.Builder(NetConstants.MULTIPART_BOUNDARY).setType(MultipartBody.FORM);
        builder.addPart(Headers.of(NetConstants.HEADER_CONTENT_DISPOSITION, NetConstants.FORM_DATA_PREFIX + NetConstants.PART_JSON + NetConstants.QUOTE), jsonBody);
        return Optional.ofNullable(builder.build());
    }

    /**
     * The context is used only by the call that creates the instance. Later calls return the
     * existing object and ignore their argument.
     */
    public static HttpUtil getInstance(Context context) {
        if (null == instance) {
            synchronized (HttpUtil.class) {
                if (null == instance) {
                    instance = new HttpUtil(context);
                }
            }
        }
        return instance;
    }

    private HttpUtil(Context context) {
        try {
            h sslSocketFactory = h.f(context);
            k trustManager=j.a(context);
            // The values from h and j are passed to the builder's socket factory, trust manager
            // and hostname verifier settings.
            client = new OkHttpClient.Builder().
                    sslSocketFactory(sslSocketFactory, trustManager)
                    .hostnameVerifier(h.i_3)
                    .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .connectionPool(new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS))
                    .eventListener(new NetworkMeterEventListener())
                    .build();
        } catch (IOException e) {
            // Each exception here leaves client null, and the instance is still created and
            // cached.
            LogUtil.error(TAG, "IOException!");
        } catch (CertificateException e) {
            LogUtil.error(TAG, "CertificateException!");
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "NoSuchAlgorithmException!");
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "KeyStoreException!");
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "KeyManagementException!");
        } catch (IllegalAccessException e) {
            LogUtil.error(TAG, "IllegalAccessException!");
        }
    }
    /**
     * Runs synchronously on the calling thread. The caller owns the returned Response and must
     * close it.
     */
    public Response get(String url) throws IOException {
        LogUtil.debug(TAG, "pre connect before access");
        if (client == null) {
            throw new IOException("HTTP client not initialized");
        }
        Request request = new Request.Builder().url(url).get().build();
        return client.newCall(request).execute();
    }

    /**
     * Builds the same multipart JSON part as buildJsonBody, but passes a null jsonBody straight to
     * RequestBody.create. It then delegates to post.
     */
    public Response postJson(String url, String jsonBody, Map<String, String> header)
            throws IOException {
        RequestBody jsonRequestBody = RequestBody.create(MediaType.parse(NetConstants.MEDIA_TYPE_JSON_UTF8), jsonBody);
        MultipartBody.Builder builder = new MultipartBody.Builder(NetConstants.MULTIPART_BOUNDARY).setType(MultipartBody.FORM);
        builder.addPart(Headers.of(NetConstants.HEADER_CONTENT_DISPOSITION, NetConstants.FORM_DATA_PREFIX + NetConstants.PART_JSON + NetConstants.QUOTE), jsonRequestBody);
        return post(url, builder.build(), header);
    }

    public Response post(String url, RequestBody body, Map<String, String> header)
            throws IOException {
        LogUtil.verbose(TAG, "post body");
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // Each header is added on its own. OkHttp rejects an invalid name or value with
        // IllegalArgumentException; that header is then skipped and the rest are still sent.
        for (Map.Entry<String, String> entry : header.entrySet()) {
            try {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            } catch (IllegalArgumentException e) {
                LogUtil.error(TAG, "post IllegalArgumentException occurs");
            }
        }
        Request request = requestBuilder.post(body).build();
        // The request is built before this check, so a malformed url fails with OkHttp's exception
        // even when the client is null.
        if (client == null) {
            throw new IOException("HTTP client not initialized");
        }
        // Blocking call. Network failures and timeouts come back as IOException, while HTTP error
        // statuses come back as a normal Response.
        Response response = client.newCall(request).execute();
        LogUtil.debug(TAG, "POST complete, return value");
        return response;
    }


}
