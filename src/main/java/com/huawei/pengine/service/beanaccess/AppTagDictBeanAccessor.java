/*
 * Maps the four property names of an AppTagDictBean (name, timestamp, dataType and id) to its
 * getters and setters, so generic code can create, type-check, fill and read such beans by name.
 * newInstance supplies an empty bean, loadClass reports each property's class, and setField and
 * getField perform the access. An unrecognised name makes any of these three throw a
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.dict.AppTagDictBean;
import com.huawei.pengine.util2.UtilException;

public final class AppTagDictBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // Casts the value to String or Long as the branch requires. A value of any other runtime
        // type, such as an Integer id, throws ClassCastException before the setter runs.
        if ("name".equals(propertyName)) {
            ((AppTagDictBean) obj).setName((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((AppTagDictBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((AppTagDictBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((AppTagDictBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        // All three numeric properties report the wrapper Long.class, which matches the Long casts
        // in setField.
        if ("name".equals(propertyName)) {
            return String.class;
        } else if ("timestamp".equals(propertyName)) {
            return Long.class;
        } else if ("dataType".equals(propertyName)) {
            return Long.class;
        } else if ("id".equals(propertyName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        if ("name".equals(propertyName)) {
            return ((AppTagDictBean) obj).getName();
        } else if ("timestamp".equals(propertyName)) {
            return ((AppTagDictBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((AppTagDictBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((AppTagDictBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AppTagDictBean();
    }
}
