/*
 * Maps five property names onto the typed getters and setters of a DeliveryAddressBean, and
 * creates empty instances of it. packageName and addressInfo are Strings, and timestamp, dataType
 * and id are Longs. The three lookup methods share one list in one order, and any name outside it
 * throws UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.DeliveryAddressBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for DeliveryAddressBean.
 */
public final class DeliveryAddressAccessor implements Reflector {
    /**
     * Names are compared case-sensitively, so "PackageName" matches no branch and throws. The
     * value is cast to String or Long to match the setter, and a value of any other type throws
     * ClassCastException.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("packageName".equals(name)) {
            ((DeliveryAddressBean) obj).setPackageName((String) value);
            return;
        }
        if ("addressInfo".equals(name)) {
            ((DeliveryAddressBean) obj).setAddressInfo((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((DeliveryAddressBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((DeliveryAddressBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((DeliveryAddressBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Every type returned here is the boxed or reference type that setField casts to, so a value
     * built from this class can be passed straight to setField.
     */
    @Override
    public Class loadClass(String name) {
        if ("packageName".equals(name)) {
            return String.class;
        }
        if ("addressInfo".equals(name)) {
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

    @Override
    public Object getField(Object obj, String name) {
        if ("packageName".equals(name)) {
            return ((DeliveryAddressBean) obj).getPackageName();
        }
        if ("addressInfo".equals(name)) {
            return ((DeliveryAddressBean) obj).getAddressInfo();
        }
        if ("timestamp".equals(name)) {
            return ((DeliveryAddressBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((DeliveryAddressBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((DeliveryAddressBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Returns a fresh bean each call, ready to be filled through setField.
     */
    @Override
    public Object newInstance() {
        return new DeliveryAddressBean();
    }
}
