/*
 * Gives generic code name-based access to HuaweiHealthAccountBean: newInstance creates one,
 * setField writes a property, getField reads it and loadClass reports its type. packageName,
 * account, sex, name, age and phoneNumber are String, and timestamp, dataType and id are Long.
 * There is no emailAddress, so that name fails here even though the cloud account accessor accepts
 * it. Each lookup is an exact, case-sensitive equals chain, and an unmatched name throws
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.HuaweiHealthAccountBean;

public final class HuaweiHealthAccountAccessor implements Reflector {

    /**
     * The object must be a HuaweiHealthAccountBean and the value an instance of the type loadClass
     * gives for the name, or a ClassCastException is thrown. For example, setField(bean,
     * "dataType", 2L) calls setDataType(2L), but passing the int 2 fails because it boxes to an
     * Integer, which cannot be cast to Long.
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        if ("packageName".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setPackageName((String) value);
        } else if ("account".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setAccount((String) value);
        } else if ("sex".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setSex((String) value);
        } else if ("name".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setName((String) value);
        } else if ("age".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setAge((String) value);
        } else if ("phoneNumber".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setPhoneNumber((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((HuaweiHealthAccountBean) object).setId((Long) value);
        } else {
            // Any name outside the nine-name list, null included, ends here with the bean
            // unchanged.
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        // age is typed String here, so numeric ages must be written as text.
        if ("packageName".equals(fieldName)) {
            return String.class;
        } else if ("account".equals(fieldName)) {
            return String.class;
        } else if ("sex".equals(fieldName)) {
            return String.class;
        } else if ("name".equals(fieldName)) {
            return String.class;
        } else if ("age".equals(fieldName)) {
            return String.class;
        } else if ("phoneNumber".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * getField(bean, "emailAddress") throws UtilException, since this accessor maps no such
     * property.
     */
    @Override
    public Object getField(Object object, String fieldName) {
        if ("packageName".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getPackageName();
        } else if ("account".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getAccount();
        } else if ("sex".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getSex();
        } else if ("name".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getName();
        } else if ("age".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getAge();
        } else if ("phoneNumber".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getPhoneNumber();
        } else if ("timestamp".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((HuaweiHealthAccountBean) object).getId();
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Returns a new bean on every call.
     */
    @Override
    public Object newInstance() {
        return new HuaweiHealthAccountBean();
    }

}
