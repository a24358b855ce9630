/*
 * Gives string-keyed access to the six properties of a MidHomeBssidPreferenceBean through the
 * Reflector interface: three text properties plus timestamp, dataType and id. setField and
 * getField dispatch through matching chains of exact key comparisons to the bean's setters and
 * getters. loadClass reports each property's type, and newInstance makes an empty bean. Any
 * unknown key makes the keyed methods throw UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeBssidPreferenceBean;
import com.huawei.pengine.util2.UtilException;

/**
 * MidHomeBssidPreferenceBean的property操作类
 *
 */
public final class MidHomeBssidPreferenceAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // The three Json-named properties are handled as plain Strings. Nothing here parses or
        // validates their content, so any text is passed to the setter as given.
        if ("bssidSummaryJson".equals(key)) {
            ((MidHomeBssidPreferenceBean) bean).setBssidSummaryJson((String) value);
        } else if ("lastDeepSleepEventJson".equals(key)) {
            ((MidHomeBssidPreferenceBean) bean).setLastDeepSleepEventJson((String) value);
        } else if ("lastWifiStateEventJson".equals(key)) {
            ((MidHomeBssidPreferenceBean) bean).setLastWifiStateEventJson((String) value);
        } else if ("timestamp".equals(key)) {
            ((MidHomeBssidPreferenceBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidHomeBssidPreferenceBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidHomeBssidPreferenceBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        // All six keys map to reference types, either String or the Long wrapper, so no result of
        // this method is a primitive class.
        if ("bssidSummaryJson".equals(key)) {
            return String.class;
        } else if ("lastDeepSleepEventJson".equals(key)) {
            return String.class;
        } else if ("lastWifiStateEventJson".equals(key)) {
            return String.class;
        } else if ("timestamp".equals(key)) {
            return Long.class;
        } else if ("dataType".equals(key)) {
            return Long.class;
        } else if ("id".equals(key)) {
            return Long.class;
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Object getField(final Object bean, final String key) {
        // A null bean survives the cast and fails with NullPointerException at the getter call. A
        // bean of the wrong class fails at the cast with ClassCastException.
        Object ret;
        if ("bssidSummaryJson".equals(key)) {
            ret = ((MidHomeBssidPreferenceBean) bean).getBssidSummaryJson();
        } else if ("lastDeepSleepEventJson".equals(key)) {
            ret = ((MidHomeBssidPreferenceBean) bean).getLastDeepSleepEventJson();
        } else if ("lastWifiStateEventJson".equals(key)) {
            ret = ((MidHomeBssidPreferenceBean) bean).getLastWifiStateEventJson();
        } else if ("timestamp".equals(key)) {
            ret = ((MidHomeBssidPreferenceBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((MidHomeBssidPreferenceBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((MidHomeBssidPreferenceBean) bean).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        return new MidHomeBssidPreferenceBean();
    }
}
