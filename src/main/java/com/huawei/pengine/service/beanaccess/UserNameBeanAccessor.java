/*
 * Maps the property names of MidUserNameBean to its typed accessors, so generic code can create
 * the bean, check a property's value type, and store and read values by name. nameInfo is a
 * String, and timestamp, dataType and id are Longs. setField, loadClass and getField test these
 * four names in the same order and throw UtilException for any other, including null.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidUserNameBean;

/**
 * UserNameBeanAccessor: 按属性名读写 MidUserNameBean 的 Accessor<br>
 */
public final class UserNameBeanAccessor implements Reflector {
    /**
     * A value of the wrong type fails at the cast, before the setter runs, so the bean is left
     * unchanged when that happens.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("nameInfo".equals(fieldName)) {
            ((MidUserNameBean) target).setNameInfo((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidUserNameBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidUserNameBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidUserNameBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("nameInfo".equals(fieldName)) {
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

    @Override
    public Object getField(Object target, String fieldName) {
        if ("nameInfo".equals(fieldName)) {
            return ((MidUserNameBean) target).getNameInfo();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidUserNameBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidUserNameBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidUserNameBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * Each call returns a new MidUserNameBean, and the accessor keeps no fields, so beans built
     * for separate records share no state through it.
     */
    @Override
    public Object newInstance() {
        return new MidUserNameBean();
    }
}
