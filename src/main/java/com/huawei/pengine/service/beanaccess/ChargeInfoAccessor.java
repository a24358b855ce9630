/*
 * Lets callers read, write and type-check the four properties of a ChargeInfoBean by name, and
 * create an empty one, through direct getter and setter calls rather than reflection. All three
 * lookup methods test the same four names in the same order and return on the first match. Any
 * other name throws UtilException naming the property, so a new name has to be added to all three
 * chains together.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.ChargeInfoBean;

public final class ChargeInfoAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // The literal is compared first, so a null field never throws NullPointerException; it
        // falls through to the UtilException with the text "property null does not exist".
        if ("batteryLevelInfo".equals(field)) {
            ((ChargeInfoBean) bean).setBatteryLevelInfo((Integer) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((ChargeInfoBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((ChargeInfoBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((ChargeInfoBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        // Reports the primitive int type here, while setField casts the value to a boxed Integer,
        // so callers must still pass an Integer object.
        if ("batteryLevelInfo".equals(field)) {
            return Integer.TYPE;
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
        if ("batteryLevelInfo".equals(field)) {
            return ((ChargeInfoBean) bean).getBatteryLevelInfo();
        }
        if ("timestamp".equals(field)) {
            return ((ChargeInfoBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((ChargeInfoBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((ChargeInfoBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ChargeInfoBean();
    }

}
