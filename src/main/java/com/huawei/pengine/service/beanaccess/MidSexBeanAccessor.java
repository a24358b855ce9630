/*
 * Provides name-based creation, reading and writing of the four properties of MidSexBean for code
 * that works through the Reflector interface. sexInfo is the only text property; timestamp,
 * dataType and id are set from Long values and reported as Long.class, and any other name throws
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSexBean;

public final class MidSexBeanAccessor implements Reflector {
    /**
     * Both obj and value are cast before the setter runs, so passing a different bean type throws
     * ClassCastException and no field changes.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("sexInfo".equals(propName)) {
            ((MidSexBean) obj).setSexInfo((String) value);
        } else if ("timestamp".equals(propName)) {
            ((MidSexBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((MidSexBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((MidSexBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Matching is exact and case-sensitive: "SexInfo" or "sexinfo" falls through to the exception.
     */
    @Override
    public Class loadClass(String propName) {
        if ("sexInfo".equals(propName)) {
            return String.class;
        } else if ("timestamp".equals(propName)) {
            return Long.class;
        } else if ("dataType".equals(propName)) {
            return Long.class;
        } else if ("id".equals(propName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Reads the property without changing the bean; the same unknown-name rule applies.
     */
    @Override
    public Object getField(Object obj, String propName) {
        if ("sexInfo".equals(propName)) {
            return ((MidSexBean) obj).getSexInfo();
        } else if ("timestamp".equals(propName)) {
            return ((MidSexBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((MidSexBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((MidSexBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns a new bean, ready for setField.
     */
    @Override
    public Object newInstance() {
        return new MidSexBean();
    }
}
