/*
 * Obtains access tokens and sends authenticated requests to a unified access service, resolving
 * each service's base URL from a root-type key. Base URLs and PKI tokens live in static concurrent
 * maps shared by every instance: urlCache is filled by the two URL setters or by the
 * AbstractIdsCall query in getAccessUrl, and tokenCache is filled by getCachedToken under LOCK.
 * Each request starts from headers made by buildAuthHeaders, which carry a per-process session id
 * and a rolling interaction id. AuthInfo.fillHeaders or AccessInfo.setToAccessHead completes those
 * headers, and HttpUtil posts the request, either on the caller's thread or in an ExecutorUtil
 * task that reports to a ResponseCallback. Several paths reject a null context, so the context
 * field must be set first, by the constructor, getAccessResponse or getAccessToken.
 */
package com.huawei.hiai.pdk.access;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.pdk.ids.AbstractIdsCall;
import com.huawei.hiai.pdk.util.ExecutorUtil;
import com.huawei.hiai.pdk.util.GsonUtil;
import com.huawei.hiai.pdk.util.LogUtil;
import com.huawei.hiai.pdk.util.ProductUtil;
import com.huawei.security.pkisdk.PKIAuthClient;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  unified access manager
 *
 */
public class UnifiedAccessManager {
    private static final String TAG = "UnifiedAccessManager";
    private static final int MAX_RETRY_COUNT = 5;
    private static final String AUTH_TOKEN_PATH = "/auth/v3/generateToken";
    private static final String SERVICE_NAME = "unifiedAccessService";
    private static final String PRECONNECT_PATH = "/hivoice/v3/hi";
    private static final String MESSAGE_GENERATE_TOKEN = "generateToken";
    private static final String BEARER_PREFIX = "Bearer ";
    private static final String DEFAULT_CERT_ALIAS = "hiai_auth_certs";
    private static final String RECEIVER_AS = "AS";
    private static final short MAX_INTERACTION_ID = 32766;
    private static final Object LOCK = new Object();
    /**
     * Generated once when the class loads and sent as sessionId on every request, so all requests
     * from the process share one session id.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * PKI tokens keyed by root type; static, so every manager instance sees the same entries.
     */
    private static Map<String, AuthTokenInfo> tokenCache = new ConcurrentHashMap<>(2);
    /**
     * Keys are root types such as "INITIATIVE_SET", "ROOT" or "ROOTMASTERTV". Values are base URLs
     * to which paths like AUTH_TOKEN_PATH or an access suffix are appended.
     */
    private static Map<String, String> urlCache = new ConcurrentHashMap<>(2);

    /**
     * Static and shared by all instances; buildAuthHeaders advances it before use, so the first
     * request sends 2.
     */
    private static short interactionCounter = 1;
    /**
     * Overwritten by getAccessResponse and getAccessToken, and read by getPkiCert and by every
     * HttpUtil call.
     */
    private Context context;
    private String contentType = "multipart/form-data; boundary=hivoice-boundary";

    /**
     * Leaves context null, so the methods that check it report errors until getAccessResponse or
     * getAccessToken supplies one.
     */
    public UnifiedAccessManager () {
        this(null);
    }

    public UnifiedAccessManager(Context context) {
        this.context = context;
    }


    /**
     * 预建联
     * @param context 上下文
     */
    public void preConnect(Context context){
        LogUtil.debug(TAG, "AS pre connect");
        // The root URL is resolved on the caller's thread, which may run the AbstractIdsCall
        // query. The GET to base plus PRECONNECT_PATH then runs on a worker, and its response is
        // closed at once because only the elapsed time is used. The context argument goes to
        // HttpUtil and is not stored in the field.
        Optional<String> url = getAccessUrl(getRootServiceKey());
        if(!url.isPresent()) {
            LogUtil.error(TAG, "preConnect get url failed.");
            return;
        }
        ExecutorUtil.getInstance().execute(() -> {
            try {
                long startTime = System.currentTimeMillis();
                HttpUtil.getInstance(context).get(url.get() + PRECONNECT_PATH).close();
                long timeUsed = System.currentTimeMillis() - startTime;
                LogUtil.debug(TAG, "preConnect cost: " + timeUsed);
            } catch (IOException e) {
                LogUtil.error(TAG, "IOException occurs");
            }
        });
    }

