/*
 * Answers whether a package name is on an allow list read once from a JSON file in the app's
 * assets. The first isAllowed call loads the list lazily. ensureLoaded skips the lock once a set
 * exists and otherwise takes it, and loadAllowList checks again inside the lock so a thread that
 * waited does not parse the file twice. The resulting set lives in a static field shared by all
 * callers.
 */
package com.huawei.pengine.profileutil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 判断App画像注册标注的类
 *
 */
public abstract class AllowListChecker {
    // 定制化软件包白名单文件路径
    private static final String ALLOW_LIST_PATH = "conf/profile_allow_list.json";
    // 允许名单
    private static Set<String> allowedPackages = null;
    // 加载允许名单锁
    private static final ReentrantLock loadLock = new ReentrantLock();

    /**
     * 检查包名是否在注册名单中
     *
     * @param context 上下文
     * @param packageName App包名
     * @return true: 在允许名单中; false: 不在允许名单中
     */
    public static boolean isAllowed(Context context, String packageName) {
        // A null context or a null or empty package name answers false without touching the file.
        if (context == null || TextUtils.isEmpty(packageName)) {
            Logger.getInstance().trace("context or packageName is empty");
            return false;
        }

        ensureLoaded(context);

        // Reads the static field once so the null check and the lookup see the same set.
        Set<String> packages = allowedPackages;
        return packages != null && packages.contains(packageName);
    }

    /**
     * 加载注册名单
     *
     * @param context 上下文
     */
    private static void loadAllowList(Context context) {
        if (allowedPackages != null) {
            return;
        }

        Logger.getInstance().debug("load allow list file");
        try (InputStream allowFileIn = context.getAssets().open(ALLOW_LIST_PATH)) {
            // Expects an object whose packages member is an array of names, for example
            // {"packages":["a.b","c.d"]}.
            JsonArray allowJsonArr = new JsonParser()
                    .parse(new InputStreamReader(allowFileIn, StandardCharsets.UTF_8))
                    .getAsJsonObject()
                    .get("packages")
                    .getAsJsonArray();

            allowedPackages = AppUtils.toStringSet(allowJsonArr);
        } catch (IOException | JsonIOException | JsonSyntaxException exp) {
            // On these failures the set stays null, so isAllowed answers false and the next call
            // tries to load again.
            Logger.getInstance().trace("load allow list file failed");
        }
    }

    /**
     * 保证加载到安全名单
     *
     * @param context 上下文
     */
    private static void ensureLoaded(Context context) {
        if (allowedPackages != null) {
            return;
        }
        loadLock.lock();
        try {
            loadAllowList(context);
        } finally {
            loadLock.unlock();
        }
    }
}
