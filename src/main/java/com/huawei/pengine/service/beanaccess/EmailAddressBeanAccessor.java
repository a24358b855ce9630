/*
 * Routes property names for EmailAddressBean to its typed accessors without reflection:
 * packageName and emailAddress are String properties, and timestamp, dataType and id are Long
 * ones. Callers can use loadClass to learn the expected type, setField to store a value of that
 * type on a bean from newInstance, and getField to read it back. All three lookups share the same
 * five names and reject any other with UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.EmailAddressBean;

/**
 * EmailAddressBeanAccessor: 按属性名读写 EmailAddressBean 的 Accessor<br>
 */
public final class EmailAddressBeanAccessor implements Reflector {
    /**
     * The value cast must match what loadClass reports for the name; a Long passed for
     * emailAddress, say, fails with ClassCastException before the setter runs.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("packageName".equals(fieldName)) {
            ((EmailAddressBean) target).setPackageName((String) value);
        } else if ("emailAddress".equals(fieldName)) {
            ((EmailAddressBean) target).setEmailAddress((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((EmailAddressBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((EmailAddressBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((EmailAddressBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("packageName".equals(fieldName)) {
            return String.class;
        } else if ("emailAddress".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        } else {
            // Matching is exact and case-sensitive, so "EmailAddress" or "email_address" ends here
            // with an exception rather than a default type.
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object getField(Object target, String fieldName) {
        if ("packageName".equals(fieldName)) {
            return ((EmailAddressBean) target).getPackageName();
        } else if ("emailAddress".equals(fieldName)) {
            return ((EmailAddressBean) target).getEmailAddress();
        } else if ("timestamp".equals(fieldName)) {
            return ((EmailAddressBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((EmailAddressBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((EmailAddressBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new EmailAddressBean();
    }
}
