/*
 * Lets generic code fill and read a MidLocationBean by property name. newInstance creates the
 * bean, setField casts the incoming object and calls the matching setter, and getField calls the
 * matching getter. loadClass reports the class for each of the five names. The three methods share
 * one list of names (clusterId, duration, timestamp, dataType and id), and each rejects any other
 * name with a UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLocationBean;
import com.huawei.pengine.util2.UtilException;

public final class MidLocationBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // A value whose runtime class differs from the cast, for example the String "3600" for
        // "duration", throws ClassCastException, because no parsing or conversion happens here.
        if ("clusterId".equals(field)) {
            ((MidLocationBean) bean).setClusterId((String) value);
        } else if ("duration".equals(field)) {
            ((MidLocationBean) bean).setDuration((Long) value);
        } else if ("timestamp".equals(field)) {
            ((MidLocationBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((MidLocationBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((MidLocationBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        if ("clusterId".equals(field)) {
            return String.class;
        } else if ("duration".equals(field)) {
            // duration is the one primitive class reported. The id and time fields report Long and
            // clusterId reports String.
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
        if ("clusterId".equals(field)) {
            return ((MidLocationBean) bean).getClusterId();
        } else if ("duration".equals(field)) {
            return ((MidLocationBean) bean).getDuration();
        } else if ("timestamp".equals(field)) {
            return ((MidLocationBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((MidLocationBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((MidLocationBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidLocationBean();
    }
}
