/*
 * Reads and writes the SecurityLevel label of an existing file through HwSfpPolicyManager. Both
 * public methods first run validateFile (non-null context, non-blank path, file exists), then
 * require HwSfpPolicyManager.isSupportIudf() and a non-null default manager. When any of these
 * fails, getSecurityLabel returns an empty string and setSecurityLabel simply returns.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.huawei.fileprotect.HwSfpPolicyManager;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;

import java.io.File;
import java.util.Locale;

/**
 * 标识工具
 *
 */
public class SecurityLabelUtils {
    private static final String EMPTY_LABEL = "";

    /**
     * 构造函数
     */
    private SecurityLabelUtils() {
    }

    /**
     * 获取密级接口
     *
     * @param context 上下文
     * @param fileAbsolutePath 文件绝对路径
     * @return 密级
     */
    public static String getSecurityLabel(Context context, String fileAbsolutePath) {
        // The label comes back exactly as the manager returns it for the SecurityLevel key.
        if (!validateFile(context, fileAbsolutePath)) {
            return "";
        } else {
            if (!HwSfpPolicyManager.isSupportIudf()) {
                Logger.getInstance().warn("it is not support to set sece policy");
                return "";
            }
            Logger.getInstance().debug("start to get label");
            HwSfpPolicyManager sfpManager = HwSfpPolicyManager.getDefault();
            if (sfpManager == null) {
                Logger.getInstance().warn("get HwSfpPolicyManager instance error");
                return "";
            }
            return sfpManager.getLabel(context, fileAbsolutePath, "SecurityLevel");
        }
    }

    /**
     * A blank path gives false before any File is made, and a SecurityException from exists() is
     * logged and also gives false, so callers only ever see a boolean.
     */
    private static boolean isFileExisting(String fileAbsolutePath) {
        if (StringUtils.isNullOrBlank(fileAbsolutePath)) {
            return false;
        }
        try {
            File file = new File(fileAbsolutePath);
            if (file.exists()) {
                return true;
            }
        } catch (SecurityException exception) {
            Logger.getInstance().warn("exception when file deny to accept");
        }
        return false;
    }

    /**
     * Checks run in the order context, path, existence, and only the first failure is logged; for
     * example, a null context with a blank path logs just "context is null".
     */
    private static boolean validateFile(Context context, String fileAbsolutePath) {
        boolean isValid = true;
        if (context == null) {
            Logger.getInstance().warn("context is null");
            isValid = false;
        } else if (StringUtils.isNullOrBlank(fileAbsolutePath)) {
            Logger.getInstance().warn("fileAbsolutePath is null");
            isValid = false;
        } else if (!isFileExisting(fileAbsolutePath)) {
            Logger.getInstance().warn("file is not exist");
            isValid = false;
        }
        return isValid;
    }

    /**
     * set SecurityLevel
     *
     * @param context 上下文
     * @param fileAbsolutePath 文件绝对路径
     */
    public static void setSecurityLabel(Context context, String fileAbsolutePath) {
        if (!validateFile(context, fileAbsolutePath)) {
            return;
        } else {
            if (!HwSfpPolicyManager.isSupportIudf()) {
                Logger.getInstance().warn("it is not support to set sece policy");
                return;
            }
        }
        Logger.getInstance().debug("start to set label");
        HwSfpPolicyManager sfpManager = HwSfpPolicyManager.getDefault();
        if (sfpManager == null) {
            Logger.getInstance().warn("get HwSfpPolicyManager instance error");
            return;
        }
        int ret = 0;
        try {
            // Asks for the value S2 with flag 0; result codes 0 and 2 pass silently, and any other
            // code is logged.
            ret = sfpManager.setLabel(context, fileAbsolutePath, "SecurityLevel", "S2", 0);
            if (ret != 0 && ret != 2) {
                Logger.getInstance().warn(String.format(Locale.ENGLISH, "failed code = %d", ret));
            }
        } catch (NoSuchMethodError error) {
            Logger.getInstance().warn("catch error when invoke os interface");
        }
    }
}
