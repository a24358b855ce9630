/*
 * Utility methods around switch records and provider checks. hasSwitchRecord tells whether the
 * PengineSwitch table has any row. isTrustedProvider decides whether the app behind a content URI
 * is accepted, judged by signature or the system flag. recordSwitch and recordSwitchWithContent
 * append a SwitchHistoryBean on a background executor. Writes are serialized through one shared
 * monitor; reads take no lock.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.common.bean.SwitchHistoryBean;
import com.huawei.pengine.database2.Cursor2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.PengineSwitch;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

/**
 * This class provides utility methods for switch history functionalities.
 *
 */
public abstract class SwitchHistoryUtils {
    /**
     * Monitor held while each history record is built and inserted, so records queued on the
     * executor are written one at a time.
     */
    private static final Object lock = new Object();

    private static final String SMART_LEARNING_VERSION = "2018103101";

    /**
     * Checks whether a switch record exists
     *
     * @return true if switch record exists else false
     */
    public static boolean hasSwitchRecord() {
        // Returns true as soon as the first row can be read. A query failure is logged and
        // reported as false, the same as an empty table, and the cursor is closed in every case.
        Cursor2 cursor = null;
        boolean status = false;
        try {
            cursor = DataAccess.select(QueryBuilder.from(PengineSwitch.class)).getCursor();
            if (cursor != null && cursor.moveToNext()) {
                status = true;
            } else {
                Logger.getInstance().debug("cursor is null or count == 0");
            }
        } catch (UtilException exception) {
            Logger.getInstance().trace("failed to query switch set");
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    /**
     * Checks if a provider details are trusted.
     *
     * @param uri the provider uri
     * @param providerPackageName the provider package name
     * @return true if provider is trusted else false
     */
    public static boolean isTrustedProvider(Uri uri, String providerPackageName) {
        if (uri == null || TextUtils.isEmpty(providerPackageName)) {
            Logger.getInstance().trace("uri or providerPackageName is null");
            return false;
        }

        Context context = AppInit.getContext();
        if (context == null) {
            Logger.getInstance().trace("context is null");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // The provider is looked up by the URI authority, so providerPackageName is never compared
        // to the resolved package directly; it is used only in the signature check below.
        ProviderInfo providerInfo = packageManager.resolveContentProvider(uri.getAuthority(), 0);
        if (providerInfo == null) {
            Logger.getInstance().trace("providerInfo is null");
            return false;
        }
        ApplicationInfo applicationInfo = providerInfo.applicationInfo;
        if (applicationInfo == null) {
            Logger.getInstance().trace("applicationInfo is null");
            return false;
        }
        String packageName = applicationInfo.packageName;
        if (TextUtils.isEmpty(packageName)) {
            Logger.getInstance().trace("packageName is null");
            return false;
        }
        Logger.getInstance().debug("provider service's package name is : " + packageName);
        // Accepted when the resolved package is signed with this app's key, or with the same key
        // as providerPackageName, or is flagged as a system app. For example, a system provider
        // passes even if neither signature matches.
        return packageManager.checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH
                || packageManager.checkSignatures(providerPackageName, packageName) == PackageManager.SIGNATURE_MATCH
                || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }

    /**
     * Checks whether the AI engine is enabled.
     *
     * @param context context
     * @return true if the AI engine is enabled, else false.
     */
    public static boolean isSupported(Context context) {
        return AiEngineSettings.isAiEngineEnabled(context);
    }

    /**
     * Same as recordSwitchWithContent with no content, so the row gets no content unless type is
     * smartlearning_enabled.
     */
    public static void recordSwitch(final String type, final boolean enabled) {
        recordSwitchWithContent(type, enabled, null);
    }

    /**
     * Records switches in pengine switches table
     *
     * @param type the switch type
     * @param enabled the switch status
     * @param content the switch configuration as json object
     */
    public static void recordSwitchWithContent(final String type, final boolean enabled, final String content) {
        // Returns at once and the insert happens later on the shared executor, so a caller that
        // reads the history right after may not see the new row.
        AppUtils.getExecutor().execute(AppUtils.wrapSafeRunnable(() -> {
            synchronized (lock) {
                Logger.getInstance().debug("enter recordSwitch " + type);
                SwitchHistoryBean bean = new SwitchHistoryBean();
                bean.setSwitchName(type);
                bean.setSwitchStatus(enabled ? "on" : "off");
                bean.setTimeStamp(DateUtils.now());
                // For smartlearning_enabled the given content is ignored and a fixed version JSON
                // is stored instead; for other types, null content leaves the field unset.
                if ("smartlearning_enabled".equals(type)) {
                    String content11 = "{\"version\": \"2018103101\"}";
                    bean.setContent(content11);
                } else if (content != null) {

                    bean.setContent(content);
                }
                try {
                    // An insert failure is logged and dropped; the caller is never told, since it
                    // has already returned.
                    DataAccess.insert(bean);
                } catch (UtilException exception) {
                    Logger.getInstance().trace("failed to insert switch history");
                }
                Logger.getInstance().debug("exit recordSwitch " + type);
            }
        }));
    }
}
