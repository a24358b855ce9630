/*
 * Maps the six property names of an AppUsageStateBean to its getters and setters, so a caller can
 * read, write and type-check properties by string key through the Reflector interface. setField,
 * loadClass and getField each walk the same chain of exact, case-sensitive key comparisons, and
 * newInstance supplies an empty bean that a caller can then fill through setField. The accessor
 * holds no state, so one instance can serve any number of beans.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.AppUsageStateBean;
import com.huawei.pengine.util2.UtilException;

public final class AppUsageStateAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // Neither bean nor value is checked before the casts, so a bean of another class, or a
        // value of the wrong boxed type such as an Integer for timestamp, fails with
        // ClassCastException.
        if ("packageName".equals(key)) {
            ((AppUsageStateBean) bean).setPackageName((String) value);
        } else if ("appName".equals(key)) {
            ((AppUsageStateBean) bean).setAppName((String) value);
        } else if ("appUid".equals(key)) {
            ((AppUsageStateBean) bean).setAppUid((Integer) value);
        } else if ("timestamp".equals(key)) {
            ((AppUsageStateBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((AppUsageStateBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((AppUsageStateBean) bean).setId((Long) value);
        } else {
            // A null key also ends here, because each comparison calls equals on the literal, so
            // the message reads "property null does not exist".
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        if ("packageName".equals(key)) {
            return String.class;
        } else if ("appName".equals(key)) {
            return String.class;
        } else if ("appUid".equals(key)) {
            // appUid is reported as the primitive int type, unlike timestamp, dataType and id,
            // which report the Long wrapper class.
            return Integer.TYPE;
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
        Object ret;
        if ("packageName".equals(key)) {
            ret = ((AppUsageStateBean) bean).getPackageName();
        } else if ("appName".equals(key)) {
            ret = ((AppUsageStateBean) bean).getAppName();
        } else if ("appUid".equals(key)) {
            ret = ((AppUsageStateBean) bean).getAppUid();
        } else if ("timestamp".equals(key)) {
            ret = ((AppUsageStateBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((AppUsageStateBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((AppUsageStateBean) bean).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        return new AppUsageStateBean();
    }
}
