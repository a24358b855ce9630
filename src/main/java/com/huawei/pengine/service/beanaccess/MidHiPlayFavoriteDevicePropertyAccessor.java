/*
 * Reads and writes the four properties of a MidHiPlayFavoriteDeviceBean by name, using a chain of
 * literal string comparisons in setField, getField and loadClass. newInstance provides an empty
 * bean for setField to fill. A name outside the four, including null or a different letter case,
 * makes each name-based method throw UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHiPlayFavoriteDeviceBean;
import com.huawei.pengine.util2.UtilException;

public final class MidHiPlayFavoriteDevicePropertyAccessor implements Reflector {

    @Override
    public void setField(Object bean, String fieldName, Object fieldValue) {
        // Each branch casts the bean to MidHiPlayFavoriteDeviceBean without a check.
        // favoriteHiPlayDeviceDetails takes a String, and timestamp, dataType and id take a Long,
        // so an Integer such as 5 raises ClassCastException where 5L works.
        if ("favoriteHiPlayDeviceDetails".equals(fieldName)) {
            ((MidHiPlayFavoriteDeviceBean)bean).setFavoriteHiPlayDeviceDetails((String)fieldValue);
        }
        else if ("timestamp".equals(fieldName)) {
            ((MidHiPlayFavoriteDeviceBean)bean).setTimestamp((Long)fieldValue);
        }
        else if ("dataType".equals(fieldName)) {
            ((MidHiPlayFavoriteDeviceBean)bean).setDataType((Long)fieldValue);
        }
        else if ("id".equals(fieldName)) {
            ((MidHiPlayFavoriteDeviceBean)bean).setId((Long)fieldValue);
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("favoriteHiPlayDeviceDetails".equals(fieldName)) {
            return String.class;
        }
        else if ("timestamp".equals(fieldName)) {
            return Long.class;
        }
        else if ("dataType".equals(fieldName)) {
            return Long.class;
        }
        else if ("id".equals(fieldName)) {
            return Long.class;
        }
        else {
            // Reached for any name not listed above, including null, because equals is called on
            // the literal rather than on the argument.
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String fieldName) {
        if ("favoriteHiPlayDeviceDetails".equals(fieldName)) {
            return ((MidHiPlayFavoriteDeviceBean)bean).getFavoriteHiPlayDeviceDetails();
        }
        else if ("timestamp".equals(fieldName)) {
            return ((MidHiPlayFavoriteDeviceBean)bean).getTimestamp();
        }
        else if ("dataType".equals(fieldName)) {
            return ((MidHiPlayFavoriteDeviceBean)bean).getDataType();
        }
        else if ("id".equals(fieldName)) {
            return ((MidHiPlayFavoriteDeviceBean)bean).getId();
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Returns a new, unfilled bean on every call.
        return new MidHiPlayFavoriteDeviceBean();
    }

}
