/*
 * Gives name-based access to the five properties of CellPhoneNumberBean through the Reflector
 * interface. setField and getField dispatch on the property name to the bean's setter or getter,
 * loadClass reports each property's type, and newInstance supplies an empty bean. The three lookup
 * methods share one fixed name list, and any name outside it, null included, raises UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.CellPhoneNumberBean;

public final class CellPhoneNumberBeanAccessor implements Reflector {
    /**
     * The value must already be a String for packageName and cellPhoneNumber and a Long for the
     * rest; nothing is converted, so a mismatch throws ClassCastException.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("packageName".equals(propName)) {
            ((CellPhoneNumberBean) obj).setPackageName((String) value);
        } else if ("cellPhoneNumber".equals(propName)) {
            ((CellPhoneNumberBean) obj).setCellPhoneNumber((String) value);
        } else if ("timestamp".equals(propName)) {
            ((CellPhoneNumberBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((CellPhoneNumberBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((CellPhoneNumberBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns String.class for the two text properties and Long.class, not long.class, for
     * timestamp, dataType and id.
     */
    @Override
    public Class loadClass(String propName) {
        if ("packageName".equals(propName)) {
            return String.class;
        } else if ("cellPhoneNumber".equals(propName)) {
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

    @Override
    public Object getField(Object obj, String propName) {
        if ("packageName".equals(propName)) {
            return ((CellPhoneNumberBean) obj).getPackageName();
        } else if ("cellPhoneNumber".equals(propName)) {
            return ((CellPhoneNumberBean) obj).getCellPhoneNumber();
        } else if ("timestamp".equals(propName)) {
            return ((CellPhoneNumberBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((CellPhoneNumberBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((CellPhoneNumberBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Supplies a new bean of the exact type setField and getField cast obj to.
     */
    @Override
    public Object newInstance() {
        return new CellPhoneNumberBean();
    }
}
