/*
 * Rebuilds the app scene table from a scene data file when the file's version is newer than the
 * one saved under the scene key in the properties table. It follows the same call order as the
 * preset updater under the inherited lock. openDataReader prefers the cloud copy to the system
 * copy, and needsUpdate consumes the version line. sinkData then clears the table and inserts the
 * remaining JSON lines in one ProfileDao transaction, and updateVersion stores the version that
 * needsUpdate read.
 */
package com.huawei.pengine.dataupdate;

import static com.huawei.pengine.profileutil.DataFileUtil.CLOUD_DATA_DIR;
import static com.huawei.pengine.profileutil.DataFileUtil.RESULT_CLEAR_FAILED;
import static com.huawei.pengine.profileutil.DataFileUtil.RESULT_IO_ERROR;
import static com.huawei.pengine.profileutil.DataFileUtil.SCENE_FILE_NAME;
import static com.huawei.pengine.profileutil.DataFileUtil.SYSTEM_DATA_DIR;
import static com.huawei.pengine.profileutil.DataFileUtil.feedLines;
import static com.huawei.pengine.profileutil.DataFileUtil.openDataStream;
import static com.huawei.pengine.profileutil.DataFileUtil.queryDbVersion;
import static com.huawei.pengine.profileutil.DataFileUtil.readVersion;
import static com.huawei.pengine.profileutil.DataFileUtil.saveDbVersion;
import static com.huawei.pengine.profileutil.DbConstants.KEY_SCENE_DATA_VERSION;
import static com.huawei.pengine.profileutil.DbConstants.TABLE_APP_SCENE_INFO;

import com.huawei.pengine.appprofile.bean.AppSceneInfoBean;
import com.huawei.pengine.appprofile.database.ProfileDao;
import com.huawei.pengine.util2.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Optional;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景数据更新类 本地scene.data文件数据存入数据库
 *
 */
public class SceneDataUpdater extends DataUpdater {
    // 解析文件的定义
    private static final String KEY_PKG_NAME = "pkgName";

    private static final String KEY_VER_CODE = "verCode";

    private static final String KEY_ACTIVITY = "activity";

    private static final String KEY_SCENE_ID = "sceneId";

    private static final String KEY_LAYOUT = "layout";

    private static final String KEY_SYS_STATUS = "sysStatus";

    private static final String KEY_VER_APP_LIST = "verAppList";

    /**
     * Fallbacks for absent verCode, sceneId and verAppList keys; unlike the preset table, verCode
     * is read here as an int.
     */
    private static final int DEFAULT_VER_CODE = -1;

    private static final int DEFAULT_SCENE_ID = -1;

    private static final int DEFAULT_VER_APP_LIST = -1;

    private static final Object LOCK = new Object();

    private static SceneDataUpdater instance = null;

    private volatile int dbVersion = 0;

    /**
     * Written by needsUpdate and read by updateVersion; volatile keeps the value visible when
     * successive runs land on different pool threads, while the inherited lock keeps runs from
     * overlapping.
     */
    private volatile int fileVersion = 0;

    private SceneDataUpdater() {
    }

    /**
     * 读取json数据
     * @param obj json数据对象
     * @return 解析后数据
     */
    private Optional<AppSceneInfoBean> toSceneInfo(JSONObject obj) {
        String packageName = obj.optString(KEY_PKG_NAME);
        if (packageName == null) {
            return Optional.empty();
        }

        // For {"pkgName":"p","sceneId":4} the bean gets verCode -1, an empty activity name,
        // sceneId 4, a null layout, sysStatus 0 and verAppList -1.
        AppSceneInfoBean info = new AppSceneInfoBean();
        info.setPkgName(packageName);
        // 版本号
        info.setVerCode(obj.optInt(KEY_VER_CODE, DEFAULT_VER_CODE));
        // 业务项名
        info.setActivityName(obj.optString(KEY_ACTIVITY));
        // 业务项ID
        info.setSceneId(obj.optInt(KEY_SCENE_ID, DEFAULT_SCENE_ID));
        // 业务项layout
        info.setLayoutInfo(obj.optString(KEY_LAYOUT, null));
        // 系统状态
        info.setSysStatus(obj.optInt(KEY_SYS_STATUS, 0));
        // 版本列表
        info.setVerAppList(obj.optInt(KEY_VER_APP_LIST, DEFAULT_VER_APP_LIST));

        return Optional.of(info);
    }

