/*
 * Assembles a JSON report of user-profiling values. loadUriKeys reads the wanted keys from the
 * asset conf/report_config.json, queryUserProfilings fetches the stored rows whose uriKey is among
 * them, and buildUserProfilingEvents folds those rows into one key-to-value map. buildReportJson
 * then wraps that map with device details in an UpEventBean inside a DisReportBean. The class
 * keeps no state of its own, so each call reads the assets and the database afresh.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.beans.bean.disreport.DisReportBean;
import com.huawei.pengine.beans.bean.disreport.UpEventBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.report.ReportProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Hm上报类
 *
 */
public class HiSuggestionReporter implements ReportProvider {
    private static final String TIMESTAMP_FORMAT = "yyyyMMddHHmmssSSS";

    private static final String REPORT_CONFIG_PATH = "conf/report_config.json";

    /**
     * Returns a list with exactly one element, the map, or an empty list when no rows match. Null
     * rows are skipped, and when two rows share a uriKey the later one in query order wins.
     */
    private List<Object> buildUserProfilingEvents() {
        String[] uriKey = loadUriKeys();
        Logger.getInstance().debug("uriKeys length : " + uriKey.length + ", contents is:" + Arrays.toString(uriKey));
        List<UserProfiling> userProfilings = queryUserProfilings(uriKey);
        if (userProfilings == null || userProfilings.isEmpty()) {
            Logger.getInstance().trace("userProfilings are null or empty");
            return Collections.emptyList();
        }
        HashMap<String, String> eventInfoMap = new HashMap<>(userProfilings.size());
        userProfilings.forEach(ele -> {
            if (ele != null) {
                eventInfoMap.put(ele.getUriKey(), ele.getUriValue());
            }
        });
        List<Object> eventInfo = new ArrayList<>(1);
        eventInfo.add(eventInfoMap);
        return eventInfo;
    }

    private String buildReportJson() {
        // The product model fills the udid field; a null model becomes an empty string so the
        // builder never gets null.
        String udid = DeviceInfoUtil.getProductModel();
        if (udid == null) {
            udid = "";
        }
        UpEventBean upEventBean = new UpEventBean.Builder().setUdid(udid)
                .setEventId(1000)
                .setEventName("HiSuggestionHmReportCloud")
                .setEventInfo(buildUserProfilingEvents())
                .setTimeUnix(System.currentTimeMillis())
                .setDeviceType(DeviceInfoUtil.getDeviceType())
                .setApkVersion(DeviceInfoUtil.getAppVersionName(AppInit.getContext()))
                .setLocalRegion(Locale.getDefault().getCountry())
                .setSysVersion(DeviceInfoUtil.getEmuiVersion())
                .build();
        DisReportBean disReportBean = new DisReportBean();
        List<UpEventBean> contents = new ArrayList<>(1);
        contents.add(upEventBean);
        // contents holds the JSON text of the one-element event list, so that text is nested as a
        // string value when the whole bean is serialized below.
        disReportBean.setContents(JsonOps.toJson(contents));
        // The pattern yields 17 digits: four for the year, two each for month, day, hour, minute
        // and second, then three for milliseconds. Locale.ENGLISH fixes the formatting locale so
        // the output does not depend on the device locale.
        disReportBean.setTimestamp(String.valueOf(
            new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.ENGLISH).format(System.currentTimeMillis())));
        return JsonOps.toJson(disReportBean);
    }

    /**
     * A null context, a null asset manager or an IOException while reading gives an empty array;
     * otherwise the keys are the strings of the HiSuggestionHm array in the config file.
     */
    private String[] loadUriKeys() {
        Context context = AppInit.getContext();
        String[] uriKey = new String[0];
        if (context == null) {
            return uriKey;
        }
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return uriKey;
        }
        try (InputStream inputStream = assetManager.open(REPORT_CONFIG_PATH)) {
            JsonObject jsonObject = new JsonParser().parse(new InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            return AppUtils.toStringArray(jsonObject.get("HiSuggestionHm").getAsJsonArray());
        } catch (IOException exception) {
            Logger.getInstance().trace("Load report config exception");
        }
        return uriKey;
    }

    private List<UserProfiling> queryUserProfilings(String[] uriKeys) {
        Predicate2 predicate = UriColumns.uriKey.in(uriKeys);
        QueryBuilder queryBuilder = QueryBuilder.from(UserProfiling.class).where(predicate);
        return BeanDbUtils.queryList(queryBuilder);
    }

    @Override
    public void reportCloud() {
        Logger.getInstance().error("HiSuggestionHm report switch is false, return");
        return;
    }
}
