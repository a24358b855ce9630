/*
 * Converts between the ShootingContent model and a Gson-mapped form whose "ShootingContent" key
 * holds a list of JsonBean entries, each entry being a list of values that share one confidence.
 * reverse flattens those entries into one Content per value. transform writes each Content back as
 * its own single-value JsonBean, so a round trip keeps every value and confidence but not how
 * values were grouped.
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
public class ShootingContentUp implements ProfileBeanOps<ShootingContent, ShootingContentUp> {
    /**
     * This is the field Gson reads and writes; reverse reads it from its argument and transform
     * fills it on a new instance, never on this one.
     */
    @Setter
    @Getter
    @SerializedName("ShootingContent")
    private List<JsonBean> shootingContents;

    @Override
    public ShootingContent reverse(ShootingContentUp bean) {
        // The argument must be non-null, and it is checked before its list is read.
        Assert.assertNotNull(bean);
        List<JsonBean> shootingContents = bean.getShootingContents();
        ShootingContent shootingContent = new ShootingContent();
        // every value of every bean becomes its own content entry with the bean's confidence
        List<ShootingContent.Content> contents = LazyStream.from(shootingContents).flatMap(sharedTrips -> LazyStream.from(sharedTrips.getValues()).map(value -> {
            ShootingContent.Content content = new ShootingContent.Content();
            content.setCont(value);
            content.setConfidence(sharedTrips.getConfidence());
            return content;
        })).collect();
        // Example: entries [a, b] at 0.8 and [c] at 0.5 give three contents, a/0.8, b/0.8 and
        // c/0.5, in that order.
        shootingContent.setContents(contents);
        return shootingContent;
    }

    @Override
    public ShootingContentUp transform(ShootingContent content) {
        Assert.assertNotNull(content);
        ShootingContentUp contentUp = new ShootingContentUp();
        List<JsonBean> shootingContents = LazyStream.from(content.getContents()).map(cont -> {
            JsonBean jsonBean = new JsonBean();
            // Each Content becomes its own JsonBean with a one-element values list, so values that
            // reverse flattened out of one shared entry are not regrouped.
            jsonBean.setValues(Collections.singletonList(cont.getCont()));
            jsonBean.setConfidence(cont.getConfidence());
            return jsonBean;
        }).collect();
        contentUp.setShootingContents(shootingContents);
        return contentUp;
    }
}
