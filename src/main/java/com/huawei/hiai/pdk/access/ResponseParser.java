/*
 * Turns multipart HTTP responses from OkHttp into a result string or ResponseCallback events.
 * parseResponse takes the boundary from the content-type header, walks the parts with Commons
 * FileUpload's MultipartStream and passes each one to handlePart. handlePart reads the part's
 * headers and body and dispatches on its content type: JSON parts go through parseJsonResult,
 * which returns the JSON text or reports an error code to the callback, and audio/mp3 parts are
 * handed to the callback as a stream. Only the value from the last part is returned.
 * parseAuthToken reuses parseResponse without a callback and builds an AuthTokenInfo from the
 * JSON.
 */
package com.huawei.hiai.pdk.access;

import android.text.TextUtils;

import com.huawei.hiai.pdk.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

import org.apache.commons.fileupload.MultipartStream;
import org.json.JSONException;
import org.json.JSONObject;

import org.apache.commons.io.LineIterator;

/**
 * ParseResponse: parse
 */
public class ResponseParser {
    private static final String TAG = "ParseResponse";
    /**
     * Buffer size, in bytes, passed to MultipartStream for scanning the body.
     */
    private static final int BUFFER_SIZE = 163840;
    private static final int LIMIT = 1000;

    /**
     * Holder-class singleton: the instance is created on the first call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static ResponseParser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * response.header returns null when the header is absent; extractParameter then yields "".
     */
    private String getBoundary(Response response) {
        String contentType = response.header("content-type");
        return extractParameter(contentType, "boundary");
    }

    private static final class SingletonHolder {
        private static final ResponseParser INSTANCE = new ResponseParser();
    }

    /**
     * A substring test, so a type such as "application/json; charset=utf-8" still matches
     * "application/json".
     */
    private boolean contains(CharSequence cs, CharSequence contains) {
        return cs != null && contains != null && indexOf2(cs, contains, 0) >= 0;
    }

    private int indexOf2(CharSequence cs, CharSequence searchChar, int start) {
        if (cs == null || searchChar == null) {
            return -1;
        }
        return cs.toString().indexOf(searchChar.toString(), start);
    }

