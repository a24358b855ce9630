/*
 * Maps seven property names onto the typed getters and setters of a PickCallInfoBean, and creates
 * empty instances of it. name, phoneNumber and contactId are Strings, and duration, timestamp,
 * dataType and id are Longs. All three lookup methods test the names in the same order, and an
 * unknown name throws UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.PickCallInfoBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for PickCallInfoBean.
 */
public final class PickCallInfoAccessor implements Reflector {
    /**
     * The property called "name" is matched against the parameter also called name, so only the
     * literal string "name" reaches setName. phoneNumber and contactId are stored as Strings, so a
     * numeric value throws ClassCastException.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("name".equals(name)) {
            ((PickCallInfoBean) obj).setName((String) value);
            return;
        }
        if ("phoneNumber".equals(name)) {
            ((PickCallInfoBean) obj).setPhoneNumber((String) value);
            return;
        }
        // duration is cast to Long, so an Integer value throws ClassCastException; 45L is
        // accepted.
        if ("duration".equals(name)) {
            ((PickCallInfoBean) obj).setDuration((Long) value);
            return;
        }
        if ("contactId".equals(name)) {
            ((PickCallInfoBean) obj).setContactId((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((PickCallInfoBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((PickCallInfoBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((PickCallInfoBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Every type here is a reference type, and duration reports Long in line with the cast in
     * setField. A value of the reported class can therefore be passed to setField unchanged.
     */
    @Override
    public Class loadClass(String name) {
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

    /**
     * Returns the getter result for the first matching name, and obj is cast only inside that
     * branch.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("name".equals(name)) {
            return ((PickCallInfoBean) obj).getName();
        }
        if ("phoneNumber".equals(name)) {
            return ((PickCallInfoBean) obj).getPhoneNumber();
        }
        if ("duration".equals(name)) {
            return ((PickCallInfoBean) obj).getDuration();
        }
        if ("contactId".equals(name)) {
            return ((PickCallInfoBean) obj).getContactId();
        }
        if ("timestamp".equals(name)) {
            return ((PickCallInfoBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((PickCallInfoBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((PickCallInfoBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Creates an unfilled bean on each call.
     */
    @Override
    public Object newInstance() {
        return new PickCallInfoBean();
    }
}
