/*
 * Shares profile tags between devices through IdsDdsSyncer. syncPhoneTags, gated by
 * ConfigFlags.isEnabled, reads the tag keys listed in a bundled config asset and queries the
 * matching UserProfiling rows. It packs them with hwid, udid and device type into one JSON value
 * and writes it under the key hwid=…,udid=…. syncCarIds, gated by ConfigFlags.isRecording, reads
 * every entry under the hwid= prefix, keeps only values whose source device is the phone type and
 * saves each tag as a CustomUserProfiling row. When the relevant switch is off, both paths delete
 * the remote store instead. requestUid signs in in the background so AuthInfo can supply the hwid.
 */
package com.huawei.pengine.android.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.auth.AuthInfo;
import com.huawei.pengine.android.auth.HmsSignInManager;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.ConfigFlags;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.database.query.Predicate2;
import com.huawei.pengine.service.bean.ids.IdsDdsValueBean;
import com.huawei.pengine.service.bean.ids.IdsSyncKvInfo;
import com.huawei.pengine.service.ids.sync.DeviceType;
import com.huawei.pengine.service.ids.sync.Priority;
import com.huawei.pengine.service.ids.sync.SyncCallback;
import com.huawei.pengine.service.ids.sync.SyncEndpoint;
import com.huawei.pengine.service.ids.sync.SyncIdsProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Synchronizes phone tags between devices through the data distribution service.
 *
 */
public class PhoneTagSyncService implements SyncIdsProvider {
    private static final int INVALID_DEVICE = -1;

    private static final String CONFIG_PATH = "conf/sync_phone_tag_config.json";

    /**
     * For hwid h1 and udid u1 the key is hwid=h1,udid=u1. Because it begins with buildHwidKey(h1),
     * one prefix read returns the entries of every udid under that hwid.
     */
    private String buildKey(final String hwid, final String udid) {
        return "hwid=" + hwid + "," + "udid=" + udid;
    }

    private String buildHwidKey(final String hwid) {
        return "hwid=" + hwid;
    }

    /**
     * The checks run in order, so a device reported as default counts as a phone even if a later
     * check would also match. Anything unmatched gives INVALID_DEVICE, -1, which is still written
     * into the value.
     */
    private int getDeviceType() {
        if (SystemPropertiesUtil.isDefault()) {
            return DeviceType.PHONE.getValue();
        } else if (SystemPropertiesUtil.isCar()) {
            return DeviceType.CAR.getValue();
        } else if (SystemPropertiesUtil.isTablet()) {
            return DeviceType.TABLET.getValue();
        } else {
            Logger.getInstance().trace("getDevice is invalid");
            return INVALID_DEVICE;
        }
    }

    /**
     * Builds a one-entry map from the composite key to the JSON of an IdsDdsValueBean. Null
     * profilings are skipped, and each remaining tag gets the default privacy level and the phone
     * endpoint as its source. The update time is taken at build time. Returns empty when no
     * configured key matches a stored row, so nothing is written.
     */
    private Optional<Map<String, Object>> buildPhoneTagMap(final String hwid) {
        String[] uriKeys = loadUriKeys();
        Logger.getInstance().debug("uriKeys length : "
                + uriKeys.length + ", contents is:" + Arrays.toString(uriKeys));
        List<UserProfiling> userProfilings = queryKvInfos(uriKeys);
        if (userProfilings == null || userProfilings.isEmpty()) {
            Logger.getInstance().trace("userProfilings are null or empty");
            return Optional.empty();
        }
        List<IdsSyncKvInfo> values = new ArrayList<>(16);
        userProfilings.forEach(profiling -> {
            if (profiling != null) {
                IdsSyncKvInfo kvInfo = new IdsSyncKvInfo();
                kvInfo.setParent(profiling.getParent());
                kvInfo.setLevel(profiling.getLevel());
                kvInfo.setUriKey(profiling.getUriKey());
                kvInfo.setUriValue(profiling.getUriValue());
                kvInfo.setTimestamp(profiling.getTimestamp());
                kvInfo.setPrivacyLevel(Priority.DEFAULT.getValue());
                kvInfo.setSource(SyncEndpoint.PHONE.getValue());
                values.add(kvInfo);
            }
        });
        Logger.getInstance().debug("getMapValue size = " + values.size());
        IdsDdsValueBean info = new IdsDdsValueBean();
        info.setSourceDevice(getDeviceType());
        info.setUpdateTime(System.currentTimeMillis());
        info.setLabel(values);
        info.setHwid(hwid);
        String udid = getUdid();
        info.setUdid(udid);
        String jsonValue = JsonOps.toJson(info);
        String key = buildKey(hwid, udid);
        Map<String, Object> map = new HashMap<>(1);
        map.put(key, jsonValue);
        return Optional.of(map);
    }

