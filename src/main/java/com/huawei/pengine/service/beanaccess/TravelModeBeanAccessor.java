/*
 * Maps the property names of MidTravelModeBean to its typed accessors, letting generic code create
 * the bean, look up value types, and write and read properties by name. tickets is a String, and
 * timestamp, dataType and id are Longs. The same four names are tested in the same order in
 * setField, loadClass and getField, and any other name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidTravelModeBean;

/**
 * TravelModeBeanAccessor: 按属性名读写 MidTravelModeBean 的 Accessor<br>
 */
public final class TravelModeBeanAccessor implements Reflector {
    /**
     * The tickets value is cast to String, so it must arrive as a single text value; an array or
     * collection throws ClassCastException.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("tickets".equals(fieldName)) {
            ((MidTravelModeBean) target).setTickets((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidTravelModeBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidTravelModeBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidTravelModeBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * A caller can rely on this method to choose a conversion before calling setField, because the
     * two methods agree on every name: String for tickets and Long for the rest.
     */
    @Override
    public Class loadClass(String fieldName) {
        if ("tickets".equals(fieldName)) {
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

    @Override
    public Object getField(Object target, String fieldName) {
        if ("tickets".equals(fieldName)) {
            return ((MidTravelModeBean) target).getTickets();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidTravelModeBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidTravelModeBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidTravelModeBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidTravelModeBean();
    }
}
