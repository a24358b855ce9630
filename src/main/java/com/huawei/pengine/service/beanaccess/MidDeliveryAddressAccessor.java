/*
 * Reads and writes the five properties of a MidDeliveryAddressBean by name and creates blank
 * beans, using direct calls on the cast bean. The address and package-name Strings come before
 * timestamp, dataType and id in each chain. An unknown name throws UtilException from each lookup
 * method, and a bean of another class throws ClassCastException at the cast.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDeliveryAddressBean;

public final class MidDeliveryAddressAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // A null value passes the String or Long cast unchanged and is handed to the setter as
        // null.
        if ("deliveryAddress".equals(field)) {
            ((MidDeliveryAddressBean) bean).setDeliveryAddress((String) value);
            return;
        }
        if ("pkgName".equals(field)) {
            ((MidDeliveryAddressBean) bean).setPkgName((String) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((MidDeliveryAddressBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((MidDeliveryAddressBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((MidDeliveryAddressBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        // Both text fields report String.class and the remaining three report the Long wrapper
        // class.
        if ("deliveryAddress".equals(field)) {
            return String.class;
        }
        if ("pkgName".equals(field)) {
            return String.class;
        }
        if ("timestamp".equals(field)) {
            return Long.class;
        }
        if ("dataType".equals(field)) {
            return Long.class;
        }
        if ("id".equals(field)) {
            return Long.class;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("deliveryAddress".equals(field)) {
            return ((MidDeliveryAddressBean) bean).getDeliveryAddress();
        }
        if ("pkgName".equals(field)) {
            return ((MidDeliveryAddressBean) bean).getPkgName();
        }
        if ("timestamp".equals(field)) {
            return ((MidDeliveryAddressBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((MidDeliveryAddressBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((MidDeliveryAddressBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidDeliveryAddressBean();
    }

}
