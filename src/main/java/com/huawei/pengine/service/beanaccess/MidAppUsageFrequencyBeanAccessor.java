/*
 * Lets generic code build and populate a MidAppUsageFrequencyBean by property name. newInstance
 * creates the bean, loadClass gives the class for pkgDetails (String) or for timestamp, dataType
 * and id (Long), and setField and getField route the name to the matching setter or getter. Names
 * outside these four, null included, raise UtilException from each dispatch method.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.util2.UtilException;

public final class MidAppUsageFrequencyBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // A Long property given another numeric type, such as Integer 3 for "dataType", fails the
        // cast with ClassCastException. The cast alone does not reject null.
        if ("pkgDetails".equals(propertyName)) {
            ((MidAppUsageFrequencyBean) obj).setPkgDetails((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((MidAppUsageFrequencyBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((MidAppUsageFrequencyBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((MidAppUsageFrequencyBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        if ("pkgDetails".equals(propertyName)) {
            return String.class;
        } else if ("timestamp".equals(propertyName)) {
            return Long.class;
        } else if ("dataType".equals(propertyName)) {
            return Long.class;
        } else if ("id".equals(propertyName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        // The bean is cast on each call, so passing an object of another bean type throws
        // ClassCastException instead of reading a similarly named property.
        if ("pkgDetails".equals(propertyName)) {
            return ((MidAppUsageFrequencyBean) obj).getPkgDetails();
        } else if ("timestamp".equals(propertyName)) {
            return ((MidAppUsageFrequencyBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((MidAppUsageFrequencyBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((MidAppUsageFrequencyBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidAppUsageFrequencyBean();
    }
}
