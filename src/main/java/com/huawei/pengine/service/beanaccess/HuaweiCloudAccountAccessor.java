/*
 * Binds ten property names to the accessors of HuaweiCloudAccountBean, so callers can build, fill
 * and read these beans through the Reflector methods without Java reflection. Seven names are
 * typed String: packageName, account, age, phoneNumber, sex, name and emailAddress. timestamp,
 * dataType and id are typed Long. The same list, tested in the same order with exact equals,
 * appears in setField, loadClass and getField. Any name outside the list, null included, ends in a
 * UtilException naming it.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.HuaweiCloudAccountBean;

public final class HuaweiCloudAccountAccessor implements Reflector {

    /**
     * Two failures can happen before a setter runs: a ClassCastException when the object is not a
     * HuaweiCloudAccountBean or the value's class does not match, and the UtilException for an
     * unknown name. Because age is cast to String, setField(bean, "age", 30) throws
     * ClassCastException, while setField(bean, "age", "30") calls setAge("30").
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        if ("packageName".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setPackageName((String) value);
        } else if ("account".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setAccount((String) value);
        } else if ("age".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setAge((String) value);
        } else if ("phoneNumber".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setPhoneNumber((String) value);
        } else if ("sex".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setSex((String) value);
        } else if ("name".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setName((String) value);
        } else if ("emailAddress".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setEmailAddress((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((HuaweiCloudAccountBean) object).setId((Long) value);
        } else {
            // No setter has been called when this throws, so the bean keeps its previous values.
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        // Callers writing age must convert numbers to text first, because this reports
        // String.class for it just as for the other six text properties.
        if ("packageName".equals(fieldName)) {
            return String.class;
        } else if ("account".equals(fieldName)) {
            return String.class;
        } else if ("age".equals(fieldName)) {
            return String.class;
        } else if ("phoneNumber".equals(fieldName)) {
            return String.class;
        } else if ("sex".equals(fieldName)) {
            return String.class;
        } else if ("name".equals(fieldName)) {
            return String.class;
        } else if ("emailAddress".equals(fieldName)) {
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
     * Returns the getter's result without conversion, using the same names and the same cast of
     * the object as setField.
     */
    @Override
    public Object getField(Object object, String fieldName) {
        if ("packageName".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getPackageName();
        } else if ("account".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getAccount();
        } else if ("age".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getAge();
        } else if ("phoneNumber".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getPhoneNumber();
        } else if ("sex".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getSex();
        } else if ("name".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getName();
        } else if ("emailAddress".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getEmailAddress();
        } else if ("timestamp".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((HuaweiCloudAccountBean) object).getId();
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Each call builds a new empty bean; nothing is cached between calls.
     */
    @Override
    public Object newInstance() {
        return new HuaweiCloudAccountBean();
    }

}
