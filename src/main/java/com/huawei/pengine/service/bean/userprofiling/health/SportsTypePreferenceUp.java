/*
 * Maps a SportsTypePreference to and from a list of JsonBean entries serialized under the
 * SportsTypePreference key. Both directions build one new output object per input entry and copy
 * only its values and confidence. Frequency is therefore dropped on transform and left unset on
 * reverse.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;

import java.util.List;

public class SportsTypePreferenceUp implements ProfileBeanOps<SportsTypePreference, SportsTypePreferenceUp> {
    @SerializedName("SportsTypePreference")
    private List<JsonBean> sportsTypePreferences;

    public List<JsonBean> getSportsTypePreferences() {
        return sportsTypePreferences;
    }

    public void setSportsTypePreferences(List<JsonBean> sportsTypePreferences) {
        this.sportsTypePreferences = sportsTypePreferences;
    }

    @Override
    public SportsTypePreference reverse(SportsTypePreferenceUp obj) {
        Assert.assertNotNull(obj);
        SportsTypePreference result = new SportsTypePreference();
        // Each JsonBean becomes a new SportsTypes, and frequency is not set. A transform followed
        // by reverse therefore returns entries with a null frequency even if the source entries
        // had one.
        result.setSportsTypes(
            LazyStream.stream(obj.getSportsTypePreferences()).map(r -> {
                SportsTypePreference.SportsTypes sportsTypes = new SportsTypePreference.SportsTypes();
                sportsTypes.setValues(r.getValues());
                sportsTypes.setConfidence(r.getConfidence());
                return sportsTypes;
            }).toList()
        );

        return result;
    }

    @Override
    public SportsTypePreferenceUp transform(SportsTypePreference obj) {
        Assert.assertNotNull(obj);
        // Frequency has no JsonBean counterpart here, so only values and confidence reach the
        // serialized form. obj must be non-null, which the assertion above checks before any entry
        // is read.
        final List<JsonBean> preferenceList = LazyStream.stream(obj.getSportsTypes()).map(
            r -> {
                JsonBean sportsTypeJsonBean = new JsonBean();
                sportsTypeJsonBean.setValues(r.getValues());
                sportsTypeJsonBean.setConfidence(r.getConfidence());
                return sportsTypeJsonBean;
            }
        ).toList();

        SportsTypePreferenceUp sportsTypePreferenceUp = new SportsTypePreferenceUp();
        sportsTypePreferenceUp.setSportsTypePreferences(preferenceList);
        return sportsTypePreferenceUp;
    }
}
