/*
 * Reads the preset and scene data files and stores their versions. openDataStream turns a file
 * into a character reader, reading it as plain UTF-8 when its first line starts like a version
 * object and otherwise decrypting it through Decrypt and gunzipping the result. readVersion takes
 * the first line off that reader, and feedLines passes each following line to a callback.
 * queryDbVersion and saveDbVersion read and write the version row in the properties table that the
 * updaters compare against.
 */
package com.huawei.pengine.profileutil;

import static com.huawei.pengine.profileutil.DbConstants.KEY_PROPERTY_KEY;
import static com.huawei.pengine.profileutil.DbConstants.KEY_PROPERTY_VALUE;
import static com.huawei.pengine.profileutil.DbConstants.TABLE_PROPERTIES;
import static com.huawei.pengine.profileutil.IoUtils.MAX_LINE_LENGTH;
import static com.huawei.pengine.profileutil.IoUtils.closeQuietly;
import static com.huawei.pengine.profileutil.IoUtils.readLine;

import android.database.Cursor;

import com.huawei.pengine.appprofile.bean.PropertiesBean;
import com.huawei.pengine.appprofile.database.ProfileDao;
import com.huawei.pengine.appprofile.decrypt.Decrypt;
import com.huawei.pengine.util2.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据文件操作类
 */
public final class DataFileUtil {
    /**
     * 预置数据文件目录
     */
    public static final String SYSTEM_DATA_DIR = "/system/emui/base/iaware/ThirdPartyAppProperty";

    /**
     * 预置文件名
     */
    public static final String PRESET_FILE_NAME = "preset.data";

    /**
     * 场景文件名
     */
    public static final String SCENE_FILE_NAME = "scene.data";

    /**
     * 云端数据目录
     */
    public static final String CLOUD_DATA_DIR = "/data/cota/para/iaware/ThirdPartyAppProperty";

    /**
     * Result codes of feedLines and the updaters' sinkData; DataUpdateProcessor saves a new
     * version only on RESULT_SUCCESS (0).
     */
    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_IO_ERROR = 1;

    public static final int RESULT_CLEAR_FAILED = 2;

    /**
     * 数据溢出
     */
    public static final int RESULT_OVERFLOW = 3;

    private static final String LOG_TAG = "DataUpdateUtil";

    /**
     * A plain file's first line begins with a JSON object whose first key is version, such as
     * {"version":3}.
     */
    private static final String VERSION_PREFIX = "{\"version";

    /**
     * Returned for any unreadable version, and also the value a fresh database reports, so an
     * unversioned file never counts as newer.
     */
    private static final int DEFAULT_VERSION = 0;

    private static final String CLOSE_ERROR_MSG = "decryptAndReadFile close fis failed!";

    private DataFileUtil() {
    }

    /**
     * 解析并读文件
     *
     * @param file 数据文件
     * @return buffered reader
     */
    public static Optional<BufferedReader> openDataStream(final File file) {
        if (file == null) {
            Logger.getInstance().trace("Failed to decrypt and read file, file is null");
            return Optional.empty();
        }

        try {
            InputStream fis = new FileInputStream(file);
            // A stream reporting no available bytes is closed and yields an empty result.
            if (fis.available() <= 0) {
                closeQuietly(fis, LOG_TAG, CLOSE_ERROR_MSG);
                return Optional.empty();
            }

            Reader dataReader;
            // isPlainText opens the file on its own stream, so fis is still at its start for
            // whichever branch is chosen.
            if (isPlainText(file)) {
                dataReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
            } else {
                // 解密
                Optional<InputStream> optDecryptIn =
                        Decrypt.decryptInputStream(ContextHolder.getInstance().getContext(), fis);
                InputStream inputStream = optDecryptIn.orElse(null);
                if (inputStream == null) {
                    closeQuietly(fis, LOG_TAG, CLOSE_ERROR_MSG);
                    return Optional.empty();
                }
                // The decrypted data is read as gzip; the constructor reads the gzip header, and
                // an IOException from a bad header is caught below and yields an empty result.
                GZIPInputStream gzipInput = new GZIPInputStream(inputStream);
                dataReader = new InputStreamReader(gzipInput, StandardCharsets.UTF_8);
                closeQuietly(fis, LOG_TAG, CLOSE_ERROR_MSG);
            }

            return Optional.of(new BufferedReader(dataReader));
        } catch (IOException exp) {
            Logger.getInstance().trace("decryptAndReadFile io exception");
        }

        return Optional.empty();
    }