    // Get an instance
    public static SceneDataUpdater getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SceneDataUpdater();
            }
            return instance;
        }
    }

    private Function<String, Boolean> lineParser() {
        return this::insertLine;
    }

    /**
     * 单行文本数据入库
     *
     * @param line 一行文本
     */
    private Boolean insertLine(String line) {
        try {
            // True only when the line is valid JSON and ProfileDao.insert succeeds; feedLines
            // discards the result, so bad lines are dropped one by one while the load still
            // succeeds.
            return toSceneInfo(new JSONObject(line))
                    .filter(ProfileDao::insert)
                    .isPresent();
        } catch (JSONException exp) {
            Logger.getInstance().warn("insert single data fail");
            return false;
        }
    }

    /**
     * 数据入库, 逐行处理
     *
     * @param reader 包装文件流
     * @return 处理结果
     */
    private Integer sinkSceneData(BufferedReader reader) {
        int result;
        try {
            Logger.getInstance().debug("sink scene data begin");
            long startTime = System.currentTimeMillis();
            // Clearing first means a successful load leaves only the new file's rows; a failed
            // clear returns RESULT_CLEAR_FAILED (2) with nothing read, so the scene version is not
            // advanced.
            if (!ProfileDao.clearTable(TABLE_APP_SCENE_INFO)) {
                Logger.getInstance().trace("sink scene data fail because clear scene table failed");
                return RESULT_CLEAR_FAILED;
            }
            // Continues after the version line that needsUpdate consumed; a line too long for
            // IoUtils.MAX_LINE_LENGTH stops feeding with RESULT_IO_ERROR (1) after the earlier
            // lines were already passed to insertLine.
            result = feedLines(reader, lineParser());
            Logger.getInstance().debug("sink scene data spend "
                    + (System.currentTimeMillis() - startTime) + "ms!");
            Logger.getInstance().debug("sink scene data result: " + result);
        } catch (IOException exp) {
            Logger.getInstance().trace("sink scene data fail as io exception happen");
            return RESULT_IO_ERROR;
        }

        return result;
    }

    @Override
    public boolean needsUpdate(BufferedReader reader) {
        // Takes the first line off the reader; sinkData must be given the same reader afterwards.
        fileVersion = readVersion(reader);
        dbVersion = queryDbVersion(KEY_SCENE_DATA_VERSION);
        Logger.getInstance().error("scene data file version is " + fileVersion
                + "; db version is " + dbVersion);
        // File version 4 against stored 4 skips the load, while 5 against 4 loads; a file whose
        // first line lacks a version yields 0 and never loads over an empty database.
        return fileVersion > dbVersion;
    }

    @Override
    public Optional<BufferedReader> openDataReader() {
        // 解析场景文件
        Logger.getInstance().error("begin parse scene data");
        File cloudSceneFile = new File(CLOUD_DATA_DIR + '/' + SCENE_FILE_NAME);
        // If the cloud file exists, its open result is returned as is, so an unreadable cloud file
        // does not fall back to the system file.
        if (cloudSceneFile.exists()) {
            Logger.getInstance().debug("begin parse scene from cloud file dir");
            return openDataStream(cloudSceneFile);
        }

        File sceneFile = new File(SYSTEM_DATA_DIR + '/' + SCENE_FILE_NAME);
        if (sceneFile.exists()) {
            Logger.getInstance().debug("begin parse scene from preset file dir");
            return openDataStream(sceneFile);
        }
        return Optional.empty();
    }

    @Override
    public int sinkData(BufferedReader reader) {
        // No transaction result is treated as RESULT_IO_ERROR, so the version is left alone.
        return ProfileDao.runInTransaction(() -> sinkSceneData(reader))
                .orElse(RESULT_IO_ERROR);
    }

    @Override
    public boolean updateVersion() {
        Logger.getInstance().error("begin update scene version");
        // Saves the version taken from the file by needsUpdate under the scene key, as a decimal
        // string.
        return saveDbVersion(KEY_SCENE_DATA_VERSION, fileVersion);
    }
}
