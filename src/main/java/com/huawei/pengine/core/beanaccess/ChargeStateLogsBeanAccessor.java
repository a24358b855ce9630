/*
 * Gives name-based access to the eight properties of a ChargeStateLogsBean through plain method
 * calls, without reflection. newInstance makes an empty bean, and setField and getField route a
 * property name through a fixed chain of string comparisons to the matching setter or getter.
 * loadClass reports a property's class without needing a bean. All three lookups list the same
 * eight names, so a property added to the bean must be added to each chain or it is rejected
 * there. Any other name, null included, ends in a UtilException that names it.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.preanalyze.ChargeStateLogsBean;
import com.huawei.pengine.util2.UtilException;

public final class ChargeStateLogsBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // Each value is cast to the wrapper its branch expects, with "state" alone taking an
        // Integer. Passing, for example, an Integer for "enterTime" raises ClassCastException
        // before the setter runs.
        if ("enterTime".equals(field)) {
            ((ChargeStateLogsBean) bean).setEnterTime((Long) value);
        } else if ("exitTime".equals(field)) {
            ((ChargeStateLogsBean) bean).setExitTime((Long) value);
        } else if ("duration".equals(field)) {
            ((ChargeStateLogsBean) bean).setDuration((Long) value);
        } else if ("state".equals(field)) {
            ((ChargeStateLogsBean) bean).setState((Integer) value);
        } else if ("edgeTime".equals(field)) {
            ((ChargeStateLogsBean) bean).setEdgeTime((Long) value);
        } else if ("timestamp".equals(field)) {
            ((ChargeStateLogsBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((ChargeStateLogsBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((ChargeStateLogsBean) bean).setId((Long) value);
        } else {
            // Also reached when field is null: the literal-first equals calls return false rather
            // than throwing, so the message reads "property null does not exist".
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        // enterTime, exitTime, duration and edgeTime report long.class and state reports
        // int.class, while timestamp, dataType and id report wrapper classes. A caller comparing
        // these results must treat long.class and Long.class as distinct.
        if ("enterTime".equals(field)) {
            return long.class;
        } else if ("exitTime".equals(field)) {
            return long.class;
        } else if ("duration".equals(field)) {
            return long.class;
        } else if ("state".equals(field)) {
            return int.class;
        } else if ("edgeTime".equals(field)) {
            return long.class;
        } else if ("timestamp".equals(field)) {
            return Long.class;
        } else if ("dataType".equals(field)) {
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("enterTime".equals(field)) {
            return ((ChargeStateLogsBean) bean).getEnterTime();
        } else if ("exitTime".equals(field)) {
            return ((ChargeStateLogsBean) bean).getExitTime();
        } else if ("duration".equals(field)) {
            return ((ChargeStateLogsBean) bean).getDuration();
        } else if ("state".equals(field)) {
            return ((ChargeStateLogsBean) bean).getState();
        } else if ("edgeTime".equals(field)) {
            return ((ChargeStateLogsBean) bean).getEdgeTime();
        } else if ("timestamp".equals(field)) {
            return ((ChargeStateLogsBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((ChargeStateLogsBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((ChargeStateLogsBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ChargeStateLogsBean();
    }
}