    private boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        int strLen = cs.length();
        if (cs.length() == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: "multipart/related; boundary=\"abc\"" splits on ';'. The part "boundary=\"abc\""
     * starts with the key, so substring(9) gives "\"abc\"", and removing the leading and trailing
     * quote leaves "abc". It returns "" when no part starts with the key.
     */
    private String extractParameter(String contentType, String key) {
        if (contentType == null || key == null) {
            return "";
        }
        String[] list = contentType.split(";");
        for (String part : list) {
            String trimmed = part.trim();
            if (trimmed.startsWith(key)) {
                String parameter = trimmed.substring(key.length() + 1);
                return parameter.replaceAll("(^\")" + "|(\"$)", "").trim();
            }
        }
        return "";
    }

    /**
     * The lookup name is lower-cased to match the keys that readPartHeaders stores in lower case.
     */
    private String getHeader(Map<String, String> headers, String name) {
        return headers.get(name.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Buffers the whole part body in memory before any dispatch.
     */
    private byte[] readPartBody(MultipartStream multipart) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        multipart.readBodyData(output);
        return output.toByteArray();
    }

    /**
     * Each header line is split at its first colon, and the key is lower-cased. Example:
     * "Content-Type: application/json; charset=utf-8" gives key "content-type" and value
     * "application/json; charset=utf-8". A repeated key keeps its last value; lines without a
     * colon are dropped.
     */
    private Map<String, String> readPartHeaders(MultipartStream multipart, String callBackId) throws IOException {
        String headers = multipart.readHeaders();
        LineIterator lineIterator = new LineIterator(new StringReader(headers));
        Map<String, String> responseHeader = new HashMap<>(1);
        try {
            while (lineIterator.hasNext()) {
                String line = lineIterator.next().trim();
                if (!isBlank(line) && line.contains(":")) {
                    int position = line.indexOf(":");
                    String key = line.substring(0, position).trim();
                    String value = line.substring(position + 1).trim();
                    responseHeader.put(key.toLowerCase(Locale.ENGLISH), value);
                }
            }
            return responseHeader;
        } finally {
            try {
                lineIterator.close();
            } catch (IOException e) {
                LogUtil.error(TAG, "lineIterator close Exception");
            }
        }
    }

    private boolean isAudio(Map<String, String> headers) {
        return contains(getHeader(headers, "content-type"), "audio/mp3");
    }

    /**
     * The bytes are wrapped in a fresh ByteArrayInputStream for the callback. The "" result is
     * ignored by handlePart.
     */
    private String deliverAudio(byte[] bytes, String callBackId, ResponseCallback callBack) {
        if (callBack != null) {
            InputStream is = new ByteArrayInputStream(bytes);
            callBack.onStream(is);
        } else {
            LogUtil.error(TAG, "call back is null");
        }
        return "";
    }

    private boolean isJson(Map<String, String> headers) {
        String type = getHeader(headers, "content-type");
        LogUtil.debug(TAG, "contentType=" + type);
        return contains(type, "application/json");
    }

    /**
     * Chooses between two error schemes. If callBackId contains "ids" and errorCode is missing or
     * empty, it uses retCode and description; otherwise it uses errorCode and errorMsg. A missing
     * required key makes getInt or getString throw JSONException, which parseResponse reports as a
     * failure.
     */
    private String parseJsonResult(String jsonBody, String callBackId, ResponseCallback callBack) throws JSONException {
        JSONObject jsonResponseBody = new JSONObject(jsonBody);
        // Example: callBackId "x-ids-1" with body {"retCode":0}: optString gives "" for the absent
        // errorCode, so this branch returns the JSON text.
        if (callBackId.contains("ids") && TextUtils.isEmpty(jsonResponseBody.optString("errorCode"))) {
            int errCode = jsonResponseBody.getInt("retCode");
            if (callBack == null || errCode == 0) {
                if (errCode != 0) {
                    LogUtil.error(TAG, "json result error");
                }
                // Unlike the errorCode branch, a non-zero retCode with no callback still returns
                // the JSON text after logging.
                return jsonResponseBody.toString();
            } else {
                int errCodeNew = jsonResponseBody.getInt("retCode");
                String errMessage = jsonResponseBody.getString("description");
                callBack.onHttpError(errCodeNew, errMessage);
                callBack.onFailure(jsonBody);
            }
        } else {
            int errCode = jsonResponseBody.getInt("errorCode");
            LogUtil.debug(TAG, "error code : " + errCode);
            if (callBack == null || errCode == 0) {
                if (errCode != 0) {
                    return "";
                }
                // The JSON text is returned only when errorCode is 0; a callback gets only a non-zero
                // code.
                return jsonResponseBody.toString();
            } else {
                int errCodeNew = jsonResponseBody.getInt("errorCode");
                String errMessage = jsonResponseBody.getString("errorMsg");
                callBack.onHttpError(errCodeNew, errMessage);
                callBack.onFailure(jsonBody);
                return "";
            }
        }
        // Reached only from the retCode branch after it has reported an error to the callback.
        return "";
    }

    /**
     * Returns the result of a JSON part, and "" for empty headers, audio or unknown parts.
     */
    private String handlePart(MultipartStream multipart, String callBackId, ResponseCallback callBack) throws IOException, JSONException {
        LogUtil.debug(TAG, "handlePart");
        Map<String, String> headers = readPartHeaders(multipart, callBackId);
        LogUtil.debug(TAG, "headers: " + headers.toString());
        if (headers == null || headers.isEmpty()) {
            LogUtil.warn(TAG, "headers is null or empty");
            return "";
        }
        System.currentTimeMillis();
        // Starts as an empty array, so an IOException while reading the body leaves an empty body
        // rather than aborting the walk.
        byte[] bytes = new byte[0];
        try {
            bytes = readPartBody(multipart);
        } catch (IOException e) {
            LogUtil.debug(TAG, "handlePart io error");
        }
        // JSON is checked before audio, so a part whose type matches both is treated as JSON.
        if (isJson(headers)) {
            String body = null;
            try {
                // An empty body becomes "", which the JSONObject constructor rejects with a
                // JSONException.
                body = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.debug(TAG, "handlePart error");
            }
            return parseJsonResult(body, callBackId, callBack);
        }
        if (isAudio(headers)) {
            deliverAudio(bytes, callBackId, callBack);
        } else {
            LogUtil.error(TAG, "unknown part.");
        }
        return "";
    }

    /**
     * Passing no callback makes parseJsonResult return the JSON text when errorCode is 0. An empty
     * result or a missing field throws JSONException, which leads to an empty Optional. expireTime
     * is treated as seconds: 3600 gives an expiry of now plus 3,600,000 ms.
     */
    Optional<AuthTokenInfo> parseAuthToken(Response response, String callBackId) {
        LogUtil.info(TAG, "parseAuthTokenFromResponse");
        String parsedResponse = parseResponse(response, callBackId, null);
        try {
            JSONObject jsonObject = new JSONObject(parsedResponse);
            if (jsonObject.getInt("errorCode") == 0) {
                LogUtil.info(TAG, "get token success");
                AuthTokenInfo tokenInfo = new AuthTokenInfo();
                long tokenExpTime = (long) jsonObject.getInt("expireTime");
                tokenInfo.setExpireTime(tokenExpTime * 1000L + System.currentTimeMillis());
                tokenInfo.setAccessToken(jsonObject.getString("accessToken"));
                return Optional.of(tokenInfo);
            }
        } catch (JSONException e) {
            // the response body may carry the access token, so it is not logged
            LogUtil.error(TAG, "JSONException");
        }
        return Optional.empty();
    }

    /**
     * Returns the value produced by the last part handled, or "" for a null response or when no
     * part yields text.
     */
    public String parseResponse(Response response, String callBackId, ResponseCallback callBack) {
        LogUtil.debug(TAG, "futureAccessThread parseResponse");
        String endRet = "";
        if (response == null) {
            return "";
        }
        String boundary = getBoundary(response);
        if (boundary == null) {
            LogUtil.debug(TAG, "return empty string");
            return "";
        }
        MultipartStream multipart = new MultipartStream(response.body().byteStream(),
                boundary.getBytes(StandardCharsets.UTF_8), BUFFER_SIZE, null);
        try {
            // skipPreamble reports whether a first part exists, and readBoundary whether another
            // part follows, so every part passes through handlePart in order.
            for (boolean nextPart = multipart.skipPreamble(); nextPart; nextPart = multipart.readBoundary()) {
                endRet = handlePart(multipart, callBackId, callBack);
            }
        } catch (StreamResetException | JSONException e) {
            LogUtil.error(TAG, "streamResetException or json exception");
            if (callBack != null) {
                callBack.onFailure("streamResetException or json exception");
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
            if (callBack != null) {
                callBack.onFailure("IOException");
            }
        }
        return endRet;
    }
}
