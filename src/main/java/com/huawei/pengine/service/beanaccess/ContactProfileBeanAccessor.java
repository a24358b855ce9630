/*
 * Maps string property names onto the typed getters and setters of ContactProfileBean, so generic
 * code can create a bean with newInstance, ask loadClass which value type a name expects, write it
 * with setField and read it back with getField, with no reflection involved. Each of the three
 * lookup methods tests the same ten names in the same order with case-sensitive String.equals, and
 * each throws UtilException for any other name. The class holds no fields, so one instance can
 * serve any number of beans.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;

/**
 * ContactProfileBeanAccessor: 按属性名读写 ContactProfileBean 的 Accessor<br>
 */
public final class ContactProfileBeanAccessor implements Reflector {
    /**
     * Casts target and value before calling the matching setter. A target of another class, or a
     * value of the wrong type such as an Integer for timestamp, fails with ClassCastException. A
     * null value passes the cast and reaches the setter as is, while a null target fails with
     * NullPointerException at the setter call.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("packageName".equals(fieldName)) {
            ((ContactProfileBean) target).setPackageName((String) value);
        } else if ("standName".equals(fieldName)) {
            ((ContactProfileBean) target).setStandName((String) value);
        } else if ("birthday".equals(fieldName)) {
            ((ContactProfileBean) target).setBirthday((String) value);
        } else if ("company".equals(fieldName)) {
            ((ContactProfileBean) target).setCompany((String) value);
        } else if ("emailAddress".equals(fieldName)) {
            ((ContactProfileBean) target).setEmailAddress((String) value);
        } else if ("phoneNumber".equals(fieldName)) {
            ((ContactProfileBean) target).setPhoneNumber((String) value);
        } else if ("birthYear".equals(fieldName)) {
            ((ContactProfileBean) target).setBirthYear((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((ContactProfileBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((ContactProfileBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((ContactProfileBean) target).setId((Long) value);
        } else {
            // A null or misspelled name also lands here, because each literal-first equals call
            // returns false for null; for example, "Company" gives the message "property Company
            // does not exist".
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * The seven text properties map to String.class, and timestamp, dataType and id map to
     * Long.class, which are the same types setField casts to, so a caller can convert a raw value
     * before writing it. A new property must be added here, in setField and in getField alike.
     */
    @Override
    public Class loadClass(String fieldName) {
        if ("packageName".equals(fieldName)) {
            return String.class;
        } else if ("standName".equals(fieldName)) {
            return String.class;
        } else if ("birthday".equals(fieldName)) {
            return String.class;
        } else if ("company".equals(fieldName)) {
            return String.class;
        } else if ("emailAddress".equals(fieldName)) {
            return String.class;
        } else if ("phoneNumber".equals(fieldName)) {
            return String.class;
        } else if ("birthYear".equals(fieldName)) {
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
     * Only the name chooses the branch, and the target is cast inside each branch. A target of
     * another class therefore raises ClassCastException for a known name, while an unknown name
     * throws UtilException before any cast happens.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        if ("packageName".equals(fieldName)) {
            return ((ContactProfileBean) target).getPackageName();
        } else if ("standName".equals(fieldName)) {
            return ((ContactProfileBean) target).getStandName();
        } else if ("birthday".equals(fieldName)) {
            return ((ContactProfileBean) target).getBirthday();
        } else if ("company".equals(fieldName)) {
            return ((ContactProfileBean) target).getCompany();
        } else if ("emailAddress".equals(fieldName)) {
            return ((ContactProfileBean) target).getEmailAddress();
        } else if ("phoneNumber".equals(fieldName)) {
            return ((ContactProfileBean) target).getPhoneNumber();
        } else if ("birthYear".equals(fieldName)) {
            return ((ContactProfileBean) target).getBirthYear();
        } else if ("timestamp".equals(fieldName)) {
            return ((ContactProfileBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((ContactProfileBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((ContactProfileBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * Gives a new bean on each call, which callers then fill through setField.
     */
    @Override
    public Object newInstance() {
        return new ContactProfileBean();
    }
}
