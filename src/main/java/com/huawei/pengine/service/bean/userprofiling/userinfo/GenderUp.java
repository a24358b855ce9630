/*
 * Converts between GenderBean and a Gson-mapped form whose "Gender" key holds JsonValueSourceBean
 * entries. Both directions map entries one to one and in order, copying value, confidence and
 * source, so a round trip keeps every entry. A null argument returns null in either direction
 * instead of being asserted non-null.
 */
package com.huawei.pengine.service.bean.userprofiling.userinfo;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.service.bean.userprofiling.JsonValueSourceBean;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class GenderUp implements ProfileBeanOps<GenderBean, GenderUp> {
    @Getter
    @Setter
    @SerializedName("Gender")
    private List<JsonValueSourceBean> genders;

    @Override
    public GenderBean reverse(GenderUp genderUp) {
        // A null argument short-circuits to null, so callers must be ready for a null GenderBean.
        if (genderUp == null) {
            return null;
        }
        GenderBean genderBean = new GenderBean();
        // Each JSON entry becomes exactly one source bean, with value moved into gender; for
        // example {value g, confidence 0.6, source s} yields gender g at 0.6 from s.
        List<GenderBean.GenderSourceBean> genderSourceBeans = LazyStream.from(genderUp.getGenders()).map(jsonValueSourceBean -> {
            GenderBean.GenderSourceBean genderSourceBean = new GenderBean.GenderSourceBean();
            genderSourceBean.setGender(jsonValueSourceBean.getValue());
            genderSourceBean.setConfidence(jsonValueSourceBean.getConfidence());
            genderSourceBean.setSource(jsonValueSourceBean.getSource());
            return genderSourceBean;
        }).collect();
        genderBean.setGenderSourceBeans(genderSourceBeans);
        return genderBean;
    }

    @Override
    public GenderUp transform(GenderBean genderBean) {
        if (genderBean == null) {
            return null;
        }
        // This is the inverse of reverse: gender goes back into value, while confidence and source
        // are copied unchanged and list order is kept.
        List<JsonValueSourceBean> valueSourceBeans = LazyStream.from(genderBean.getGenderSourceBeans()).map(genderSourceBean -> {
            JsonValueSourceBean jsonValueSourceBean = new JsonValueSourceBean();
            jsonValueSourceBean.setValue(genderSourceBean.getGender());
            jsonValueSourceBean.setConfidence(genderSourceBean.getConfidence());
            jsonValueSourceBean.setSource(genderSourceBean.getSource());
            return jsonValueSourceBean;
        }).collect();
        GenderUp up = new GenderUp();
        up.setGenders(valueSourceBeans);
        return up;
    }
}
