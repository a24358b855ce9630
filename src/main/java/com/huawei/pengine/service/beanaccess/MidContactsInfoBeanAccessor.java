/*
 * Exposes the seven properties of MidContactsInfoBean by name through Reflector. newInstance makes
 * an empty bean, setField writes one property after casting the value to its boxed type, getField
 * reads one back, and loadClass answers the property's type. All three lookup methods check the
 * same seven names and reject others, null included, with a UtilException that names the property.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContactsInfoBean;

public final class MidContactsInfoBeanAccessor implements Reflector {
    /**
     * phoneNum and contactId take a String; the two call figures and timestamp, dataType and id
     * take a Long, so an Integer count throws ClassCastException.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("phoneNum".equals(propName)) {
            ((MidContactsInfoBean) obj).setPhoneNum((String) value);
        } else if ("contactId".equals(propName)) {
            ((MidContactsInfoBean) obj).setContactId((String) value);
        } else if ("callCounts".equals(propName)) {
            ((MidContactsInfoBean) obj).setCallCounts((Long)value);
        } else if ("callDuration".equals(propName)) {
            ((MidContactsInfoBean) obj).setCallDuration((Long)value);
        } else if ("timestamp".equals(propName)) {
            ((MidContactsInfoBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((MidContactsInfoBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((MidContactsInfoBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Gives String.class for the two identifiers, primitive long.class for callCounts and
     * callDuration, and wrapper Long.class for timestamp, dataType and id.
     */
    @Override
    public Class loadClass(String propName) {
        if ("phoneNum".equals(propName)) {
            return String.class;
        } else if ("contactId".equals(propName)) {
            return String.class;
        } else if ("callCounts".equals(propName)) {
            return long.class;
        } else if ("callDuration".equals(propName)) {
            return long.class;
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

    /**
     * If a getter returns a primitive, the value comes back autoboxed, for example a long
     * callCounts as a Long.
     */
    @Override
    public Object getField(Object obj, String propName) {
        if ("phoneNum".equals(propName)) {
            return ((MidContactsInfoBean) obj).getPhoneNum();
        } else if ("contactId".equals(propName)) {
            return ((MidContactsInfoBean) obj).getContactId();
        } else if ("callCounts".equals(propName)) {
            return ((MidContactsInfoBean) obj).getCallCounts();
        } else if ("callDuration".equals(propName)) {
            return ((MidContactsInfoBean) obj).getCallDuration();
        } else if ("timestamp".equals(propName)) {
            return ((MidContactsInfoBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((MidContactsInfoBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((MidContactsInfoBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Each call returns a distinct empty bean of the type the other methods cast obj to.
     */
    @Override
    public Object newInstance() {
        return new MidContactsInfoBean();
    }
}
