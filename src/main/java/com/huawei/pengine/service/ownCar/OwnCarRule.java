/*
 * Merges the license-based and Bluetooth-based intermediate records into the final "OwnCar" user
 * profile. If either record exists, ownCar becomes true. The license confidence is taken first,
 * and the Bluetooth confidence replaces it only when higher. When neither record exists, the
 * profile is saved with a null value.
 */
package com.huawei.pengine.service.ownCar;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.service.bean.userprofiling.car.OwnCarUp;

@JobInfo(group = "OwnCar", name = "OwnCarRule")
public class OwnCarRule implements WriteListener {

    private static final double DEFAULT_CONFIDENCE = 0;

    /**
     * Writes a profile row at level "3" under parent "car" with key "OwnCar", stamped with the
     * current time.
     */
    private void saveResult(String uriValue) {
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel(String.valueOf(3));
        userProfiling.setParent("car");
        userProfiling.setUriKey("OwnCar");
        userProfiling.setUriValue(uriValue);
        userProfiling.setTimestamp(DateUtils.now());
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        OwnCarUp.OwnCarBean ownCarBean = new OwnCarUp.OwnCarBean();
        ownCarBean.setOwnCar(false);
        ownCarBean.setConfidence(DEFAULT_CONFIDENCE);
        // The license confidence is taken as-is. Example: license 0.6 and Bluetooth 0.88 give
        // 0.88, while license 0.95 and Bluetooth 0.7 keep 0.95.
        LicenseOwnCarRule.findLatestOwnCar().ifPresent((bean) -> {
            ownCarBean.setOwnCar(true);
            ownCarBean.setConfidence(bean.getConfidence());
        });
        BluetoothOwnCarRule.findLatestOwnCar().ifPresent(bluetoothComp -> {
            ownCarBean.setOwnCar(true);
            if (bluetoothComp.getConfidence() > ownCarBean.getConfidence()) {
                ownCarBean.setConfidence(bluetoothComp.getConfidence());
            }
        });
        // With neither record present, a null value is still saved rather than skipping the write.
        if (!ownCarBean.isOwnCar()) {
            saveResult(null);
            return;
        }
        OwnCarUp ownCarUp = new OwnCarUp();
        ownCarUp.setOwnCarBean(ownCarBean);
        saveResult(JsonOps.toJson(ownCarUp));
    }
}
