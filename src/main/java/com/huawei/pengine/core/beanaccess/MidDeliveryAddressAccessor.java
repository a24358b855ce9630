/*
 * Provides name-based get, set, type lookup and construction for MidDeliveryAddressBean, covering
 * deliveryAddress, pkgName and the timestamp, dataType and id properties. A caller creates the
 * bean with newInstance and fills it with setField, using loadClass to learn the expected value
 * class.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.util2.UtilException;

public final class MidDeliveryAddressAccessor implements Reflector {
    @Override
    public void setField(Object target, String name, Object fieldValue) {
        // deliveryAddress and pkgName take Strings and the remaining three take Long; an unknown
        // name, including null, falls through to UtilException with the name in the message, for
        // example "property address does not exist".
        if ("deliveryAddress".equals(name)) {
            ((MidDeliveryAddressBean) target).setDeliveryAddress((String) fieldValue);
        } else if ("pkgName".equals(name)) {
            ((MidDeliveryAddressBean) target).setPkgName((String) fieldValue);
        } else if ("timestamp".equals(name)) {
            ((MidDeliveryAddressBean) target).setTimestamp((Long) fieldValue);
        } else if ("dataType".equals(name)) {
            ((MidDeliveryAddressBean) target).setDataType((Long) fieldValue);
        } else if ("id".equals(name)) {
            ((MidDeliveryAddressBean) target).setId((Long) fieldValue);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Class loadClass(String name) {
        Class clazz;
        // Kept in step with setField: every name that setField accepts has a class here, so
        // callers can check a value's type before setting it.
        if ("deliveryAddress".equals(name)) {
            clazz = String.class;
        } else if ("pkgName".equals(name)) {
            clazz = String.class;
        } else if ("timestamp".equals(name)) {
            clazz = Long.class;
        } else if ("dataType".equals(name)) {
            clazz = Long.class;
        } else if ("id".equals(name)) {
            clazz = Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
        return clazz;
    }

    @Override
    public Object getField(Object target, String name) {
        if ("deliveryAddress".equals(name)) {
            return ((MidDeliveryAddressBean) target).getDeliveryAddress();
        } else if ("pkgName".equals(name)) {
            return ((MidDeliveryAddressBean) target).getPkgName();
        } else if ("timestamp".equals(name)) {
            return ((MidDeliveryAddressBean) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((MidDeliveryAddressBean) target).getDataType();
        } else if ("id".equals(name)) {
            return ((MidDeliveryAddressBean) target).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Each call returns a separate bean, so values set on one instance do not carry over into
        // another.
        return new MidDeliveryAddressBean();
    }
}
