/*
 * Converts between BirthYearBean and a Gson-mapped form whose "BirthYear" key holds
 * JsonValueSourceBean entries. Both directions map entries one to one and in order, copying value,
 * confidence and source. A round trip therefore keeps every entry, and a null argument gives a
 * null result in either direction.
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
public class BirthYearUp implements ProfileBeanOps<BirthYearBean, BirthYearUp> {
    @Getter
    @Setter
    @SerializedName("BirthYear")
    private List<JsonValueSourceBean> birthYears;

    @Override
    public BirthYearBean reverse(BirthYearUp birthYearUp) {
        // A null argument short-circuits to null instead of failing, so callers must be ready for
        // a null BirthYearBean.
        if (birthYearUp == null) {
            return null;
        }
        BirthYearBean birthYearBean = new BirthYearBean();
        // Each JSON entry becomes exactly one source bean, with value moved into birthYear; for
        // example {value 1990, confidence 0.7, source s} yields birthYear 1990 at 0.7 from s.
        List<BirthYearBean.BirthYearSourceBean> birthYearSourceBeans = LazyStream.from(birthYearUp.getBirthYears()).map(jsonValueSourceBean -> {
            BirthYearBean.BirthYearSourceBean birthYearSourceBean = new BirthYearBean.BirthYearSourceBean();
            birthYearSourceBean.setBirthYear(jsonValueSourceBean.getValue());
            birthYearSourceBean.setConfidence(jsonValueSourceBean.getConfidence());
            birthYearSourceBean.setSource(jsonValueSourceBean.getSource());
            return birthYearSourceBean;
        }).collect();
        birthYearBean.setBirthYearSourceBeans(birthYearSourceBeans);
        return birthYearBean;
    }

    @Override
    public BirthYearUp transform(BirthYearBean birthYearBean) {
        if (birthYearBean == null) {
            return null;
        }
        // This is the inverse of reverse: birthYear goes back into value, while confidence and
        // source are copied unchanged and list order is kept.
        List<JsonValueSourceBean> valueSourceBeans = LazyStream.from(birthYearBean.getBirthYearSourceBeans()).map(birthYearSourceBean -> {
            JsonValueSourceBean jsonValueSourceBean = new JsonValueSourceBean();
            jsonValueSourceBean.setValue(birthYearSourceBean.getBirthYear());
            jsonValueSourceBean.setConfidence(birthYearSourceBean.getConfidence());
            jsonValueSourceBean.setSource(birthYearSourceBean.getSource());
            return jsonValueSourceBean;
        }).collect();
        BirthYearUp birthYearUp = new BirthYearUp();
        birthYearUp.setBirthYears(valueSourceBeans);
        return birthYearUp;
    }
}
