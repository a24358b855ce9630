/*
 * Implements every abstract method of ExtendedProfileOps and BaseProfileOps with a fixed answer
 * that ignores all arguments and touches no state. Queries return an empty list or null, Bundle
 * operations return Bundle.EMPTY, and save, update, delete, register and sync operations return
 * false. The two event methods return a fixed JSON string. Because nothing is stored, a value
 * saved or registered through one call is never visible to another, and callers must handle both
 * null and empty results, since which one comes back depends on the method.
 */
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

import java.util.Collections;
import java.util.List;

/**
 * Default profile service that returns empty results.
 */
public class DefaultProfileService extends ExtendedProfileOps {
    /**
     * The result is Collections.emptyList(), an immutable list, so a caller that adds to it gets
     * UnsupportedOperationException; the same holds for every method here that returns an empty
     * list.
     */
    @Override
    public List<DeviceProfileEx> queryDeviceProfileExList(String appID, boolean whatever, int serviceIdList, Bundle extra) {
        return Collections.emptyList();
    }

    /**
     * Declares ProfileException to match the abstract signature, yet never throws it.
     */
    @Override
    public List<ServiceProfile> getServiceProfiles(String appID, String pid, boolean singSet, int serviceProfileId, Bundle extra) throws ProfileException {
        return Collections.emptyList();
    }

    @Override
    public List<DeviceProfile> listDeviceProfiles(String appID, int flag, Bundle extra) {
        return Collections.emptyList();
    }

    /**
     * Bundle.EMPTY is one shared instance rather than a new Bundle, so a caller that wants to add
     * keys to the result must build its own Bundle first; every Bundle-returning method here
     * returns that same instance.
     */
    @Override
    public Bundle callQuery(String appID, int devices, Bundle extra) {
        return Bundle.EMPTY;
    }

    /**
     * No subscription is recorded, so the given ComponentName is never contacted and a later
     * unsubscribe has nothing to undo.
     */
    @Override
    public Bundle subscribe(String appID, List<SubscribeInfo> deviceIdList, ComponentName mContext, Bundle mSubscribeInfoLs) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle queryStatus(String appID, int deviceID, Bundle extra) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle unsubscribe(String appID, List<SubscribeInfo> deviceproperties, ComponentName mContext, Bundle mSubscribeInfoLs) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle notifyDeviceProfiles(String appID, List<DeviceProfile> deviceProfiles, int retCode, Bundle extra) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle handleDeviceProfiles(String appID, List<DeviceProfile> deviceProfiles, int retCode, Bundle extra) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle handleServiceIds(String appID, List<String> serviceIds, int retCode, Bundle extra) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle handleQuery(String appID, int deviceIdentity, Bundle extra) {
        return Bundle.EMPTY;
    }

    @Override
    public Bundle handleSetting(String appID, String deviceID, List<String> devices, boolean retCode, Bundle extra) {
        return Bundle.EMPTY;
    }

    @Override
    public List<DeviceProfileEx> queryDeviceProfileExByIds(String appID, List<String> deviceIdList, boolean singSet, int serviceProfileId, Bundle extra) {
        return Collections.emptyList();
    }

    @Override
    public List<DeviceProfileEx> queryDeviceProfileExByTypes(String appID, List<String> serviceTokens, boolean singSet, int serviceProfileId, Bundle extra) {
        return Collections.emptyList();
    }

    @Override
    public List<DeviceProfile> findDeviceProfiles(String appID, String deviceIdentity) {
        return Collections.emptyList();
    }

    @Override
    public List<DeviceProfile> findDeviceProfilesByIds(String appID, String serviceIdList, List<String> serviceProfile) {
        return Collections.emptyList();
    }

    /**
     * Returns null, not an empty object, so callers must null-check before reading the profile;
     * getCharacteristicProfile and queryCharacteristic behave the same way.
     */
    @Override
    public DeviceProfileEx getDeviceProfileEx(String appID, List<String> pid, List<String> serviceIdList) {
        return null;
    }

    @Override
    public ServiceCharacteristicProfile getCharacteristicProfile(String appID, String pid, String serviceToken, boolean characteristicSet, int serviceProfileId, Bundle extra) {
        return null;
    }

    /**
     * The listener is not kept, so it is never called back, and false tells the caller that
     * registration did not happen.
     */
    @Override
    public boolean registerDeviceProfileEx(String appID, DeviceProfileEx deviceProfile, ProfileListener listener) {
        return false;
    }