    /**
     * 获取文件版本号
     *
     * @param reader 缓冲读
     * @return 版本号
     */
    public static int readVersion(BufferedReader reader) {
        try {
            Optional<String> firstLine = readLine(reader);
            // A missing, overlong or empty first line gives version 0.
            if (!firstLine.isPresent() || "".equals(firstLine.get())) {
                Logger.getInstance().trace("app data file first line is null");
                return DEFAULT_VERSION;
            }

            String line = firstLine.get();
            Logger.getInstance().error("app data file first line is:" + line);
            JSONObject firstObj = new JSONObject(line);
            // {"version":7} gives 7; a JSON object without a version key gives 0, and a line that
            // is not JSON lands in the catch with 0.
            return firstObj.optInt("version", DEFAULT_VERSION);
        } catch (IOException | JSONException exp) {
            Logger.getInstance().trace("get version from data file exception: "
                    + exp.getClass().getSimpleName());
            return DEFAULT_VERSION;
        }
    }

    /**
     * 获取数据库版本号
     *
     * @param key key
     * @return 版本号
     */
    public static int queryDbVersion(String key) {
        String[] dbArgs = new String[1];
        dbArgs[0] = key;
        // Looks up the row whose propertyKey equals key; try-with-resources closes the cursor and
        // skips closing when the query yielded none.
        try (Cursor cursor = ProfileDao.query(TABLE_PROPERTIES,
                null, KEY_PROPERTY_KEY + "=?", dbArgs).orElse(null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The stored value is a decimal string written by saveDbVersion; a missing row
                // gives 0, and text that is not a number is caught and also gives 0.
                return Integer.parseInt(
                        cursor.getString(cursor.getColumnIndex(KEY_PROPERTY_VALUE)));
            }
        } catch (NumberFormatException exp) {
            Logger.getInstance().trace("get version from db fail as number format err");
        }
        return DEFAULT_VERSION;
    }

    /**
     * 读数据处理
     *
     * @param reader 包装文件流
     * @param feedSingle 载体
     * @return 0:成功 1：单行长度超限
     */
    public static int feedLines(BufferedReader reader, Function<String, Boolean> feedSingle)
            throws IOException {
        // Splits on CR and LF one character at a time, so CRLF pairs and blank lines produce no
        // empty calls to feedSingle.
        StringBuffer buffer = new StringBuffer();
        int ch = -1;
        int count = 0;
        while ((ch = reader.read()) != -1) {
            // 字节控制
            if (++count >= MAX_LINE_LENGTH) {
                Logger.getInstance().trace("insert data fail as line length exceeds limit");
                return RESULT_IO_ERROR;
            }
            char dataChar = (char) ch;
            // 换行
            if (dataChar == '\r' || dataChar == '\n') {
                if (buffer.length() > 0) {
                    // The callback's Boolean is discarded, so a line it rejects does not change
                    // the result.
                    feedSingle.apply(buffer.toString());
                    buffer.setLength(0);
                }
                count = 0;
                continue;
            }
            buffer.append(dataChar);
        }

        // Feeds a last line that has no trailing line break.
        if (buffer.length() > 0) {
            feedSingle.apply(buffer.toString());
        }

        return RESULT_SUCCESS;
    }

    /**
     * 数据是否有效版本
     *
     * @param key tabel key
     * @return boolean
     */
    public static boolean hasDbVersion(String key) {
        int version = queryDbVersion(key);
        Logger.getInstance().error(key + " version is " + version);
        // True only when a version other than 0 is stored; a missing row or non-numeric value
        // reads as 0 and gives false.
        return version != DEFAULT_VERSION;
    }

    /**
     * 判断文件是否是非加密的
     * @param file 文件
     * @return 非加密返回true
     */
    private static boolean isPlainText(File file) {
        boolean ret;
        BufferedReader dataReader = null;
        try {
            // A separate stream is opened here so the caller's stream is not advanced by this
            // peek.
            InputStream fis = new FileInputStream(file);
            dataReader = new BufferedReader(
                     new InputStreamReader(fis, StandardCharsets.UTF_8));
            String firstLine = readLine(dataReader).orElse(null);
            if (firstLine == null) {
                return false;
            }
            // An overlong or absent first line comes back null above and counts as not plain, as
            // does any line not starting with the prefix.
            ret = firstLine.startsWith(VERSION_PREFIX);
        } catch (IOException exp) {
            Logger.getInstance().trace("isUnencryptedFile IOException");
            ret = false;
        } finally {
            closeQuietly(dataReader, LOG_TAG, "isUnencryptedFile BufferedReader IOException!");
        }

        return ret;
    }

    /**
     * 写入数据库版本
     *
     * @param key 数据项
     * @param version 版本
     * @return 是否成功
     */
    public static boolean saveDbVersion(String key, int version) {
        PropertiesBean propInfo = new PropertiesBean();
        propInfo.setKey(key);
        propInfo.setValue(String.valueOf(version));
        // Writes the version as a decimal string so queryDbVersion can parse it back; the result
        // is ProfileDao.insertOrUpdate's success flag.
        return ProfileDao.insertOrUpdate(propInfo);
    }
}
