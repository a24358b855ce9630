/*
 * Binds the four property names upProperty, timestamp, dataType and id to the accessors of a
 * SwitchBean. A generic loader can then create a bean with newInstance and fill or read it by
 * name. Names are matched exactly with String.equals, and anything else, null included, throws
 * UtilException.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.analyze.SwitchBean;
import com.huawei.pengine.util2.UtilException;

/**
 * The reflector of SwitchBean.
 *
 */
public final class SimpleRecordAccessor implements Reflector {
    @Override
    public void setField(Object obj, String property, Object value) {
        if ("upProperty".equals(property)) {
            ((SwitchBean) obj).setUpProperty((String) value);
            return;
        }
        // Unlike the PengineSwitch accessor, timestamp here is a Long, not a String, so the same
        // name needs a differently typed value depending on the bean.
        if ("timestamp".equals(property)) {
            ((SwitchBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(property)) {
            ((SwitchBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(property)) {
            ((SwitchBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    /**
     * Every type reported here is a wrapper, Long or String, matching the casts in setField.
     */
    @Override
    public Class loadClass(String property) {
        if ("upProperty".equals(property)) {
            return String.class;
        }
        if ("timestamp".equals(property)) {
            return Long.class;
        }
        if ("dataType".equals(property)) {
            return Long.class;
        }
        if ("id".equals(property)) {
            return Long.class;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object getField(Object obj, String property) {
        if ("upProperty".equals(property)) {
            return ((SwitchBean) obj).getUpProperty();
        }
        if ("timestamp".equals(property)) {
            return ((SwitchBean) obj).getTimestamp();
        }
        if ("dataType".equals(property)) {
            return ((SwitchBean) obj).getDataType();
        }
        if ("id".equals(property)) {
            return ((SwitchBean) obj).getId();
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object newInstance() {
        // Returns a fresh SwitchBean on each call.
        return new SwitchBean();
    }
}
