/*
 * Stateless singleton Function that HomeBssidPreference passes to JsonOps.toJson.
 */
package com.huawei.pengine.core.bean.userprofiling.userinfo.homebssidpreference;

import java.util.function.Function;

/**
 * Hands the given preference back unchanged.
 */
public final class PreferenceIdentity implements Function {
    public static final PreferenceIdentity INSTANCE = new PreferenceIdentity();

    private PreferenceIdentity() {
    }

    @Override
    public final Object apply(Object o) {
        // The Function is raw, so any argument that is not a HomeBssidPreference fails this cast
        // with ClassCastException.
        HomeBssidPreference homeBssidPreference = (HomeBssidPreference) o;
        return homeBssidPreference;
    }
}
