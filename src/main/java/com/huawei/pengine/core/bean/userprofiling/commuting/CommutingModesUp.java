/*
 * Converts between CommutingModes and its upload form, a list of JsonBean items under the
 * "CommutingMode" key. transform writes each mode's value as a one-element values list with its
 * confidence. It writes an empty list instead when exactly seven modes are blank. reverse reads
 * the first value of each item back into a Mode, along with its confidence.
 */
package com.huawei.pengine.core.bean.userprofiling.commuting;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Collections;
import java.util.List;

/**
 * CommutingModesUp bean class.
 */
public class CommutingModesUp implements ProfileBeanOps<CommutingModes, CommutingModesUp> {
    private static final double CONFIDENCE_0 = 0D;

    private static final long OUTPUT_ITEM_TOTAL_NUMBER = 7L;

    @SerializedName("CommutingMode")
    private List<JsonBean> commutingModes;

    public List<JsonBean> getCommutingModes() {
        return commutingModes;
    }

    public void setCommutingModes(List<JsonBean> commutingModes) {
        this.commutingModes = commutingModes;
    }

    @Override
    public CommutingModes reverse(CommutingModesUp bean) {
        Assert.assertNotNull(bean);

        List<JsonBean> commutingMode = bean.getCommutingModes();
        CommutingModes commutingModes = new CommutingModes();
        List<CommutingModes.Mode> modes = LazyStream.of(commutingMode).map(mode -> {
            CommutingModes.Mode item = new CommutingModes.Mode();
            // Only the first value is read; an item whose values list is empty would throw
            // IndexOutOfBoundsException.
            item.setModeValue(mode.getValues().get(0));
            item.setConfidence(mode.getConfidence());

            return item;
        }).toList();

        commutingModes.setModes(modes);
        return commutingModes;
    }

    @Override
    public CommutingModesUp transform(CommutingModes bean) {
        Assert.assertNotNull(bean);

        CommutingModesUp commutingModesUp = new CommutingModesUp();

        // Counts the modes whose confidence is exactly 0 and whose value is empty; the output is
        // emptied only when that count equals 7. Seven such modes give an empty list, while six
        // blank modes plus one with confidence 0.4 give all seven modes mapped, blanks included.
        boolean allNone = LazyStream.of(bean.getModes())
            .filter(mode -> mode.getConfidence() == CONFIDENCE_0 && "".equals(mode.getModeValue()))
            .count() == OUTPUT_ITEM_TOTAL_NUMBER;
        if (allNone) {
            commutingModesUp.setCommutingModes(Collections.emptyList());
        } else {
            List<JsonBean> modes = LazyStream.of(bean.getModes())
                .map(mode -> {
                    JsonBean jsonBean = new JsonBean();
                    // singletonList fixes each values list at exactly one element.
                    jsonBean.setValues(Collections.singletonList(mode.getModeValue()));
                    jsonBean.setConfidence(mode.getConfidence());
                    return jsonBean;
                })
                .toList();

            commutingModesUp.setCommutingModes(modes);
        }

        return commutingModesUp;
    }
}
