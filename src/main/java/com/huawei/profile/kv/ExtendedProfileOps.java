package com.huawei.profile.kv;

import android.content.ComponentName;
import android.os.Bundle;

import com.huawei.profile.profile.DeviceProfile;
import com.huawei.profile.profile.DeviceProfileEx;
import com.huawei.profile.profile.ProfileException;
import com.huawei.profile.profile.ServiceCharacteristicProfile;
import com.huawei.profile.profile.ServiceProfile;
import com.huawei.profile.profile.SyncMode;
import com.huawei.profile.service.ProfileCallback;
import com.huawei.profile.service.ProfileListener;
import com.huawei.profile.service.SyncCallback;
import com.huawei.profile.service.SyncListener;
import com.huawei.profile.subscription.deviceinfo.SubscribeInfo;
import com.huawei.profile.subscription.event.EventInfo;

import java.util.List;

/**
 * Extended profile operations.
 */
public abstract class ExtendedProfileOps extends BaseProfileOps {

    /**
     * query extended device profiles
     */
    public abstract List<DeviceProfileEx> queryDeviceProfileExList(String appID,
                                                                   boolean whatever,
                                                                   int serviceIdList,
                                                                   Bundle extra);

    /**
     * get the extended device profile matching the given ids
     */
    public abstract DeviceProfileEx getDeviceProfileEx(String appID, List<String> pid, List<String> serviceIdList);

    /**
     * get a service characteristic profile with extra data
     */
    public abstract ServiceCharacteristicProfile getCharacteristicProfile(String appID, String pid,
                                                                          String serviceToken,
                                                                          boolean characteristicSet,
                                                                          int serviceProfileId, Bundle extra);

    /**
     * get service profiles with extra data
     */
    public abstract List<ServiceProfile> getServiceProfiles(String appID, String pid,
                                                            boolean singSet, int serviceProfileId,
                                                            Bundle extra) throws ProfileException;

    /**
     * register an extended device profile
     */
    public abstract boolean registerDeviceProfileEx(String appID, DeviceProfileEx deviceProfile,
                                                    ProfileListener listener);

    /**
     * update a device profile
     */
    public abstract boolean updateDeviceProfile(String appID, DeviceProfile deviceProfile);

    /**
     * list device profiles with extra data
     */
    public abstract List<DeviceProfile> listDeviceProfiles(String appID, int flag, Bundle extra);

    /**
     * enable or disable the profile
     */
    public abstract boolean setEnabled(String appID, boolean isEnable);

    /**
     * run a query
     */
    public abstract Bundle callQuery(String appID, int devices, Bundle extra);

    /**
     * subscribe to device information
     */
    public abstract Bundle subscribe(String appID,
                                     List<SubscribeInfo> deviceIdList,
                                     ComponentName mContext,
                                     Bundle mSubscribeInfoLs);

    /**
     * publish events
     */
    public abstract String publishEvent(String appID, List<EventInfo> deviceproperties,
                                        ComponentName extra, String grandParam);

    /**
     * sync profiles of several devices
     */
    public abstract boolean syncProfiles(String appID, List<String> parameters,
                                         SyncMode pm, SyncListener proxy, Bundle extra);

    /**
     * sync the profile of one device
     */
    public abstract boolean syncProfile(String appID, String parameters,
                                        SyncMode pm, SyncCallback storageCallbackList,
                                        Bundle extra);

    /**
     * query a status
     */
    public abstract Bundle queryStatus(String appID, int deviceID, Bundle extra);

    /**
     * unsubscribe from device information
     */
    public abstract Bundle unsubscribe(String appID,
                                       List<SubscribeInfo> deviceproperties,
                                       ComponentName mContext,
                                       Bundle mSubscribeInfoLs);

    /**
     * report events
     */
    public abstract String reportEvent(String appID, List<EventInfo> grandParams,
                                       ComponentName extra, String grandParam);

    /**
     * notify device profiles
     */
    public abstract Bundle notifyDeviceProfiles(String appID, List<DeviceProfile> deviceProfiles,
                                                int retCode, Bundle extra);

    /**
     * handle device profiles
     */
    public abstract Bundle handleDeviceProfiles(String appID, List<DeviceProfile> deviceProfiles,
                                                int retCode, Bundle extra);

    /**
     * handle service ids
     */
    public abstract Bundle handleServiceIds(String appID, List<String> serviceIds,
                                            int retCode, Bundle extra);

    /**
     * handle a query
     */
    public abstract Bundle handleQuery(String appID, int deviceIdentity, Bundle extra);

    /**
     * delete a device profile
     */
    public abstract boolean deleteProfile(String appID, String deviceID);

    /**
     * delete a service profile
     */
    public abstract boolean deleteServiceProfile(String appID, String deviceID, String serviceID);

    /**
     * handle a setting
     */
    public abstract Bundle handleSetting(String appID, String deviceID,
                                         List<String> devices, boolean retCode, Bundle extra);

    /**
     * register a callback
     */
    public abstract boolean registerCallback(String appID, boolean onFoundAll,
                                             String serviceID, ProfileCallback onFound, Bundle extra);

    /**
     * list device profiles by type
     */
    public abstract List<DeviceProfile> listProfilesByType(String appID, boolean onFound, int deviceID, Bundle extra);

    /**
     * query extended device profiles by ids
     */
    public abstract List<DeviceProfileEx> queryDeviceProfileExByIds(String appID, List<String> deviceIdList,
                                                                    boolean singSet, int serviceProfileId,
                                                                    Bundle extra);

    /**
     * query extended device profiles by types
     */
    public abstract List<DeviceProfileEx> queryDeviceProfileExByTypes(String appID,
                                                                      List<String> serviceTokens,
                                                                      boolean singSet,
                                                                      int serviceProfileId, Bundle extra);

    /**
     * find device profiles
     */
    public abstract List<DeviceProfile> findDeviceProfiles(String appID, String deviceIdentity);

    /**
     * find device profiles by ids
     */
    public abstract List<DeviceProfile> findDeviceProfilesByIds(String appID, String serviceIdList,
                                                                List<String> serviceProfile);
}
