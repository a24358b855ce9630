/*
 * Replaces the app basic-info table with the rows of a preset data file when that file carries a
 * newer version than the one saved in the properties table. DataUpdateProcessor calls it in a
 * fixed order under the inherited lock. openDataReader picks the cloud copy before the system
 * copy, and needsUpdate reads the first line to get the version. sinkData then clears the table
 * and inserts each remaining JSON line inside a ProfileDao transaction, and updateVersion saves
 * the file version that needsUpdate stored. getInstance creates a single instance lazily, so its
 * version fields are shared by every run.
 */
package com.huawei.pengine.dataupdate;

import static com.huawei.pengine.profileutil.DataFileUtil.CLOUD_DATA_DIR;
import static com.huawei.pengine.profileutil.DataFileUtil.PRESET_FILE_NAME;
import static com.huawei.pengine.profileutil.DataFileUtil.RESULT_CLEAR_FAILED;
import static com.huawei.pengine.profileutil.DataFileUtil.RESULT_IO_ERROR;
import static com.huawei.pengine.profileutil.DataFileUtil.SYSTEM_DATA_DIR;
import static com.huawei.pengine.profileutil.DataFileUtil.feedLines;
import static com.huawei.pengine.profileutil.DataFileUtil.openDataStream;
import static com.huawei.pengine.profileutil.DataFileUtil.queryDbVersion;
import static com.huawei.pengine.profileutil.DataFileUtil.readVersion;
import static com.huawei.pengine.profileutil.DataFileUtil.saveDbVersion;
import static com.huawei.pengine.profileutil.DbConstants.KEY_PRESET_DATA_VERSION;
import static com.huawei.pengine.profileutil.DbConstants.TABLE_APP_BASIC_INFO;

import com.huawei.pengine.appprofile.bean.AppBasicInfoBean;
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
 * 预置数据表更新
 *
 */
public class PresetDataUpdater extends DataUpdater {
    // 解析文件的Key定义
    private static final String KEY_PKG_NAME = "pkgName";

    private static final String KEY_VER_CODE = "verCode";

    private static final String KEY_APP_TYPE = "appType";

    private static final String KEY_APP_ATTRIBUTE = "appAttribute";

    private static final String KEY_APP_FUNC = "appFunc";

    // 缺省业务类型
    private static final int DEFAULT_APP_TYPE = -1;

    // 缺省功能表
    private static final long DEFAULT_APP_FUNC = -1;

    private static final Object LOCK = new Object();
    // Singleton instance
    private static PresetDataUpdater instance = null;

    private int dbVersion = 0;

    /**
     * Set by needsUpdate and read later by updateVersion, so updateVersion saves whatever version
     * the last needsUpdate call read; the inherited lock keeps two runs from interleaving.
     */
    private int fileVersion = 0;

    private PresetDataUpdater() {
    }

    /**
     * 解析单行数据
     * @param obj json数据对象
     * @return 解析后数据
     */
    private Optional<AppBasicInfoBean> toBasicInfo(JSONObject obj) {
        String packageName = obj.optString(KEY_PKG_NAME);
        if (packageName == null) {
            return Optional.empty();
        }
        AppBasicInfoBean info = new AppBasicInfoBean();

        info.setPkgName(packageName);
        // Absent keys fall back to defaults; for example {"pkgName":"a.b","appType":2} gives type
        // 2, attribute 0, function -1 and an empty verCode string.
        info.setAppType(obj.optInt(KEY_APP_TYPE, DEFAULT_APP_TYPE));
        info.setAppAttribute(obj.optInt(KEY_APP_ATTRIBUTE, 0));
        info.setVerCode(obj.optString(KEY_VER_CODE));
        info.setAppFunc(obj.optLong(KEY_APP_FUNC, DEFAULT_APP_FUNC));
        return Optional.of(info);
    }

    // Get an instance
    public static PresetDataUpdater getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new PresetDataUpdater();
            }
            return instance;
        }
    }

    /**
     * Adapts insertLine to the Function that feedLines applies to each non-empty line.
     */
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
            // Yields true only when the line parses and ProfileDao.insert accepts the bean;
            // feedLines ignores this value, so a malformed or rejected line is skipped without
            // failing the load.
            return toBasicInfo(new JSONObject(line))
                    .filter(ProfileDao::insert)
                    .isPresent();
        } catch (JSONException exp) {
            Logger.getInstance().warn("insert single data fail");
            return false;
        }
    }

    /**
     * 数据入库，先清空表数据，再逐行写入
     *
     * @param reader 包装文件流
     * @return 处理结果
     */
    private Integer sinkPresetData(BufferedReader reader) {
        int result;
        try {
            Logger.getInstance().debug("sink preset data begin");
            long startTime = System.currentTimeMillis();
            // Old rows are removed first so the table holds only the new file's rows; if clearing
            // fails, RESULT_CLEAR_FAILED (2) returns before any line is read and the stored
            // version stays unchanged.
            if (!ProfileDao.clearTable(TABLE_APP_BASIC_INFO)) {
                Logger.getInstance().trace("sink preset data fail because clear table failed");
                return RESULT_CLEAR_FAILED;
            }
            // Reads from where needsUpdate left the reader, just past the version line, so that
            // line is never inserted as a row.
            result = feedLines(reader, lineParser());
            Logger.getInstance().debug("sink preset data spend "
                    + (System.currentTimeMillis() - startTime) + "ms!");
            Logger.getInstance().debug("sink preset data result: " + result);
        } catch (IOException exp) {
            Logger.getInstance().trace("sink preset data fail as io exception happen");
            return RESULT_IO_ERROR;
        }

        return result;
    }

    @Override
    public boolean needsUpdate(BufferedReader reader) {
        // Consumes the reader's first line, so this has to run before sinkData on the same reader.
        fileVersion = readVersion(reader);
        dbVersion = queryDbVersion(KEY_PRESET_DATA_VERSION);
        Logger.getInstance().error("preset data file version is " + fileVersion
                + "; db version is " + dbVersion);
        // Strict comparison: equal versions skip the load, and a file without a readable version
        // (0) never beats a database with no stored version (also 0); file 5 against database 3
        // loads.
        return fileVersion > dbVersion;
    }

    @Override
    public Optional<BufferedReader> openDataReader() {
        Logger.getInstance().error("begin parse preset data");
        // 解析云上文件
        File cloudPresetFile = new File(CLOUD_DATA_DIR + '/' + PRESET_FILE_NAME);
        // The cloud copy wins whenever it exists; if it exists but cannot be opened, the empty
        // result is returned and the system copy is not tried.
        if (cloudPresetFile.exists()) {
            Logger.getInstance().debug("begin parse preset from cloud file dir");
            return openDataStream(cloudPresetFile);
        }

        File presetFile = new File(SYSTEM_DATA_DIR + '/' + PRESET_FILE_NAME);
        if (presetFile.exists()) {
            Logger.getInstance().debug("begin parse preset from preset file dir");
            return openDataStream(presetFile);
        }
        return Optional.empty();
    }

    @Override
    public int sinkData(BufferedReader reader) {
        // An empty transaction result counts as RESULT_IO_ERROR (1), which keeps
        // DataUpdateProcessor from saving the version.
        return ProfileDao.runInTransaction(() -> sinkPresetData(reader))
                .orElse(RESULT_IO_ERROR);
    }

    @Override
    public boolean updateVersion() {
        Logger.getInstance().error("begin update preset version");
        // Stores the version read by the last needsUpdate under the preset key; the caller ignores
        // the returned success flag.
        return saveDbVersion(KEY_PRESET_DATA_VERSION, fileVersion);
    }
}