    /**
     * 设置访问AS地址
     *
     * @param serviceUrl 访问AS地址
     */
    public void setAccessUrl(String serviceUrl) {
        LogUtil.info(TAG, "setAccessUrl");
        if (TextUtils.isEmpty(serviceUrl)) {
            LogUtil.info(TAG, "params empty");
            return;
        }
        // Stored under "INITIATIVE_SET", the root type that getAccessResponse, getAccessToken and
        // getAccessTokenWithCredentials assign. For those calls it therefore takes precedence over
        // the AbstractIdsCall lookup; a later call replaces it.
        urlCache.put("INITIATIVE_SET", serviceUrl);
    }

    /**
     * 设置访问AS地址
     *
     * @param rootType  类型
     * @param accessUrl 访问AS地址
     */
    public void setServiceAccessUrl(String rootType, String accessUrl) {
        LogUtil.info(TAG, "setAccessUrl");
        if (TextUtils.isEmpty(rootType) || TextUtils.isEmpty(accessUrl)) {
            LogUtil.info(TAG, "params empty");
            return;
        }
        // Lets any root type skip the AbstractIdsCall lookup, because getAccessUrl checks the
        // cache before anything else.
        urlCache.put(rootType, accessUrl);
    }

    /**
     * 是否支持用pki方式
     *
     * @return 支持true，不支持false
     */
    public boolean isPkiSupported() {
        LogUtil.info(TAG, "checkPkiSupported");
        // True only when a PKI client can be built and it returns a non-empty certificate for this
        // app's alias. The check runs afresh on every call.
        Optional<String> pkiCert = getPkiCert();
        if (pkiCert.isPresent()) {
            LogUtil.info(TAG, "checkPkiSupported true");
            return true;
        }
        return false;
    }

    /**
     * 异步获取鉴权响应
     *
     * @param accessInfo 访问信息
     * @param ctx        上下文
     * @param callback   回调
     */
    public void getAccessResponse(final AccessInfo accessInfo, Context ctx, final ResponseCallback callback) {
        LogUtil.info(TAG, "getAccessResponse");
        if (callback == null || accessInfo == null || ctx == null || accessInfo.getAppId() == null) {
            LogUtil.error(TAG, "getAccessResult miss input parameter");
            invokeErrorCallback(callback);
            return;
        }
        // Kept for later calls as well, since the background task and HttpUtil read the field.
        context = ctx;
        // The JSON body is built from the app id alone; when it is absent, the queued task reports
        // an error instead of posting.
        Optional<RequestBody> requestBody = HttpUtil.buildJsonBody(accessInfo.getAppId());
        // Replaces any root type taken from the builder's auth type, so the base URL comes from
        // setAccessUrl or from the root service key.
        accessInfo.setRootType("INITIATIVE_SET");
        ExecutorUtil.getInstance().execute(() -> getAccessResponseTask(accessInfo, requestBody, callback));
    }

    /**
     * 异步获取鉴权响应体
     * @param accessInfo 访问信息
     * @param body    鉴权访问报文体
     * @param callback   回调
     */
    public void getAccessResponseAsync(final AccessInfo accessInfo, final RequestBody body,  ResponseCallback callback) {
        LogUtil.error(TAG, "getAccessResponseAsync");
        // Unlike getAccessResponse, this uses the stored context and the caller's own body, and
        // sets no root type.
        if (accessInfo == null || context == null || body == null) {
            LogUtil.error(TAG, "accessinfo or context is null");
            invokeErrorCallback(callback);
            return;
        }
        ExecutorUtil.getInstance().execute(() -> getAccessResponseAsyncTask(accessInfo, body, callback));
    }