    @Override
    public boolean updateDeviceProfile(String appID, DeviceProfile deviceProfile) {
        return false;
    }

    @Override
    public boolean setEnabled(String appID, boolean isEnable) {
        return false;
    }

    /**
     * Returns the same fixed JSON text with retCode set to 1 on every call rather than null;
     * reportEvent returns an identical string, so a caller parsing either result finds the same
     * key and value.
     */
    @Override
    public String publishEvent(String appID, List<EventInfo> deviceproperties, ComponentName extra, String grandParam) {
        return "{\"retCode\":1}";
    }

    /**
     * No sync is started, so neither the SyncListener here nor the SyncCallback in syncProfile is
     * ever invoked.
     */
    @Override
    public boolean syncProfiles(String appID, List<String> parameters, SyncMode pm, SyncListener proxy, Bundle extra) {
        return false;
    }

    @Override
    public boolean syncProfile(String appID, String parameters, SyncMode pm, SyncCallback storageCallbackList, Bundle extra) {
        return false;
    }

    @Override
    public String reportEvent(String appID, List<EventInfo> grandParams, ComponentName extra, String grandParam) {
        return "{\"retCode\":1}";
    }

    @Override
    public boolean unbindDevice(String appID, String deviceID) {
        return false;
    }

    @Override
    public boolean updateServiceState(String appID, String deviceID, String serviceID, String serviceCharacterisProfile) {
        return false;
    }

    @Override
    public boolean removeServiceState(String appID, String deviceID, String serviceID) {
        return false;
    }

    /**
     * Unlike listDeviceProfiles and findDeviceProfiles, which return an empty list, this returns
     * null, as do queryDeviceProfiles, queryDeviceProfilesByType, queryServices and
     * listProfilesByType; iterating the result without a null check throws NullPointerException.
     */
    @Override
    public List<DeviceProfile> queryDevices(String appID, boolean onFoundAll, int deviceID) {
        return null;
    }

    @Override
    public List<DeviceProfile> queryDeviceProfiles(String appID, String pid, boolean onFound, int deviceProfile) {
        return null;
    }

    @Override
    public List<DeviceProfile> queryDeviceProfilesByType(String appID, String pid, boolean onFound, int profileDeviceID) {
        return null;
    }

    @Override
    public ServiceCharacteristicProfile queryCharacteristic(String appID, String pid, String serviceToken, boolean characteristicSet, int serviceProfileId) {
        return null;
    }

    @Override
    public List<ServiceProfile> queryServices(String appID, String pid, boolean singleSet, int serviceProfileId) {
        return null;
    }

    /**
     * All six save methods return false, so a caller sees every save as not done, whether or not
     * extras are given.
     */
    @Override
    public boolean saveDeviceProfile(String appID, DeviceProfile deviceProfile) {
        return false;
    }

    @Override
    public boolean saveDeviceProfileWithExtras(String appID, DeviceProfile deviceProfile, Bundle extra) {
        return false;
    }

    @Override
    public boolean saveCharacteristic(String appID, String deviceID, String serviceID, ServiceCharacteristicProfile serviceCharacterisProfile) {
        return false;
    }

    @Override
    public boolean saveCharacteristicWithExtras(String appID, String deviceID, String serviceID, ServiceCharacteristicProfile serviceCharacterisProfile, Bundle extra) {
        return false;
    }

    @Override
    public boolean saveService(String appID, String deviceID, ServiceProfile serviceProfile) {
        return false;
    }

    @Override
    public boolean saveServiceWithExtras(String appID, String deviceID, ServiceProfile serviceProfile, Bundle extra) {
        return false;
    }

    /**
     * Nothing is stored, so the delete and remove methods report false even for an id the caller
     * saved earlier.
     */
    @Override
    public boolean deleteProfile(String appID, String deviceID) {
        return false;
    }

    @Override
    public boolean deleteServiceProfile(String appID, String deviceID, String serviceID) {
        return false;
    }

    /**
     * The ProfileCallback is not kept and is never invoked, and false reports that nothing was
     * registered.
     */
    @Override
    public boolean registerCallback(String appID, boolean onFoundAll, String serviceID, ProfileCallback onFound, Bundle extra) {
        return false;
    }

    /**
     * Returns null like the BaseProfileOps list queries, although it takes an extra Bundle like
     * the extended methods that return an empty list.
     */
    @Override
    public List<DeviceProfile> listProfilesByType(String appID, boolean onFound, int deviceID, Bundle extra) {
        return null;
    }
}
