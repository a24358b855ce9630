package com.huawei.profile.kv;

import android.os.Bundle;

import com.huawei.profile.profile.DeviceProfile;
import com.huawei.profile.profile.ServiceCharacteristicProfile;
import com.huawei.profile.profile.ServiceProfile;

import java.util.List;

/**
 * Base profile operations.
 */
public abstract class BaseProfileOps {

    /**
     * unbind a device
     *
     * @param appID    the id of the app
     * @param deviceID the device id
     * @return true if the operation succeeded
     */
    public abstract boolean unbindDevice(String appID, String deviceID);

    /**
     * update the state of a service
     *
     * @param appID                     the id of the app
     * @param deviceID                  the device id which owns the service
     * @param serviceID                 the service id which you want to update
     * @param serviceCharacterisProfile the new state
     * @return true if the operation succeeded
     */
    public abstract boolean updateServiceState(String appID, String deviceID, String serviceID,
                                               String serviceCharacterisProfile);

    /**
     * remove the state of a service
     *
     * @param appID     the id of the app
     * @param deviceID  the device id which owns the service
     * @param serviceID the service id
     * @return true if the operation succeeded
     */
    public abstract boolean removeServiceState(String appID, String deviceID, String serviceID);

    /**
     * query device profiles
     *
     * @param appID      the id of the app
     * @param onFoundAll boolean option of the query
     * @param deviceID   int option of the query
     * @return list of device profiles
     */
    public abstract List<DeviceProfile> queryDevices(String appID, boolean onFoundAll, int deviceID);

    /**
     * query device profiles matching the given id
     *
     * @param appID         the id of the app
     * @param pid           the id to match
     * @param onFound       boolean option of the query
     * @param deviceProfile int option of the query
     * @return list of device profiles
     */
    public abstract List<DeviceProfile> queryDeviceProfiles(String appID, String pid,
                                                            boolean onFound, int deviceProfile);

    /**
     * query device profiles matching the given type
     *
     * @param appID           the id of the app
     * @param pid             the type to match
     * @param onFound         boolean option of the query
     * @param profileDeviceID int option of the query
     * @return list of device profiles
     */
    public abstract List<DeviceProfile> queryDeviceProfilesByType(String appID, String pid,
                                                                  boolean onFound, int profileDeviceID);

    /**
     * query a service characteristic profile
     *
     * @param appID             the id of the app
     * @param pid               the device id
     * @param serviceToken      the service id
     * @param characteristicSet boolean option of the query
     * @param serviceProfileId  int option of the query
     * @return service characteristic profile
     */
    public abstract ServiceCharacteristicProfile queryCharacteristic(String appID, String pid,
                                                                     String serviceToken, boolean characteristicSet,
                                                                     int serviceProfileId);

    /**
     * query service profiles
     *
     * @param appID            the id of the app
     * @param pid              the device id
     * @param singleSet        boolean option of the query
     * @param serviceProfileId int option of the query
     * @return list of service profiles
     */
    public abstract List<ServiceProfile> queryServices(String appID, String pid, boolean singleSet, int serviceProfileId);

    /**
     * save device profile
     *
     * @param appID         the id of the app
     * @param deviceProfile the device profile to be saved
     * @return true if the <code>DeviceProfile</code> record was saved.
     */
    public abstract boolean saveDeviceProfile(String appID,
                                              DeviceProfile deviceProfile);

    /**
     * save device profile with extra data
     *
     * @param appID         the id of the app
     * @param deviceProfile the device profile to be saved
     * @param extra         the extra data
     * @return true if the <code>DeviceProfile</code> record was saved.
     */
    public abstract boolean saveDeviceProfileWithExtras(String appID,
                                                        DeviceProfile deviceProfile,
                                                        Bundle extra);

    /**
     * save service characteristic profiles
     *
     * @param appID                     the id of the app
     * @param deviceID                  the device id which we want to save
     * @param serviceID                 the service id which we want to save
     * @param serviceCharacterisProfile the service characteristic profile with the detail data
     * @return true if the <code>ServiceCharacteristicProfile</code> record was saved.
     */
    public abstract boolean saveCharacteristic(String appID,
                                               String deviceID,
                                               String serviceID,
                                               ServiceCharacteristicProfile serviceCharacterisProfile);

    /**
     * save service characteristic profiles with extra data
     *
     * @param appID                     the id of the app
     * @param deviceID                  the device id which we want to save
     * @param serviceID                 the service id which we want to save
     * @param serviceCharacterisProfile the service characteristic profile with the detail data
     * @param extra                     the extra data
     * @return true if the <code>ServiceCharacteristicProfile</code> record was saved.
     */
    public abstract boolean saveCharacteristicWithExtras(String appID,
                                                         String deviceID,
                                                         String serviceID,
                                                         ServiceCharacteristicProfile serviceCharacterisProfile,
                                                         Bundle extra);

    /**
     * save service profile
     *
     * @param appID    the id of the app
     * @param deviceID the device id
     * @param service  the service profile
     * @return true if the <code>ServiceProfile</code> record was saved.
     */
    public abstract boolean saveService(String appID, String deviceID, ServiceProfile service);

    /**
     * save service profile with extra data
     *
     * @param appID    the id of the app
     * @param deviceID the device id
     * @param service  the service profile
     * @param extra    the extra data
     * @return true if the <code>ServiceProfile</code> record was saved.
     */
    public abstract boolean saveServiceWithExtras(String appID, String deviceID, ServiceProfile service, Bundle extra);
}
