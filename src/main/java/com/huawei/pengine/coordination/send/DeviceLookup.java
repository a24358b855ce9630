package com.huawei.pengine.coordination.send;

import com.huawei.pengine.coordination.sysprofile.SysProfileWrapper;
import com.huawei.pengine.util2.StringUtils;

import java.util.Optional;

/**
 * Query device.
 */
public class DeviceLookup {
    /**
     * Static-only lookup; no instances.
     */
    private DeviceLookup() {
    }

    /**
     * Get device type by device id.
     *
     * @param devId device id
     * @return device type
     */
    public static Optional<String> lookup(String devId) {
        // Device id is the key and device type the value in the profile mapping.
        return SysProfileWrapper.getInstance().getValueByKey(devId);
    }

    /**
     * Refresh devices and get device id by device type.
     *
     * @param devType device type
     * @return device id
     */
    public static Optional<String> refreshAndLookup(String devType) {
        // A blank type returns empty before any refresh happens.
        if (StringUtils.isNullOrBlank(devType)) {
            return Optional.empty();
        }
        // Refresh before lookup so a newly discovered device can be found.
        SysProfileWrapper.getInstance().refreshDevices();
        return SysProfileWrapper.getInstance().getKeyByValue(devType);
    }
}