    /**
     * 同步获取鉴权响应体
     * @param accessInfo 访问信息
     * @param body    鉴权访问报文体
     */
    public Optional<Response> getAccessResponseSync(final AccessInfo accessInfo, final RequestBody body) throws IOException {
        LogUtil.error(TAG, "getAccessResponseSync");
        if (accessInfo == null || context == null || body == null) {
            LogUtil.error(TAG, "accessinfo or context is null");
            return Optional.empty();
        }
        // No token is fetched here, so setToAccessHead fails unless the AccessInfo already carries
        // messageName, receiver and token. The returned Response is open, and the caller must
        // close it.
        Map<String, String> headMap = buildAuthHeaders();
        if (!accessInfo.setToAccessHead(headMap)) {
            LogUtil.error(TAG, "accessinfo is error");
            return Optional.empty();
        }
        Optional<String> url = getAccessUrl(accessInfo.getRootType());
        if (!url.isPresent()) {
            LogUtil.error(TAG, "accessUrl is error");
            return Optional.empty();
        }
        if (TextUtils.isEmpty(accessInfo.getSuffixUrl())) {
            LogUtil.error(TAG, "url is error");
            return Optional.empty();
        }
        // The suffix is appended as is, so it must carry any separator the base URL lacks.
        String authUrl = url.get() + accessInfo.getSuffixUrl();
        return Optional.ofNullable(HttpUtil.getInstance(context).post(authUrl, body, headMap));
    }

    /**
     * 异步获取鉴权结果
     * @param accessInfo 访问信息
     * @param body    鉴权访问报文体
     * @param callback   回调
     */
    public void getAccessResultAsync(final AccessInfo accessInfo, final RequestBody body,ResponseCallback callback) {
        LogUtil.info(TAG, "getAccessResultAsync");
        if (accessInfo == null || context == null || body == null) {
            LogUtil.error(TAG, "accessinfo or context is null");
            invokeErrorCallback(callback);
            return;
        }
        // Checked here as well as in getAccessResponseSync, so a missing suffix is reported before
        // any task is queued.
        if (TextUtils.isEmpty(accessInfo.getSuffixUrl())) {
            LogUtil.error(TAG, "url is error");
            invokeErrorCallback(callback);
            return;
        }
        ExecutorUtil.getInstance().execute(() -> doAccessResult(accessInfo, body, callback));
    }

    private void doAccessResult(AccessInfo accessInfo, RequestBody body,ResponseCallback callback){
        try {
            Optional<Response> response = getAccessResponseSync(accessInfo, body);
            if (response == null || !response.isPresent()) {
                LogUtil.error(TAG, "get auth response error");
                invokeErrorCallback(callback);
                return;
            }
            // The suffix doubles as the parser's path key. Here the response is closed after
            // parsing, whereas the getAccessResponse paths hand it to the callback still open.
            ResponseParser.getInstance().parseResponse(response.get(), accessInfo.getSuffixUrl(), callback);
            closeQuietly(response.get());
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
            invokeErrorCallback(callback);
        }
    }

    /**
     * 获取token
     *
     * @param authInfo 鉴权信息
     * @param context  上下文
     * @param callback 回调
     */
    public void getAccessToken(final AuthInfo authInfo, Context context, final ResponseCallback callback) {
        LogUtil.info(TAG, "getAccessToken with handler");
        if (authInfo == null || callback == null || context == null) {
            LogUtil.error(TAG, "input parameter is null");
            invokeErrorCallback(callback);
            return;
        }
        // Sets the context and the "INITIATIVE_SET" root type before queueing. The task goes
        // through getAccessTokenAsync, which validates again and queues a second task for the HTTP
        // call.
        this.context = context;
        authInfo.setRootType("INITIATIVE_SET");
        ExecutorUtil.getInstance().execute(() -> runAccessTokenAsync(authInfo, callback));
    }

    /**
     * bundle 方式获取token
     *
     * @param authInfo 鉴权信息
     * @return 鉴权结果bundle
     */
    public Bundle getAccessTokenBundle(final AuthInfo authInfo) {
        LogUtil.info(TAG, "getAccessToken return bundle");
        // Runs the token request on the caller's thread, so it must not be called where blocking
        // network I/O is disallowed.
        Optional<Response> optional = requestAuthResponse(authInfo);
        if (!optional.isPresent()) {
            LogUtil.error(TAG, "get auth response error");
            // An empty string makes parseAuthResultBundle return errorCode -1 with errorMsg
            // "invalid".
            return parseAuthResultBundle("");
        }
        // The parser is called without a callback, and its returned string is turned into the
        // Bundle.
        String result = ResponseParser.getInstance().parseResponse(optional.get(), AUTH_TOKEN_PATH, null);
        closeQuietly(optional.get());
        return parseAuthResultBundle(result);

    }

