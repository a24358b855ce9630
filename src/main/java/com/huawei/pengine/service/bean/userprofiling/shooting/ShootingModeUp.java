/*
 * Converts between a single ShootingMode and a Gson-mapped form whose "ShootingMode" key holds a
 * list of JsonBean entries. reverse expands every value of every entry into a ShootingMode
 * carrying that entry's confidence, then returns just the first one. transform does the opposite,
 * wrapping the one mode into a list with one entry that holds one value.
 */
package com.huawei.pengine.service.bean.userprofiling.shooting;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class ShootingModeUp implements ProfileBeanOps<ShootingMode, ShootingModeUp> {
    @Setter
    @Getter
    @SerializedName("ShootingMode")
    private List<JsonBean> shootingModes;

    @Override
    public ShootingMode reverse(ShootingModeUp bean) {
        Assert.assertNotNull(bean);
        List<JsonBean> shootingContents = bean.getShootingModes();
        // Example: entries [x, y] at 0.9 and [z] at 0.4 expand to x/0.9, y/0.9 and z/0.4, and
        // reverse then returns x/0.9.
        List<ShootingMode> contents = LazyStream.from(shootingContents).flatMap(sharedTrips -> LazyStream.from(sharedTrips.getValues()).map(value -> {
            ShootingMode shootingContent = new ShootingMode();
            shootingContent.setTopShootingMode(value);
            shootingContent.setConfidence(sharedTrips.getConfidence());
            return shootingContent;
        })).collect();
        // only the first mode is kept
        return contents.isEmpty() ? null : contents.get(0);
    }

    @Override
    public ShootingModeUp transform(ShootingMode shootingMode) {
        Assert.assertNotNull(shootingMode);
        ShootingModeUp shootingModeUp = new ShootingModeUp();
        // The mode is wrapped in a singleton list so that the same map-and-collect step yields a
        // list with exactly one JsonBean, whose values hold only the top mode name.
        List<JsonBean> jsonBeans = LazyStream.from(Collections.singletonList(shootingMode)).map(mode -> {
            JsonBean jsonBean = new JsonBean();
            jsonBean.setValues(Collections.singletonList(mode.getTopShootingMode()));
            jsonBean.setConfidence(mode.getConfidence());
            return jsonBean;
        }).collect();
        shootingModeUp.setShootingModes(jsonBeans);
        return shootingModeUp;
    }
}
