/*
 * Holds the fields for one authenticated access request and writes them into an HTTP header map.
 * Instances come either from the nested Builder, whose build() copies its values into this object
 * and the inherited AuthInfo fields, or from the public no-argument constructor, which leaves
 * everything unset. setToAccessHead first lets AuthInfo.fillHeaders add its headers. It then
 * requires a message name, receiver and token before adding its own entries, so callers must set
 * those three before headers are built. The stored token is either null or a string starting with
 * "Bearer ".
 */
package com.huawei.hiai.pdk.access;

import android.text.TextUtils;

import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Map;

/**
 * 鉴权访问信息
 *
 */
public class AccessInfo extends AuthInfo {
    private static final String TAG2 = "AccessInfo";
    /**
     * Both token setters prepend this, so values passed to them must be raw tokens without the
     * prefix.
     */
    private static final String BEARER_PREFIX = "Bearer ";
    private String requestType;
    private String messageName;
    private int person;
    private String token;
    private String suffixUrl;
    private String appId;

    /**
     * Delegating with a null builder skips every copy in the private constructor, so all fields
     * keep their Java defaults: null strings and person 0.
     */
    public AccessInfo() {
        this(null);
    }

    /**
     * With a null builder nothing is set. The builder's auth type becomes the root type, which
     * UnifiedAccessManager uses to choose the base URL and the token cache entry.
     */
    private AccessInfo(Builder builder) {
        if (builder != null) {
            setReceiver2(builder.receiver);
            setDeviceId(builder.appId);
            setSender(builder.sdkName);
            setLocate(builder.region);
            setLanguage(builder.clientId);
            setAppVersion(builder.apiVersion);
            setLanguage(builder.clientId);
            setAppName(builder.certificate);
            setDeviceCategory(builder.serviceKey);
            setRootType(builder.authType);
            setSecretKey(builder.authUrl);
            setAccessKey(builder.deviceId);
            setExtraHeaders(builder.headers);
            setMessageName(builder.messageName);
            setPerson(builder.person);
            // the builder already holds the prefixed token
            token = builder.token;
            setSuffixUrl(builder.suffixUrl);
            setRequestType(builder.requestType);
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMessageName() {
        return messageName;
    }

    @Deprecated
    public void setPersonLegacy(int person) {

    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public String getReceiver2() {
        return receiver;
    }

    public void setReceiver2(String receiver) {
        this.receiver = receiver;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Always prepends the prefix, so the stored value is never empty after this call, and passing
     * an already prefixed value would store "Bearer Bearer ...".
     */
    public void setToken(String token) {
        this.token = BEARER_PREFIX + token;
    }

    public String getToken() {
        return token;
    }

    public void setSuffixUrl(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    public String getSuffixUrl() {
        return suffixUrl;
    }

    // 添加访问请求头
    boolean setToAccessHead(Map<String, String> headMap) {
        // Package-private; UnifiedAccessManager calls it before each access request. Returns false
        // on a null map, on a failed superclass fill, or when messageName, receiver or token is
        // empty. In the last case, whatever fillHeaders already put into the map is not removed.
        LogUtil.info(TAG2, "setToAccessHead");
        if (headMap == null) {
            LogUtil.error(TAG2, "headMap is null");
            return false;
        }
        if (!super.fillHeaders(headMap)) {
            LogUtil.error(TAG2, "super error");
            return false;
        }

        // receiver is the inherited AuthInfo field, the same one setReceiver2 writes.
        if (TextUtils.isEmpty(messageName) || TextUtils.isEmpty(receiver) || TextUtils.isEmpty(token)) {
            LogUtil.error(TAG2, "params check error");
            return false;
        }

        // requestType is the only optional header, and it is left out rather than sent empty.
        if (!TextUtils.isEmpty(requestType)) {
            headMap.put("requestType", requestType);
        }
        headMap.put("messageName", messageName);
        headMap.put("receiver", receiver);

        // person is always sent as its decimal string, so an unset value goes out as "0".
        headMap.put("person", String.valueOf(person));
        headMap.put("token", token);
        return true;
    }

    /**
     * 鉴权访问信息builder
     */
    public static class Builder {
        /**
         * These three have defaults used when their setter is never called; every other field
         * stays null, and person stays 0.
         */
        private String sdkName = "pdk";
        private String region = "CN";
        private String apiVersion = "11-1";
        private String clientId;
        private String certificate;
        private String serviceKey;
        private String authType;
        private String authUrl;
        private String deviceId;
        private Map<String, String> headers;
        private int person;
        private String messageName;
        private String token;
        private String receiver;
        private String suffixUrl;
        private String requestType;
        private String appId;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setMessageName(String messageName) {
            this.messageName = messageName;
            return this;
        }

        public Builder setPerson(int person) {
            this.person = person;
            return this;
        }

        public Builder setReceiver(String receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder setRequestType(String requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Stores the prefixed form, e.g. setToken("abc") keeps "Bearer abc", and build() passes
         * that value through unchanged.
         */
        public Builder setToken(String token) {
            this.token = BEARER_PREFIX + token;
            return this;
        }

        public Builder setSuffixUrl(String suffixUrl) {
            this.suffixUrl = suffixUrl;
            return this;
        }

        /**
         * Each call creates a new AccessInfo from the builder's current values, so one builder can
         * produce several instances.
         */
        public AccessInfo build() {
            return new AccessInfo(this);
        }

        public Builder setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
            return this;
        }

        public Builder setCertificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        public Builder setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder setServiceKey(String serviceKey) {
            this.serviceKey = serviceKey;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            // A null map, or one with more than 100 entries, is ignored and the previous value
            // (initially null) is kept. An accepted map is stored by reference, not copied.
            if (headers != null && headers.size() <= 100) {
                this.headers = headers;
            }
            return this;
        }

        public Builder setAuthType(String authType) {
            this.authType = authType;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }
    }
}