    /**
     * 异步，返回response方式获取token
     *
     * @param authInfo 鉴权信息
     * @param callback 回调
     */
    public void getAccessTokenAsync(final AuthInfo authInfo, ResponseCallback callback) {
        LogUtil.info(TAG, "getAccessTokenAsync");
        // isValid is defined by AuthInfo; the context must already be set, by the constructor or
        // by getAccessToken.
        if (authInfo == null || !authInfo.isValid() || context == null || callback == null) {
            LogUtil.error(TAG, "authInfo input parameter invalid");
            invokeErrorCallback(callback);
            return;
        }
        ExecutorUtil.getInstance().execute(() -> requestTokenAsync(authInfo, callback));
    }

    /**
     * 已废弃，直接返回结束标识
     *
     * @return 结束标识
     */
    @Deprecated
    public String getReleaseStatus2() {
        return "release finish";
    }

    /**
     * 建联token接口
     *
     * @param accessKey id
     * @param secretKey 秘钥
     * @param appId     app版本
     * @param deviceId  device版本
     * @param context   上下文
     * @param callback  回调
     */
    public void getAccessTokenWithCredentials(final String accessKey, final String secretKey,
                                              final String appId, final String deviceId,
                                              final Context context, final ResponseCallback callback) {
        // The last two AuthInfo arguments are empty strings; the context is checked and stored
        // only inside getAccessToken.
        AuthInfo authInfo = new AuthInfo(accessKey, secretKey, appId, deviceId, "", "");
        authInfo.setRootType("INITIATIVE_SET");
        getAccessToken(authInfo, context, callback);
    }

    /**
     * 同步获取PKI访问响应
     *
     * @param accessInfo 访问信息
     * @param body       访问报文
     */
    public Optional<Response> getPkiAccessResponseSync(final AccessInfo accessInfo, final RequestBody body) throws IOException {
        LogUtil.info(TAG, "getPkiAccessResponseSync");
        if (accessInfo == null || body == null) {
            LogUtil.error(TAG, "params is null");
            return Optional.empty();
        }
        final String suffixUrl = accessInfo.getSuffixUrl();
        if (TextUtils.isEmpty(suffixUrl)) {
            LogUtil.info(TAG, "suffixUrl error");
            return Optional.empty();
        }
        Optional<String> accessUrl = getAccessUrl(accessInfo.getRootType());
        if (!accessUrl.isPresent()) {
            LogUtil.error(TAG, "get accessUrl error");
            return Optional.empty();
        }
        Optional<String> authToken;
        //token空，也再次获取
        if (TextUtils.isEmpty(accessInfo.getToken())) {
            // The token comes from tokenCache or, when missing or expired, from
            // getPkiAccessTokenSync, blocking under LOCK. setToken then stores it with the Bearer
            // prefix in accessInfo, so later calls with the same object skip this lookup.
            authToken = getCachedToken(accessInfo);
            if (!authToken.isPresent()) {
                LogUtil.error(TAG, "get token error");
                return Optional.empty();
            }
            accessInfo.setToken(authToken.get());
        }
        // Headers are built only after the token is in place, because setToAccessHead rejects an
        // empty token.
        Map<String, String> headMap = buildAuthHeaders();
        if (!accessInfo.setToAccessHead(headMap)) {
            LogUtil.error(TAG, "pkiAccessClientInfo fields is error");
            return Optional.empty();
        }

        final String url = accessUrl.get() + suffixUrl;
        return Optional.ofNullable(HttpUtil.getInstance(context).post(url, body, headMap));
    }

