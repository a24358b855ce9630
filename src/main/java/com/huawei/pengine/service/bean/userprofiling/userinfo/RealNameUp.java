package com.huawei.pengine.service.bean.userprofiling.userinfo;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.service.bean.userprofiling.JsonSingleValueBean;
import com.huawei.pengine.util2.Assert;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Converts between RealNameBean and a Gson-mapped form whose "RealNameFromBooking" key holds a
 * single JsonSingleValueBean rather than a list. reverse copies its value and confidence into a
 * new RealNameBean. transform builds a fresh JsonSingleValueBean from the bean's name and
 * confidence and wraps it in a new RealNameUp.
 */
@NoArgsConstructor
public class RealNameUp implements ProfileBeanOps<RealNameBean, RealNameUp> {
    @Getter
    @Setter
    @SerializedName("RealNameFromBooking")
    private JsonSingleValueBean realName;

    @Override
    public RealNameBean reverse(RealNameUp bean) {
        Assert.assertNotNull(bean);
        RealNameBean realNameBean = new RealNameBean();
        // The name and the confidence both come from this one object, so they always describe the
        // same entry.
        JsonSingleValueBean value = bean.getRealName();
        realNameBean.setRealName(value.getValue());
        realNameBean.setConfidence(value.getConfidence());
        return realNameBean;
    }

    @Override
    public RealNameUp transform(RealNameBean bean) {
        Assert.assertNotNull(bean);
        RealNameUp up = new RealNameUp();
        JsonSingleValueBean singleValueBean = new JsonSingleValueBean();
        singleValueBean.setValue(bean.getRealName());
        singleValueBean.setConfidence(bean.getConfidence());
        up.setRealName(singleValueBean);
        return up;
    }
}
