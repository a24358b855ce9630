/*
 * Lets a MakeCallInfoBean be built, read and written through property names. It covers seven
 * names: name, phoneNumber and contactId hold String values, while duration, timestamp, dataType
 * and id hold Long values. newInstance supplies the bean, loadClass gives the type to convert
 * incoming values to, and setField and getField dispatch the same names to the bean's setters and
 * getters. Any other name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class MakeCallInfoAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        if ("name".equals(name)) {
            ((MakeCallInfoBean) bean).setName((String) value);
            return;
        }
        if ("phoneNumber".equals(name)) {
            ((MakeCallInfoBean) bean).setPhoneNumber((String) value);
            return;
        }
        // duration is cast to Long, so an Integer such as 30 throws ClassCastException, while 30L
        // is stored through setDuration.
        if ("duration".equals(name)) {
            ((MakeCallInfoBean) bean).setDuration((Long) value);
            return;
        }
        // contactId is cast to String, not Long like id, so a numeric value for it fails the cast.
        if ("contactId".equals(name)) {
            ((MakeCallInfoBean) bean).setContactId((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((MakeCallInfoBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((MakeCallInfoBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((MakeCallInfoBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // Must report the same type per name as the casts in setField, with contactId as String
        // and duration as Long.
        if ("name".equals(name)) {
            return String.class;
        }
        if ("phoneNumber".equals(name)) {
            return String.class;
        }
        if ("duration".equals(name)) {
            return Long.class;
        }
        if ("contactId".equals(name)) {
            return String.class;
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
        // Works on the given bean only, reading through its getter, and throws UtilException for
        // an unmatched name before any cast of the bean is made.
        if ("name".equals(name)) {
            return ((MakeCallInfoBean) bean).getName();
        }
        if ("phoneNumber".equals(name)) {
            return ((MakeCallInfoBean) bean).getPhoneNumber();
        }
        if ("duration".equals(name)) {
            return ((MakeCallInfoBean) bean).getDuration();
        }
        if ("contactId".equals(name)) {
            return ((MakeCallInfoBean) bean).getContactId();
        }
        if ("timestamp".equals(name)) {
            return ((MakeCallInfoBean) bean).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((MakeCallInfoBean) bean).getDataType();
        }
        if ("id".equals(name)) {
            return ((MakeCallInfoBean) bean).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        return new MakeCallInfoBean();
    }
}
