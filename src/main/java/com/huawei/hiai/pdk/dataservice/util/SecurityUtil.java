package com.huawei.hiai.pdk.dataservice.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.huawei.hiai.pdk.util.LogUtil;

/**
 * 安全工具类
 *
 */
public class SecurityUtil {
    private static final String TAG = "SecurityUtil";

    /**
     * check the provider is trusted
     *
     * @param uri     the provider uri
     * @param context context
     * @return if true the provider is reliable
     */
    public static boolean isTrustedProvider(Uri uri, Context context) {
        // Null inputs return false instead of throwing.
        if (context == null || uri == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Looks up the provider registered for the URI authority. If no provider is registered,
        // the lookup gives null and the method returns false.
        ProviderInfo providerInfo = packageManager.resolveContentProvider(uri.getAuthority(), 0);
        if (providerInfo == null) {
            LogUtil.error(TAG, "no provider");
            return false;
        }
        ApplicationInfo applicationInfo = providerInfo.applicationInfo;
        if (applicationInfo == null) {
            LogUtil.error(TAG, "no application info");
            return false;
        }
        // Only a provider whose owning package name is exactly com.huawei.hiai and which is a
        // system app returns true. Any other owner, a non-system owner, a missing provider or
        // missing application info returns false.
        if (!"com.huawei.hiai".equals(applicationInfo.packageName)) {
            LogUtil.error(TAG, "package name error");
            return false;
        }
        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            LogUtil.error(TAG, "not system app");
            return false;
        }
        return true;
    }

}
