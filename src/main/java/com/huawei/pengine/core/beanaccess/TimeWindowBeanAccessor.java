/*
 * Exposes a UserProfileBean under four property names. The name timeWindow is routed to the bean's
 * profileColumn setter and getter, and the other three go to timestamp, dataType and id.
 * loadClass, setField and getField share that mapping, and any other name throws UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.location.UserProfileBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link UserProfileBean} properties by name.
 */
public final class TimeWindowBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // The external name timeWindow differs from the bean's profileColumn accessors, so
        // renaming either side means updating this branch, the loadClass branch and the getField
        // branch together. The value must be an Integer; a Long such as 3L throws
        // ClassCastException.
        if ("timeWindow".equals(property)) {
            ((UserProfileBean) target).setProfileColumn((Integer) value);
        } else if ("timestamp".equals(property)) {
            ((UserProfileBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((UserProfileBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((UserProfileBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // timeWindow is reported as primitive int, while setField casts its value to the boxed
        // Integer.
        if ("timeWindow".equals(property)) {
            return int.class;
        } else if ("timestamp".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(property)) {
            return java.lang.Long.class;
        } else if ("id".equals(property)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object target, final String property) {
        if ("timeWindow".equals(property)) {
            return ((UserProfileBean) target).getProfileColumn();
        } else if ("timestamp".equals(property)) {
            return ((UserProfileBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((UserProfileBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((UserProfileBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new UserProfileBean();
    }

}
