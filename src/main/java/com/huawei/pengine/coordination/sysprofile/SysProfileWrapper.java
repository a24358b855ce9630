/*
 * Turns device profiles into DeviceInfo entries and caches them as a map from profile id to net
 * id. getOnlineDevices fetches profiles through f.v(...).B and keeps what toDeviceInfos returns.
 * toDeviceInfos drops the profile whose id equals the local product model, any profile without a
 * devNetId, and any whose trust group type is not 1. refreshDevices stores the result in
 * profileMap, which getValueByKey and getKeyByValue read in either direction; entries are added or
 * overwritten but never removed.
 */
package com.huawei.pengine.coordination.sysprofile;

import android.os.Bundle;

import device.profile.api.f;

import com.google.gson.JsonParser;
import com.huawei.pengine.coordination.data.DeviceInfo;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.coordination.util.DeviceInfoUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.profile.profile.DeviceProfile;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class SysProfileWrapper {
    private static final String DEV_NET_ID_KEY = "devNetId";

    private Map<String, String> profileMap;

    public SysProfileWrapper() {
        profileMap = CollectionUtil.emptyMap();
    }

    public static SysProfileWrapper getInstance() {
        return SysProfileWrapper.SingletonHolder.INSTANCE;
    }

    /**
     * Excludes the profile whose id equals this device's product model, and any profile lacking a
     * devNetId.
     */
    private boolean hasNetId(final DeviceProfile profile) {
        return !profile.getId().equals(DeviceInfoUtil.getProductModel())
                && profile.L3().get(DEV_NET_ID_KEY) != null;
    }

    private boolean isGroupTypeOne(final DeviceProfile profile) {
        if (profile.L3().get("trustGroupInfo") instanceof String) {
            String trustGroupInfo = (String) profile.L3().get("trustGroupInfo");
            // Reads groupType from the first element of a JSON array; for example
            // [{"groupType":1}] passes. Malformed JSON, a non-array or an empty array throws, and
            // the exception leaves toDeviceInfos.
            int groupType = new JsonParser().parse(trustGroupInfo).getAsJsonArray().get(0).getAsJsonObject()
                    .get("groupType").getAsInt();
            return groupType == 1;
        }
        return false;
    }

    private boolean isValidDevice(final DeviceProfile deviceProfile) {
        return hasNetId(deviceProfile) && isGroupTypeOne(deviceProfile);
    }

    private void cacheDevice(final DeviceInfo deviceInfo) {
        // A null name is stored as the string "null", and a repeated id overwrites the earlier
        // entry.
        profileMap.put(deviceInfo.getDevId(), String.valueOf(deviceInfo.getDevName()));
    }

    public List<DeviceInfo> toDeviceInfos(final List<DeviceProfile> profiles) {
        if (profiles == null || profiles.isEmpty()) {
            return Collections.emptyList();
        }
        return profiles.stream()
                .filter(this::isValidDevice)
                .map(profile -> {
                    final DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setDevId(profile.getId());
                    deviceInfo.setDevType(profile.getType());
                    // devName holds the net id, which is what getKeyByValue later matches against.
                    deviceInfo.setDevName(String.valueOf(profile.L3().get(DEV_NET_ID_KEY)));
                    return deviceInfo;
                })
                .collect(Collectors.toList());
    }

    public Optional<String> getValueByKey(final String key) {
        if (StringUtils.isNullOrBlank(key)) {
            return Optional.empty();
        }
        return Optional.ofNullable(profileMap.get(key));
    }

    public List<DeviceInfo> getOnlineDevices() {
        Logger.getInstance().debug("SysProfileWrapper: getOnlineDevices start");
        final List<DeviceInfo> res = CollectionUtil.emptyList();

        final List<DeviceProfile> profiles = f.v(DeviceCoordinationUtil.getAppContext())
                .B(service -> service.d(8, new Bundle()));
        // A null profile list yields an empty result.
        if (profiles != null) {
            res.addAll(toDeviceInfos(profiles));
        }
        Logger.getInstance().debug("end getOnlineDevices, device size is " + res.size());
        return res;
    }

    public Optional<String> getKeyByValue(final String value) {
        if (StringUtils.isNullOrBlank(value)) {
            return Optional.empty();
        }
        // Linear scan; if several ids share the same net id, the first one in map iteration order
        // wins.
        for (Map.Entry<String, String> entry : profileMap.entrySet()) {
            if (value.equals(entry.getValue())) {
                return Optional.ofNullable(entry.getKey());
            }
        }
        return Optional.empty();
    }

    public void refreshDevices() {
        cacheDevices(getOnlineDevices());
    }

    public void cacheDevices(final List<DeviceInfo> deviceInfos) {
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return;
        }
        deviceInfos.forEach(this::cacheDevice);
    }

    private static class SingletonHolder {
        private static final SysProfileWrapper INSTANCE = new SysProfileWrapper();

        private SingletonHolder() {
        }
    }
}
