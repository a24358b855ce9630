/*
 * Lets generic code build and fill CarDriveTimeOriginBean by property name. newInstance creates
 * the bean, loadClass gives the value type for a name, and setField and getField send the name to
 * the matching setter or getter. Each of these methods accepts the same four names: hwid,
 * timestamp, dataType and id. Any other name, null included, ends in a UtilException that names
 * the property.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.automotive.bean.cap.CarDriveTimeOriginBean;
import com.huawei.pengine.util2.UtilException;

public final class CarDriveTimeOriginAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // target must already be of the type loadClass reports: a String for hwid and a Long for
        // the other three. A target of any other type fails the cast with ClassCastException.
        if ("hwid".equals(property)) {
            ((CarDriveTimeOriginBean) obj).setHwid((String) target);
        } else if ("timestamp".equals(property)) {
            ((CarDriveTimeOriginBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((CarDriveTimeOriginBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((CarDriveTimeOriginBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("hwid".equals(property)) {
            return String.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return Long.class;
        } else if ("id".equals(property)) {
            return Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Hands back the getter's result as an Object, with no conversion.
     */
    @Override
    public Object getField(final Object obj, final String property) {
        if ("hwid".equals(property)) {
            return ((CarDriveTimeOriginBean) obj).getHwid();
        } else if ("timestamp".equals(property)) {
            return ((CarDriveTimeOriginBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((CarDriveTimeOriginBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((CarDriveTimeOriginBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new CarDriveTimeOriginBean();
    }
}
