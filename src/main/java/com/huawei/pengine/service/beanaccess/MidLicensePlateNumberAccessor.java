/*
 * Maps the seven property names of MidLicensePlateNumberBean to its getters and setters, so the
 * bean can be created and filled by name. numberPlate and packageName hold String values;
 * dataTime, srcDataType, timestamp, dataType and id hold Long values. setField, loadClass and
 * getField test the same names, and newInstance supplies the bean. An unknown or null name throws
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.shorttermprofiling.MidLicensePlateNumberBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class MidLicensePlateNumberAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        if ("numberPlate".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setNumberPlate((String) value);
            return;
        }
        // dataTime and timestamp are separate names with separate setters, so setting one leaves
        // the other unchanged.
        if ("dataTime".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setDataTime((Long) value);
            return;
        }
        if ("packageName".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setPackageName((String) value);
            return;
        }
        // srcDataType and dataType are likewise stored apart. For example, setField(bean,
        // "srcDataType", 3L) calls setSrcDataType(3L) and dataType keeps its old value.
        if ("srcDataType".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setSrcDataType((Long) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((MidLicensePlateNumberBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // Each name must return the class that setField casts to: String for numberPlate and
        // packageName, Long for the other five.
        if ("numberPlate".equals(name)) {
            return String.class;
        }
        if ("dataTime".equals(name)) {
            return Long.class;
        }
        if ("packageName".equals(name)) {
            return String.class;
        }
        if ("srcDataType".equals(name)) {
            return Long.class;
        }
        if ("timestamp".equals(name)) {
            return Long.class;
        }
        if ("dataType".equals(name)) {
            return Long.class;
        }
        if ("id".equals(name)) {
            return Long.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object getField(Object bean, String name) {
        // Reads through the getter for the first matching name, and a bean of another class fails
        // with ClassCastException.
        if ("numberPlate".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getNumberPlate();
        }
        if ("dataTime".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getDataTime();
        }
        if ("packageName".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getPackageName();
        }
        if ("srcDataType".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getSrcDataType();
        }
        if ("timestamp".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getDataType();
        }
        if ("id".equals(name)) {
            return ((MidLicensePlateNumberBean) bean).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        return new MidLicensePlateNumberBean();
    }
}