    /**
     * 同步获取PKI鉴权Token
     *
     * @param pkiAuthClientInfo 创建鉴权访问信息
     * @return token信息的Optional
     */
    public Optional<AuthTokenInfo> getPkiAccessTokenSync(final AuthInfo pkiAuthClientInfo) {
        LogUtil.info(TAG, "getPkiAccessTokenSync");
        if (pkiAuthClientInfo == null) {
            LogUtil.error(TAG, "pkiAuthClientInfo is null");
            return Optional.empty();
        }
        // Token requests add messageName "generateToken" and receiver "AS" to the common headers.
        Map<String, String> headMap = buildTokenHeaders();
        if (!pkiAuthClientInfo.fillHeaders(headMap)) {
            LogUtil.error(TAG, "pkiAuthClientInfo is error");
            return Optional.empty();
        }
        // Needs non-empty secret and access keys; the app certificate is added to the body only
        // when one is available.
        Optional<String> pkiAuthBody = buildPkiAuthBody(pkiAuthClientInfo);
        if (!pkiAuthBody.isPresent()) {
            LogUtil.error(TAG, "auth body empty");
            return Optional.empty();
        }
        Optional<String> accessUrlStr = getAccessUrl(pkiAuthClientInfo.getRootType());
        if (!accessUrlStr.isPresent()) {
            LogUtil.error(TAG, "get accessUrl error");
            return Optional.empty();
        }
        final String authUrl = accessUrlStr.get() + AUTH_TOKEN_PATH;
        Response response = null;
        try {
            response = HttpUtil.getInstance(context).postJson(authUrl, pkiAuthBody.get(), headMap);
            return ResponseParser.getInstance().parseAuthToken(response, AUTH_TOKEN_PATH);
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
        } finally {
            // The finally block runs after parseAuthToken has returned, so the response is read
            // before it is closed. A null response from a failed post is skipped by closeQuietly.
            closeQuietly(response);
        }
        return Optional.empty();
    }

    /**
     * A cached entry wins, including entries placed by the two setters. Otherwise "INITIATIVE_SET"
     * is mapped to the root service key and AbstractIdsCall is queried. A non-empty result is
     * cached under the resolved key; e.g. "INITIATIVE_SET" resolves to "ROOT" and is stored as
     * "ROOT", so a later "INITIATIVE_SET" lookup queries again unless setAccessUrl stored an
     * entry. An empty answer is not cached, so the next call retries.
     */
    public Optional<String> getAccessUrl(String rootKey) {
        LogUtil.info(TAG, "grsAccessUrl");
        // key不能为空
        if (TextUtils.isEmpty(rootKey)) {
            LogUtil.info(TAG, "serviceKey empty");
            return Optional.empty();
        }
        // 已缓存则直接返回
        if (urlCache.containsKey(rootKey)) {
            LogUtil.info(TAG, "url exist");
            return Optional.of(urlCache.get(rootKey));
        }
        if (rootKey.equals("INITIATIVE_SET")) {
            rootKey = getRootServiceKey();
        }
        String url = AbstractIdsCall.getInstance().queryServiceUrl(SERVICE_NAME, rootKey);
        if(!TextUtils.isEmpty(url)) {
            urlCache.put(rootKey, url);
            return Optional.of(url);
        }
        return Optional.empty();
    }

    private void runAccessTokenAsync(AuthInfo authInfo, ResponseCallback callback) {
        // Runs on a worker and only forwards; getAccessTokenAsync then queues requestTokenAsync as
        // a further task.
        getAccessTokenAsync(authInfo, callback);
    }

    private void requestTokenAsync(AuthInfo authInfo, ResponseCallback callback) {
        Optional<Response> response = requestAuthResponse(authInfo);
        if (!response.isPresent()) {
            LogUtil.error(TAG, "get auth response error");
            invokeErrorCallback(callback);
            return;
        }
        // The parser delivers the token result through the callback, and the response is closed
        // only after that call returns.
        ResponseParser.getInstance().parseResponse(response.get(), AUTH_TOKEN_PATH, callback);
        closeQuietly(response.get());
    }

    private void invokeErrorCallback(ResponseCallback callback) {
        // Every failure path reports code -1 with message "invalid"; a null callback is skipped,
        // so such failures are only logged.
        if (callback != null) {
            LogUtil.info(TAG, "call back error");
            callback.onHttpError(-1, "invalid");
        }
    }

    private void closeQuietly(Closeable closable) {
        if (closable != null) {
            // An IOException from close is logged and dropped, so cleanup never replaces the
            // caller's result.
            try {
                closable.close();
            } catch (IOException e) {
                LogUtil.error(TAG, "close IOException");
            }
        }
    }

