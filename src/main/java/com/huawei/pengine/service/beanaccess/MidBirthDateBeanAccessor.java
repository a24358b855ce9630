/*
 * Connects the four named properties of a MidBirthDateBean (birthDateInfo as a String, plus Long
 * timestamp, dataType and id) to its accessors for name-driven code. A caller creates the bean
 * with newInstance and then uses loadClass, setField and getField. These three test names in the
 * same order and throw UtilException for any name they do not list.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBirthDateBean;
import com.huawei.pengine.util2.UtilException;

public final class MidBirthDateBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // birthDateInfo is carried as a String, so a date object passed for it fails the cast with
        // ClassCastException. The text goes to the setter unchanged, and this class does no
        // parsing of it.
        if ("birthDateInfo".equals(propertyName)) {
            ((MidBirthDateBean) obj).setBirthDateInfo((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((MidBirthDateBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((MidBirthDateBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((MidBirthDateBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        if ("birthDateInfo".equals(propertyName)) {
            return String.class;
        } else if ("timestamp".equals(propertyName)) {
            return Long.class;
        } else if ("dataType".equals(propertyName)) {
            return Long.class;
        } else if ("id".equals(propertyName)) {
            return Long.class;
        } else {
            // For an unknown name this exception is the only outcome; no default class is
            // returned.
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        if ("birthDateInfo".equals(propertyName)) {
            return ((MidBirthDateBean) obj).getBirthDateInfo();
        } else if ("timestamp".equals(propertyName)) {
            return ((MidBirthDateBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((MidBirthDateBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((MidBirthDateBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidBirthDateBean();
    }
}
