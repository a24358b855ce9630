/*
 * Gives string-keyed access to the four properties of a MidLeaveResidenceLogBean through the
 * Reflector interface: the leaveResidenceLog text plus timestamp, dataType and id. setField,
 * getField and loadClass share one ordered chain of exact key comparisons and throw UtilException
 * for any other key. newInstance creates an empty bean to fill.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceLogBean;
import com.huawei.pengine.util2.UtilException;

/**
 * MidLeaveResidenceLogBean的property操作类
 *
 */
public final class MidLeaveResidenceLogAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // leaveResidenceLog must be a String and the other three keys a boxed Long, so an Integer
        // timestamp such as 0 fails with ClassCastException.
        if ("leaveResidenceLog".equals(key)) {
            ((MidLeaveResidenceLogBean) bean).setLeaveResidenceLog((String) value);
        } else if ("timestamp".equals(key)) {
            ((MidLeaveResidenceLogBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidLeaveResidenceLogBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidLeaveResidenceLogBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        // Every key maps to a reference type here: String for the log and the Long wrapper for the
        // rest.
        if ("leaveResidenceLog".equals(key)) {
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
        Object ret;
        if ("leaveResidenceLog".equals(key)) {
            ret = ((MidLeaveResidenceLogBean) bean).getLeaveResidenceLog();
        } else if ("timestamp".equals(key)) {
            ret = ((MidLeaveResidenceLogBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((MidLeaveResidenceLogBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((MidLeaveResidenceLogBean) bean).getId();
        } else {
            // A null key fails each equals test and reaches this branch, giving "property null
            // does not exist".
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        return new MidLeaveResidenceLogBean();
    }
}
