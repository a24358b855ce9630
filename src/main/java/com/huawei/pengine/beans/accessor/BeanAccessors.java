/*
 * Holds one Reflector instance per bean class, filled once in the static initializer and handed
 * out by getAccessors. BeansInitializer passes this map to DefaultAccessorProvider.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.dict.AppTrustListBean;
import com.huawei.pengine.beans.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.beans.bean.dict.HealthAppBean;
import com.huawei.pengine.beans.bean.dict.MorningAppTypeBean;
import com.huawei.pengine.beans.bean.dict.PpsAppBlackListBean;
import com.huawei.pengine.beans.bean.dict.PreferredDeviceWhitelistAppBean;
import com.huawei.pengine.beans.bean.dict.RecommendAppDictBean;
import com.huawei.pengine.beans.bean.dict.SystemAppBlacklistBean;
import com.huawei.pengine.beans.bean.userprofiling.AuthorityBean;
import com.huawei.pengine.access.Reflector;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each bean class to its property accessor.
 *
 */
public final class BeanAccessors {

    /**
     * Keyed by the exact Class object, so a lookup with a subclass of a registered bean finds no
     * accessor.
     */
    private static final Map<Class, Reflector> ACCESSORS = new HashMap<>();

    static {
        // Nine beans are registered, and each bean that has a table in TableDefinitions has an
        // entry here.
        ACCESSORS.put(SystemAppBlacklistBean.class, new SystemAppBlacklistAccessor());

        ACCESSORS.put(AppTrustListBean.class, new AppTrustListAccessor());

        ACCESSORS.put(MorningAppTypeBean.class, new MorningAppTypeAccessor());

        ACCESSORS.put(RecommendAppDictBean.class, new RecommendAppDictAccessor());

        ACCESSORS.put(PpsAppBlackListBean.class, new PpsAppBlackListAccessor());

        ACCESSORS.put(CommuteAppTypeDicBean.class, new CommuteAppTypeDicAccessor());

        ACCESSORS.put(PreferredDeviceWhitelistAppBean.class, new PreferredDeviceWhitelistAppAccessor());

        ACCESSORS.put(HealthAppBean.class, new HealthAppAccessor());

        ACCESSORS.put(AuthorityBean.class, new AuthorityAccessor());
    }

    /**
     * Returns the map itself, not a copy, so any change a caller makes is seen by every other
     * holder of it.
     */
    public static final Map<Class, Reflector> getAccessors() {
        return ACCESSORS;
    }

}
