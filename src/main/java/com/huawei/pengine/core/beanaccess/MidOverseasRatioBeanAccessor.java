/*
 * Backs name-based access to a MidOverseasRatioBean by dispatching each name through if-else
 * chains to the bean's getter or setter, and newInstance supplies empty beans to fill. It has four
 * properties: isOverseas held as a String, plus the Long timestamp, dataType and id.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidOverseasRatioBean;
import com.huawei.pengine.util2.UtilException;

public final class MidOverseasRatioBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // isOverseas is cast to String, so a Boolean value such as true throws ClassCastException
        // and the value must be passed as a String.
        if ("isOverseas".equals(field)) {
            ((MidOverseasRatioBean) bean).setIsOverseas((String) value);
        } else if ("timestamp".equals(field)) {
            ((MidOverseasRatioBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((MidOverseasRatioBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((MidOverseasRatioBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        // All four reported classes are reference types, which matches the casts made in setField.
        if ("isOverseas".equals(field)) {
            return String.class;
        } else if ("timestamp".equals(field)) {
            return Long.class;
        } else if ("dataType".equals(field)) {
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("isOverseas".equals(field)) {
            return ((MidOverseasRatioBean) bean).getIsOverseas();
        } else if ("timestamp".equals(field)) {
            return ((MidOverseasRatioBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((MidOverseasRatioBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((MidOverseasRatioBean) bean).getId();
        }
        // Any name not matched above, including null, ends here, just as in setField and
        // loadClass.
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidOverseasRatioBean();
    }
}