    private Bundle parseAuthResultBundle(String authResult) {
        LogUtil.info(TAG, "generateAuthResultBundle");
        Bundle fullAuthResult = new Bundle();
        if (TextUtils.isEmpty(authResult)) {
            LogUtil.info(TAG, "error result");
            fullAuthResult.putInt("errorCode", -1);
            fullAuthResult.putString("errorMsg", "invalid");
            return fullAuthResult;
        }
        // errorCode, expireTime and errorMsg are required, and accessToken is read only when
        // errorCode is 0. E.g. {"errorCode":0,"expireTime":3600,"errorMsg":"ok","accessToken":"t"}
        // yields all four keys. Without expireTime, the errorCode 0 already put is replaced by -1
        // in the catch block and errorMsg becomes "invalid".
        try {
            JSONObject jsonObj = new JSONObject(authResult);
            fullAuthResult.putInt("errorCode", jsonObj.getInt("errorCode"));
            LogUtil.debug(TAG, "errorCode" + jsonObj.getInt("errorCode"));
            fullAuthResult.putInt("expireTime", jsonObj.getInt("expireTime"));
            LogUtil.debug(TAG, "expireTime" + jsonObj.getInt("expireTime"));
            fullAuthResult.putString("errorMsg", jsonObj.getString("errorMsg"));
            LogUtil.debug(TAG, "errorMsg" + jsonObj.getString("errorMsg"));
            if (jsonObj.getInt("errorCode") == 0) {
                fullAuthResult.putString("accessToken", jsonObj.getString("accessToken"));
            }

        } catch (JSONException e) {
            // the result may carry the access token, so it is not logged
            LogUtil.error(TAG, "JSONException error");
            fullAuthResult.putInt("errorCode", -1);
            fullAuthResult.putString("errorMsg", "invalid");
        }
        return fullAuthResult;
    }

    private Optional<Response> requestAuthResponse(AuthInfo authInfo) {
        LogUtil.info(TAG, "getAccessToken return response");
        // Posts the credentials as JSON to base plus AUTH_TOKEN_PATH with the token headers. The
        // returned Response is open, and both callers close it after parsing; an IOException
        // becomes an empty result.
        if (authInfo == null || !authInfo.isValid() || context == null) {
            LogUtil.error(TAG, "authInfo input parameter invalid");
            return Optional.empty();
        }
        Map<String, String> headMap = buildTokenHeaders();
        if (!authInfo.fillHeaders(headMap)) {
            LogUtil.error(TAG, "authInfo input parameter invalid");
            return Optional.empty();
        }
        // This body carries only the secret and access keys, never a certificate, unlike
        // buildPkiAuthBody.
        AuthCredentials authCredentials = new AuthCredentials(authInfo.getSecretKey(), authInfo.getAccessKey());
        Optional<String> url = getAccessUrl(authInfo.getRootType());
        if (!url.isPresent()) {
            LogUtil.error(TAG, "grs url error");
            return Optional.empty();
        }
        final String authUrl = url.get() + AUTH_TOKEN_PATH;
        try {
            return Optional.ofNullable(HttpUtil.getInstance(context).postJson(authUrl, GsonUtil.getPlainGson().toJson(authCredentials), headMap));
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
            return Optional.empty();
        }

    }

    private void getAccessResponseTask(AccessInfo accessInfo, Optional<RequestBody> reqBody,ResponseCallback callback) {
        try {
            // An absent body from a failed buildJsonBody is treated like a failed request. On
            // success, the open Response goes to callback.onResponse and is not closed here.
            Optional<Response> response = reqBody.isPresent() ? getAccessResponseSync(accessInfo, reqBody.get()) : Optional.empty();
            if (response == null || !response.isPresent()) {
                LogUtil.error(TAG, "get auth response error");
                invokeErrorCallback(callback);
                return;
            }
            callback.onResponse(response.get());
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
            invokeErrorCallback(callback);
        }
    }

    private void getAccessResponseAsyncTask(AccessInfo accessInfo, RequestBody body, ResponseCallback callback) {
        try {
            // Same flow as getAccessResponseTask but with the caller's body; the Response reaches
            // the callback unclosed.
            Optional<Response> response = getAccessResponseSync(accessInfo,body);
            if (response == null || !response.isPresent()) {
                LogUtil.error(TAG, "get auth response error");
                invokeErrorCallback(callback);
                return;
            }
            callback.onResponse(response.get());
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
            invokeErrorCallback(callback);
        }
    }

