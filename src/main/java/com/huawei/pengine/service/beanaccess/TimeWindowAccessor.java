/*
 * Connects TimeWindowBean to the Reflector interface, so generic code can create the bean and
 * access timeWindow, timestamp, dataType and id by name. Each name-based method tests those four
 * names in order. For any other name, null included, it throws a UtilException that names the
 * property.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.time.TimeWindowBean;
import com.huawei.pengine.util2.UtilException;

public final class TimeWindowAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // timeWindow must come as an Integer, because it is cast and then unboxed with intValue. A
        // Long such as 30L throws ClassCastException, and null throws NullPointerException.
        if ("timeWindow".equals(property)) {
            ((TimeWindowBean) obj).setTimeWindow(((Integer) target).intValue());
        } else if ("timestamp".equals(property)) {
            ((TimeWindowBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((TimeWindowBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((TimeWindowBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("timeWindow".equals(property)) {
            // int.class matches that unboxing, while the other three properties are reported as
            // the boxed Long class.
            return int.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return Long.class;
        } else if ("id".equals(property)) {
            return Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object obj, final String property) {
        if ("timeWindow".equals(property)) {
            return ((TimeWindowBean) obj).getTimeWindow();
        } else if ("timestamp".equals(property)) {
            return ((TimeWindowBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((TimeWindowBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((TimeWindowBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new TimeWindowBean();
    }
}
