/*
 * Maps the four property names of MidSingleRunDurationBean to its accessors, so Reflector-based
 * code can build, fill and read the bean without reflection. singleRunDuration is handled as a
 * String, not a number, and every method applies the same four-name check, throwing UtilException
 * for others.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSingleRunDurationBean;

public final class MidSingleRunDurationBeanAccessor implements Reflector {
    /**
     * singleRunDuration needs a String value, so a numeric duration such as a Long 1200 throws
     * ClassCastException; the other three take a Long.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("singleRunDuration".equals(propName)) {
            ((MidSingleRunDurationBean) obj).setSingleRunDuration((String)value);
        } else if ("timestamp".equals(propName)) {
            ((MidSingleRunDurationBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((MidSingleRunDurationBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((MidSingleRunDurationBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns String.class for singleRunDuration, matching the String cast in setField, and
     * Long.class for timestamp, dataType and id.
     */
    @Override
    public Class loadClass(String propName) {
        if ("singleRunDuration".equals(propName)) {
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
     * Values come back as the getters return them, typed only as Object for the caller to cast.
     */
    @Override
    public Object getField(Object obj, String propName) {
        if ("singleRunDuration".equals(propName)) {
            return ((MidSingleRunDurationBean) obj).getSingleRunDuration();
        } else if ("timestamp".equals(propName)) {
            return ((MidSingleRunDurationBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((MidSingleRunDurationBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((MidSingleRunDurationBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * A new empty bean per call.
     */
    @Override
    public Object newInstance() {
        return new MidSingleRunDurationBean();
    }
}