    private Map<String, String> buildAuthHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        String requestId = SESSION_ID;
        headerMap.put("sessionId", requestId);
        LogUtil.info(TAG, "auth head request uuid:" + requestId);
        // Wraps modulo 32766, so ids run 2, 3, ... 32765, 0, 1, 2, and the short cast never
        // overflows because the value stays below 32766.
        interactionCounter = (short) ((interactionCounter + 1) % MAX_INTERACTION_ID);
        headerMap.put("interactionId", String.valueOf(interactionCounter));
        headerMap.put("content-type", contentType);
        return headerMap;
    }

    private Map<String, String> buildTokenHeaders() {
        Map<String, String> headerMap = buildAuthHeaders();
        headerMap.put("messageName", MESSAGE_GENERATE_TOKEN);
        headerMap.put("receiver", RECEIVER_AS);
        return headerMap;
    }

    private String getRootServiceKey() {
        // Uses "ROOTMASTERTV" when ProductUtil.isTv() is true and "ROOT" otherwise; this is the
        // key queried for "INITIATIVE_SET" and by preConnect.
        return ProductUtil.isTv() ? "ROOTMASTERTV" : "ROOT";
    }

    private Optional<String> buildPkiAuthBody(AuthInfo pkiAuthClientInfo) {
        LogUtil.info(TAG, "getPkiAuthBody");
        AuthCredentials authCredentials;
        Optional<String> pkiCertInfo = getPkiCert();
        if (TextUtils.isEmpty(pkiAuthClientInfo.getSecretKey()) || TextUtils.isEmpty(pkiAuthClientInfo.getAccessKey())) {
            LogUtil.info(TAG, "pkiAuthClientInfo error");
            return Optional.empty();
        } else if (!pkiCertInfo.isPresent()) {
            authCredentials = new AuthCredentials(pkiAuthClientInfo.getSecretKey(), pkiAuthClientInfo.getAccessKey());
        } else {
            authCredentials = new AuthCredentials(pkiAuthClientInfo.getSecretKey(), pkiAuthClientInfo.getAccessKey(), pkiCertInfo.get());
        }
        // Serialized with the plain Gson instance; the three-argument AuthCredentials form is used
        // only when a certificate was found.
        return Optional.of(GsonUtil.getPlainGson().toJson(authCredentials));
    }

    private Optional<String> getPkiCert() {
        LogUtil.info(TAG, "getPkiCertStr");
        // A new PKI client is built on each call; a null result is treated as no PKI support.
        PKIAuthClient pkiAuthClient = PKIAuthClient.getBuilder().build();
        if (pkiAuthClient == null) {
            LogUtil.error(TAG, "not support pki");
            return Optional.empty();
        }
        String alias = DEFAULT_CERT_ALIAS;
        // The package name is the alias whenever a context is known, and the default alias is used
        // only while context is null, so the result can change once a context is set.
        if (context != null) {
            LogUtil.info(TAG, "Use package name as alias");
            alias = context.getPackageName();
        }
        String certStr = pkiAuthClient.getAppAuthCert(alias);
        if (TextUtils.isEmpty(certStr)) {
            LogUtil.error(TAG, "cert is empty");
            return Optional.empty();
        }
        return Optional.of(certStr);
    }

    private Optional<String> getCachedToken(final AccessInfo accesssInfo) {
        LogUtil.info(TAG, "getTokenString");
        // Holding the static LOCK across the network fetch makes concurrent callers of this method
        // wait, so they reuse the token stored by the first one instead of fetching again.
        synchronized (LOCK) {
            final AuthTokenInfo tokenInfoCached = tokenCache.get(accesssInfo.getRootType());
            if (tokenInfoCached == null || tokenInfoCached.isExpired()) {
                Optional<AuthTokenInfo> tokenInfoNew = getPkiAccessTokenSync(accesssInfo);
                if (tokenInfoNew.isPresent()) {
                    // Cached by root type; a failed fetch leaves any expired entry in place, so
                    // the next call tries again.
                    tokenCache.put(accesssInfo.getRootType(), tokenInfoNew.get());
                    return Optional.of(tokenInfoNew.get().getAccessToken());
                } else {
                    LogUtil.info(TAG, "get token error");
                    return Optional.empty();
                }
            }
            LogUtil.info(TAG, "no need update token");
            // Returns the raw token; getPkiAccessResponseSync adds the Bearer prefix through
            // setToken.
            return Optional.ofNullable(tokenInfoCached.getAccessToken());
        }
    }


}
