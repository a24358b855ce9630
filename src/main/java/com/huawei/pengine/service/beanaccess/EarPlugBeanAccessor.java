/*
 * Lets generic code create, type-check, write and read EarPlugBean properties by name: loadClass
 * reports the value type, setField and getField call the typed setter or getter, and newInstance
 * supplies a new bean. The four names status, timestamp, dataType and id are checked in the same
 * order in each method, and any other name, including null, throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.EarPlugBean;

/**
 * EarPlugBeanAccessor: 按属性名读写 EarPlugBean 的 Accessor<br>
 */
public final class EarPlugBeanAccessor implements Reflector {
    /**
     * status takes a String and the other three take a Long, so passing an Integer for id, for
     * example, throws ClassCastException rather than converting it.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("status".equals(fieldName)) {
            ((EarPlugBean) target).setStatus((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((EarPlugBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((EarPlugBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((EarPlugBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("status".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * For a name outside the four, the throw happens before target is cast, so even a null target
     * yields UtilException here.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        if ("status".equals(fieldName)) {
            return ((EarPlugBean) target).getStatus();
        } else if ("timestamp".equals(fieldName)) {
            return ((EarPlugBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((EarPlugBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((EarPlugBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new EarPlugBean();
    }
}
