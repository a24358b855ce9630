/*
 * Collects the identity and credential values for a request and writes the non-secret ones into an
 * HTTP header map through fillHeaders. An instance comes from one of the public constructors or
 * from Builder. The Builder starts from the same defaults for sender, locate and app version. The
 * access and secret keys are kept here and checked by isValid, but fillHeaders never copies them
 * into the headers. The root type is resolved lazily from the device type on first read.
 */
package com.huawei.hiai.pdk.access;

import android.text.TextUtils;

import com.huawei.hiai.pdk.util.LogUtil;
import com.huawei.hiai.pdk.util.ProductUtil;

import java.util.Map;

public class AuthInfo {
    private static final String TAG = "AuthInfo";
    /**
     * Upper bound on the size of an extra-header map. Both setExtraHeaders and
     * Builder.extraHeaders reject larger maps.
     */
    protected static final int MAX_EXTRA_HEADERS = 100;
    public static final String DEFAULT_SENDER = "pdk";
    public static final String DEFAULT_LOCATE = "CN";
    public static final String DEFAULT_APP_VERSION = "11-1";

    private String sender = DEFAULT_SENDER;

    private String locate = DEFAULT_LOCATE;

    private String appVersion = DEFAULT_APP_VERSION;

    private String deviceId;

    protected String receiver;

    private String language;

    private String appName;

    private String deviceCategory;

    private Map<String, String> extraHeaders;

    private String rootType;

    private String accessKey;

    private String secretKey;

    private String appId;

    /**
     * Checks only presence, not content: each of the three values must be non-null and non-empty.
     * Language, appName and the other fields do not count, so a header map can still lack them.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(deviceId)
                && !TextUtils.isEmpty(accessKey)
                && !TextUtils.isEmpty(secretKey);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    /**
     * Fills an empty value on first read and stores it, so the device check runs once. After that
     * the stored value is returned until setRootType changes it. Setting it to null or "" makes
     * the next read pick the default again.
     */
    public String getRootType() {
        if (TextUtils.isEmpty(rootType)) {
            rootType = ProductUtil.isTv() ? "ROOTMASTERTV" : "ROOT";
        }
        return rootType;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLocate() {
        return locate;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Ignores null and any map with more than MAX_EXTRA_HEADERS entries, keeping the previous
     * value. For example, a 101-entry map leaves the old map in place with no error or log. The
     * map is stored by reference, so later changes to it by the caller show up here.
     */
    public void setExtraHeaders(Map<String, String> extraHeaders) {
        if (null != extraHeaders && extraHeaders.size() <= MAX_EXTRA_HEADERS) {
            this.extraHeaders = extraHeaders;
        }
    }

    public void setRootType(String rootType) {
        this.rootType = rootType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Adds headers in place to the caller's map and reports success as a boolean. A null map or an
     * empty deviceId returns false before anything is written. All other fields are optional.
     */
    boolean fillHeaders(Map<String, String> headMap) {
        if (null == headMap) {
            LogUtil.error(TAG, "headMap is null");
            return false;
        }
        if (TextUtils.isEmpty(deviceId)) {
            LogUtil.error(TAG, "device error");
            return false;
        }
        headMap.put(NetConstants.KEY_DEVICE_ID, deviceId);
        // Optional fields are skipped only when null. An empty string is still written as a header
        // with an empty value.
        if (null != sender) {
            headMap.put(NetConstants.KEY_SENDER, sender);
        }
        if (null != receiver) {
            headMap.put(NetConstants.KEY_RECEIVER, receiver);
        }
        if (null != locate) {
            headMap.put(NetConstants.KEY_LOCATE, locate);
        }
        if (null != appVersion) {
            headMap.put(NetConstants.KEY_APP_VERSION, appVersion);
        }
        if (null != language) {
            headMap.put(NetConstants.KEY_LANGUAGE, language);
        }
        if (null != appName) {
            headMap.put(NetConstants.KEY_APP_NAME, appName);
        }
        if (null != deviceCategory) {
            headMap.put(NetConstants.KEY_DEVICE_CATEGORY, deviceCategory);
        }
        // Extra headers are merged last. A key here that matches a standard one, such as
        // "deviceId", overwrites the value put above.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            headMap.putAll(extraHeaders);
        }
        return true;
    }

    /**
     * Sender, locate and appVersion keep their defaults here. Only the constructor that takes a
     * Builder can set them at build time.
     */
    public AuthInfo(String receiver, String deviceId, String secretKey, String accessKey, String appName, String deviceCategory) {
        this.receiver = receiver;
        this.deviceId = deviceId;
        this.secretKey = secretKey;
        this.accessKey = accessKey;
        this.appName = appName;
        this.deviceCategory = deviceCategory;
    }

    public AuthInfo(String deviceId, String secretKey, String accessKey) {
        this(null, deviceId, secretKey, accessKey, null, null);
    }

    /**
     * Every value passed in is null, so isValid is false until deviceId, accessKey and secretKey
     * are set.
     */
    public AuthInfo() {
        this(null, null, null, null, null, null);
    }

    /**
     * Copies every Builder field except appId, which Builder does not have; use setAppId after
     * build. A null builder leaves the field initializers in place, including the three defaults.
     */
    private AuthInfo(Builder builder) {
        if (builder != null) {
            this.receiver = builder.receiver;
            this.deviceId = builder.deviceId;
            this.sender = builder.sender;
            this.locate = builder.locate;
            this.appVersion = builder.appVersion;
            this.language = builder.language;
            this.appName = builder.appName;
            this.deviceCategory = builder.deviceCategory;
            this.rootType = builder.rootType;
            this.secretKey = builder.secretKey;
            this.accessKey = builder.accessKey;
            this.extraHeaders = builder.extraHeaders;
        }
    }

    /**
     * Collects values through chained calls; build hands the builder to the private constructor.
     * Setters other than extraHeaders store their argument as is, including null, which replaces
     * the default.
     */
    public static class Builder {
        private String sender = DEFAULT_SENDER;
        private String locate = DEFAULT_LOCATE;
        private String appVersion = DEFAULT_APP_VERSION;
        private String deviceId;
        private String receiver;
        private String language;
        private String appName;
        private String deviceCategory;
        private Map<String, String> extraHeaders;
        private String rootType;
        private String accessKey;
        private String secretKey;

        public Builder() { }

        public AuthInfo build() {
            return new AuthInfo(this);
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder deviceCategory(String deviceCategory) {
            this.deviceCategory = deviceCategory;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Same limit as setExtraHeaders: a null or too-large map is dropped silently and the chain
         * goes on.
         */
        public Builder extraHeaders(Map<String, String> extraHeaders) {
            if (null != extraHeaders && extraHeaders.size() <= MAX_EXTRA_HEADERS) {
                this.extraHeaders = extraHeaders;
            }
            return this;
        }

        public Builder rootType(String rootType) {
            this.rootType = rootType;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder locate(String locate) {
            this.locate = locate;
            return this;
        }

        public Builder sender(String sender) {
            this.sender = sender;
            return this;
        }

        public Builder accessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }
    }
}
