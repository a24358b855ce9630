/*
 * Creates MiniProgramsBean objects and reads, writes and types their five properties (packageName,
 * cardPackageName, timestamp, dataType and id) by string name, for callers that find it through
 * BeanAdapterRegistry.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.MiniProgramsBean;
import com.huawei.pengine.util2.UtilException;

public final class MiniProgramsBeanAdapter implements Reflector {

    @Override
    public void setField(Object bean, String name, Object value) {
        // The two package names take String values and the other three take Long. Passing, say, an
        // Integer for timestamp throws ClassCastException at the cast, and a null value is passed
        // to the setter unchanged.
        if ("packageName".equals(name)) {
            ((MiniProgramsBean) bean).setPackageName((java.lang.String) value);
        } else if ("cardPackageName".equals(name)) {
            ((MiniProgramsBean) bean).setCardPackageName((java.lang.String) value);
        } else if ("timestamp".equals(name)) {
            ((MiniProgramsBean) bean).setTimestamp((java.lang.Long) value);
        } else if ("dataType".equals(name)) {
            ((MiniProgramsBean) bean).setDataType((java.lang.Long) value);
        } else if ("id".equals(name)) {
            ((MiniProgramsBean) bean).setId((java.lang.Long) value);
        } else {
            // Reached by any name outside the five, including null and names that differ only in
            // case.
            throw new UtilException("property " + name + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String name) {
        if ("packageName".equals(name)) {
            return java.lang.String.class;
        } else if ("cardPackageName".equals(name)) {
            return java.lang.String.class;
        } else if ("timestamp".equals(name)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(name)) {
            return java.lang.Long.class;
        } else if ("id".equals(name)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Matches names in the same order and with the same exception as setField, and returns the
     * getter's result as Object; the caller uses loadClass to learn its type.
     */
    @Override
    public Object getField(Object bean, String name) {
        if ("packageName".equals(name)) {
            return ((MiniProgramsBean) bean).getPackageName();
        } else if ("cardPackageName".equals(name)) {
            return ((MiniProgramsBean) bean).getCardPackageName();
        } else if ("timestamp".equals(name)) {
            return ((MiniProgramsBean) bean).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((MiniProgramsBean) bean).getDataType();
        } else if ("id".equals(name)) {
            return ((MiniProgramsBean) bean).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Returns a new, separate bean on each call, to be filled through setField.
     */
    @Override
    public Object newInstance() {
        return new MiniProgramsBean();
    }
}
