/*
 * Routes seven property names of MidEmailAddressBean to its typed getters and setters:
 * emailAddress and packageName carry Strings, while dataTime, srcDataType, timestamp, dataType and
 * id carry Longs. Generic code can build a bean with newInstance, look up a value type with
 * loadClass, write with setField and read back with getField. The three lookups share the same
 * names in the same order and reject any other with UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidEmailAddressBean;

/**
 * MidEmailAddressBeanAccessor: 按属性名读写 MidEmailAddressBean 的 Accessor<br>
 */
public final class MidEmailAddressBeanAccessor implements Reflector {
    /**
     * A null target passes the cast and then fails with NullPointerException at the setter call,
     * so a caller must supply a bean, for instance one made by newInstance.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("emailAddress".equals(fieldName)) {
            ((MidEmailAddressBean) target).setEmailAddress((String) value);
        } else if ("dataTime".equals(fieldName)) {
            ((MidEmailAddressBean) target).setDataTime((Long) value);
        } else if ("packageName".equals(fieldName)) {
            ((MidEmailAddressBean) target).setPackageName((String) value);
        } else if ("srcDataType".equals(fieldName)) {
            ((MidEmailAddressBean) target).setSrcDataType((Long) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidEmailAddressBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidEmailAddressBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidEmailAddressBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * Here dataTime and srcDataType report Long.class, the same wrapper the setField casts use, so
     * a caller that converts values to this type gets values setField accepts.
     */
    @Override
    public Class loadClass(String fieldName) {
        if ("emailAddress".equals(fieldName)) {
            return String.class;
        } else if ("dataTime".equals(fieldName)) {
            return Long.class;
        } else if ("packageName".equals(fieldName)) {
            return String.class;
        } else if ("srcDataType".equals(fieldName)) {
            return Long.class;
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
        if ("emailAddress".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getEmailAddress();
        } else if ("dataTime".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getDataTime();
        } else if ("packageName".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getPackageName();
        } else if ("srcDataType".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getSrcDataType();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidEmailAddressBean) target).getId();
        } else {
            // The message embeds the requested name, for example "property srcType does not exist"
            // for a shortened name.
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidEmailAddressBean();
    }
}
