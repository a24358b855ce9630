/*
 * Obtains an access token for data upload and caches it together with the keys it was issued for.
 * getAccessToken rejects incomplete auth info. It reuses the cached token while the token has not
 * expired and the device ID, secret key and access key match the cached ones, and otherwise asks
 * UnifiedAccessManager for a new token. A successful request stores both the token and the keys; a
 * failed one returns an empty string and leaves the cache as it was. clearAuthData empties both
 * caches, so the next call requests a new token.
 */
package com.huawei.hiai.pdk.upload;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiai.pdk.access.AuthInfo;
import com.huawei.hiai.pdk.access.AuthTokenInfo;
import com.huawei.hiai.pdk.access.UnifiedAccessManager;
import com.huawei.hiai.pdk.util.LogUtil;
import com.huawei.hiai.pdk.util.ProductUtil;

/**
 * data upload auth info manager
 */
public class DataUploadAuthManager {
    private static final String TAG = "DataUploadAuthManager";

    private static final String AS_ROLE = "AS";

    private static final String ROOT_ROLE = "ROOT";

    private static final String ROOT_MASTER_TV_ROLE = "ROOTMASTERTV";

    private static final String DEFAULT_ROOT_ROLE = "DEFAULT_ROOT";

    /**
     * 600000 ms, subtracted from the returned expiry so the cached token counts as expired ten
     * minutes before the returned time.
     */
    private static final int TOKEN_REFRESH_MARGIN_MS = 10 * 60 * 1000;

    private AuthTokenInfo tokenCache = new AuthTokenInfo();

    private AuthInfo authInfoCache = new AuthInfo();

    private DataUploadAuthManager() {
    }

    private static final class AuthManagerHolder {

        /**
         * instance
         */
        private static final DataUploadAuthManager INSTANCE = new DataUploadAuthManager();
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static DataUploadAuthManager getInstance() {
        return AuthManagerHolder.INSTANCE;
    }

    /**
     * clear data upload auth info
     */
    public void clearAuthData() {
        LogUtil.verbose(TAG, "clearAuthData");
        // With null cached keys, isAuthInfoChanged treats any input as changed, because
        // String.equals(null) is false, so the next getAccessToken requests a new token.
        tokenCache.setExpireTime(0L);
        tokenCache.setAccessToken(null);
        authInfoCache.setDeviceId(null);
        authInfoCache.setSecretKey(null);
        authInfoCache.setAccessKey(null);
    }

    /**
     * get access token, from cache if it is still valid and the auth info is unchanged
     *
     * @param context   context
     * @param authInfo  auth info
     * @param accessUrl access url
     * @return access token, empty if it cannot be obtained
     */
    public String getAccessToken(Context context, AuthInfo authInfo, String accessUrl) {
        // Returns an empty string, not null, when any of the three keys is missing; the equals
        // calls in isAuthInfoChanged rely on these getters being non-null.
        if (authInfo == null || TextUtils.isEmpty(authInfo.getDeviceId())
                || TextUtils.isEmpty(authInfo.getSecretKey()) || TextUtils.isEmpty(authInfo.getAccessKey())) {
            LogUtil.error(TAG, "authInfo input parameter invalid");
            return "";
        }

        String token;
        if (tokenCache.isExpired() || isAuthInfoChanged(authInfo)) {
            token = requestNewToken(context, authInfo, accessUrl);
        } else {
            LogUtil.verbose(TAG, "getAccessToken by cache");
            token = tokenCache.getAccessToken();
        }

        return token;
    }

    private String requestNewToken(Context context, AuthInfo authInfo, String accessUrl) {
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return "";
        }
        // Writes the receiver, the device category and, through setRootRole, the root type into
        // the caller's own AuthInfo object.
        authInfo.setReceiver(AS_ROLE);
        authInfo.setDeviceCategory(ProductUtil.getDeviceType());

        UnifiedAccessManager unifiedAccessManager = new UnifiedAccessManager(context);
        setRootRole(unifiedAccessManager, authInfo, accessUrl);
        // orElse(null) sends an empty result down the failure path below.
        AuthTokenInfo authTokenInfo = unifiedAccessManager.getPkiAccessTokenSync(authInfo).orElse(null);
        if (authTokenInfo == null) {
            LogUtil.error(TAG, "failed to get auth token");
            return "";
        }
        // Keys are cached only after a token arrives, so a failed request keeps the earlier token
        // and key pairing.
        authInfoCache.setDeviceId(authInfo.getDeviceId());
        authInfoCache.setSecretKey(authInfo.getSecretKey());
        authInfoCache.setAccessKey(authInfo.getAccessKey());

        String token = authTokenInfo.getAccessToken();
        tokenCache.setAccessToken(token);

        // Example: a returned expiry of 3600000 is stored as 3000000.
        long expireTime = authTokenInfo.getExpireTime() - TOKEN_REFRESH_MARGIN_MS;
        tokenCache.setExpireTime(expireTime);

        return token;
    }

    private boolean isAuthInfoChanged(AuthInfo authInfo) {
        return !(authInfo.getDeviceId().equals(authInfoCache.getDeviceId())
                && authInfo.getSecretKey().equals(authInfoCache.getSecretKey())
                && authInfo.getAccessKey().equals(authInfoCache.getAccessKey()));
    }

    private void setRootRole(UnifiedAccessManager unifiedAccessManager, AuthInfo authInfo, String accessUrl) {
        // An explicit access URL takes precedence: it is registered under DEFAULT_ROOT, and that
        // role becomes the root type.
        if (!TextUtils.isEmpty(accessUrl)) {
            unifiedAccessManager.setServiceAccessUrl(DEFAULT_ROOT_ROLE, accessUrl);
            authInfo.setRootType(DEFAULT_ROOT_ROLE);
            return;
        }

        String rootRole;
        if (ProductUtil.isTv()) {
            rootRole = ROOT_MASTER_TV_ROLE;
        } else {
            rootRole = ROOT_ROLE;
        }
        // Otherwise the TV or plain root role is set only if the manager already has a URL for it;
        // if not, the root type stays as the caller left it.
        boolean rootRoleEnable = unifiedAccessManager.getAccessUrl(rootRole).isPresent();
        if (rootRoleEnable) {
            authInfo.setRootType(rootRole);
        }
    }
}