    /**
     * Falls back to "0" when the profile id is empty, so the key always has a udid part; devices
     * without an id under one hwid then share the key hwid=…,udid=0.
     */
    private String getUdid() {
        String id = ServiceLocator.get(ConfigFlags.class).getProfile();
        if (TextUtils.isEmpty(id)) {
            return "0";
        }
        return id;
    }

    /**
     * Reads the PHONE_TAG_LABEL array from the config asset. A missing context, a missing asset
     * manager or a read failure yields an empty array, which buildPhoneTagMap then passes to the
     * query as an empty key set.
     */
    private String[] loadUriKeys() {
        Context context = AppInit.getContext();
        if (context == null) {
            return new String[0];
        }
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return new String[0];
        }
        try (final InputStream inputStream = assetManager.open(CONFIG_PATH)) {
            final Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
            JsonArray asJsonArray = jsonObject.get("PHONE_TAG_LABEL").getAsJsonArray();
            return AppUtils.toStringArray(asJsonArray);
        } catch (IOException exception) {
            Logger.getInstance().trace("Sync Phone TAG config exception");
            return new String[0];
        }
    }

    private List<UserProfiling> queryKvInfos(String[] keys) {
        final Predicate2 predicate2 = UriColumns.uriKey.in(keys);
        final List<UserProfiling> values = BeanDbUtils.queryList(
                QueryBuilder.from(UserProfiling.class).where(predicate2));
        return values;
    }

    /**
     * Flattens the read entries by parsing each map value as an IdsDdsValueBean. Values that are
     * empty, unparsable, not from the phone device type or without labels are skipped. Every label
     * of a kept value becomes one CustomUserProfiling carrying that value's hwid and udid, and all
     * of them go to saveKvInfos in a single list.
     */
    private void saveCustomUserProfiling(List<Map<String, Object>> maps) {
        if (null == maps) {
            Logger.getInstance().trace("saveCustomUserProfiling maps is null");
            return;
        }
        List<CustomUserProfiling> list = new ArrayList<>(16);
        for (Map<String, Object> map : maps) {
            if (null == map) {
                continue;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // String.valueOf turns a null value into the text null, so a null value is not
                // caught by the empty check here and reaches the JSON parser.
                String value = String.valueOf(entry.getValue());
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                IdsDdsValueBean ddsValueBean = JsonOps.fromJson(value, IdsDdsValueBean.class);
                if (null == ddsValueBean) {
                    continue;
                }
                if (ddsValueBean.getSourceDevice() != DeviceType.PHONE.getValue()) {
                    Logger.getInstance().error("sourceDevice is invalid");
                    continue;
                }
                List<IdsSyncKvInfo> infos = ddsValueBean.getLabel();
                if (infos == null || infos.isEmpty()) {
                    Logger.getInstance().error("getLabel info null");
                    continue;
                }
                String hwid = ddsValueBean.getHwid();
                String udid = ddsValueBean.getUdid();
                for (IdsSyncKvInfo info : infos) {
                    CustomUserProfiling item = new CustomUserProfiling();
                    item.setHwid(hwid);
                    item.setUdid(udid);
                    item.setParent(info.getParent());
                    item.setLevel(info.getLevel());
                    item.setUriKey(info.getUriKey());
                    item.setUriValue(info.getUriValue());
                    item.setTimestamp(info.getTimestamp());
                    item.setPrivacyLevel(info.getPrivacyLevel());
                    list.add(item);
                }
            }
        }
        saveKvInfos(list);
    }

    private void saveKvInfos(final List<CustomUserProfiling> list) {
        if (null == list || list.size() == 0) {
            Logger.getInstance().error("SyncIdsToDdsImpl list empty");
            return;
        }
        Logger.getInstance().error("SyncIdsToDdsImpl list size = " + list.size());
        // Grouping runs across the values of all devices together. If two devices both send uriKey
        // k, the group for k has two items and neither is saved, while a key sent by just one
        // device is saved or updated.
        Map<String, List<CustomUserProfiling>> map = list.stream()
                .collect(Collectors.groupingBy(CustomUserProfiling::getUriKey));
        List<CustomUserProfiling> infos = new ArrayList<>(16);
        // only keys that occur exactly once are saved
        for (Map.Entry<String, List<CustomUserProfiling>> entry : map.entrySet()) {
            if (entry.getValue().size() == 1) {
                infos.add(entry.getValue().get(0));
                BeanDbUtils.saveOrUpdateBean(entry.getValue().get(0));
            }
        }
        Logger.getInstance().error("SyncIdsToDdsImpl insertOrUpdate success " + infos.size());
    }

    /**
     * syncCarIds service
     */
    @Override
    public void syncCarIds() {
        // Without this flag the method only logs and returns, leaving both the local table and the
        // remote store untouched.
        if (!ServiceLocator.get(ConfigFlags.class).isRecording()) {
            Logger.getInstance().error("SyncIdsToDdsImpl is not car");
            return;
        }
        // With personalization switched off, the remote store is deleted instead of read.
        if (!PersonalizationUtils.isSwitchEnabled()) {
            syncIdsToDds();
            return;
        }
        String hwid = AuthInfo.getUid();
        if (TextUtils.isEmpty(hwid)) {
            return;
        }
        String key = buildHwidKey(hwid);
        // The prefix read covers the entries of every udid stored under this hwid; an empty result
        // saves nothing.
        IdsDdsSyncer.getInstance().syncRead(key)
                .ifPresent(value -> {
                    saveCustomUserProfiling(value);
                });
    }

    /**
     * syncIdsToDds service
     */
    @Override
    public void syncIdsToDds() {
        IdsDdsSyncer.getInstance().clearDb();
    }

    /**
     * sync request phone to get uid function
     *
     * @param callback
     */
    @Override
    public void requestUid(final SyncCallback callback) {
        // The callback gets false when the status code is nonzero, no account came back, or
        // AuthInfo still has no uid; on that path AuthInfo is cleared first. A null callback is
        // allowed and is simply not notified.
        HmsSignInManager.getInstance().signInInBackground(
                (statusCode, signInAccount, intent)->{
                    if (statusCode != 0
                            || signInAccount == null || TextUtils.isEmpty(AuthInfo.getUid())) {
                        Logger.getInstance().trace("SyncIdsToDdsImpl uid fail");
                        AuthInfo.clear();
                        if (null != callback) {
                            callback.onSyncResult(false);
                        }
                    } else {
                        Logger.getInstance().error("SyncIdsToDdsImpl uid success");
                        if (null != callback) {
                            callback.onSyncResult(true);
                        }
                    }
                });
    }

    /**
     * syncPhoneTags service
     */
    @Override
    public void syncPhoneTags() {
        if (!ServiceLocator.get(ConfigFlags.class).isEnabled()) {
            Logger.getInstance().error("SyncIdsToDdsImpl is not cellPhone");
            return;
        }
        // Here the switch state comes from SuggestionSwitchUtils rather than PersonalizationUtils;
        // when it is off, the remote store is deleted instead of written.
        if (!SuggestionSwitchUtils.fetchSwitchFromProvider()) {
            syncIdsToDds();
            return;
        }
        String hwid = AuthInfo.getUid();
        if (TextUtils.isEmpty(hwid)) {
            return;
        }
        // An empty result means no configured tags were found, so nothing is written and the store
        // is never opened.
        Optional<Map<String, Object>> optional = buildPhoneTagMap(hwid);
        if (!optional.isPresent()) {
            return;
        }
        IdsDdsSyncer.getInstance().syncWrite(optional.get());
    }
}
