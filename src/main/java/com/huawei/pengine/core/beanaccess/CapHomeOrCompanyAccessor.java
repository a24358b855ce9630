/*
 * Lets a caller read and write the eight properties of a CapHomeOrCompanyBean by string key, and
 * learn each property's type, through the Reflector interface. setField, loadClass and getField
 * test the key against the same eight names in the same order, and an unknown key makes any of
 * them throw UtilException. newInstance returns a fresh bean that setField can then populate. No
 * fields are kept, so the calls need no particular order.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.util2.UtilException;

/**
 * CapHomeOrCompanyBean的property操作类
 *
 */
public final class CapHomeOrCompanyAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // The value must already be of the boxed type the cast names, for example a Double for
        // longitude and latitude, so a Float or a String there fails with ClassCastException
        // before the setter runs.
        if ("pkgName".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setPkgName((String) value);
        } else if ("addressName".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setAddressName((String) value);
        } else if ("longitude".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setLongitude((Double) value);
        } else if ("latitude".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setLatitude((Double) value);
        } else if ("cellId".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setCellId((String) value);
        } else if ("timestamp".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((CapHomeOrCompanyBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        if ("pkgName".equals(key)) {
            return String.class;
        } else if ("addressName".equals(key)) {
            return String.class;
        } else if ("longitude".equals(key)) {
            // longitude and latitude report the primitive double type, while timestamp, dataType
            // and id report the Long wrapper class, so callers that convert values by this result
            // get two different kinds of class.
            return Double.TYPE;
        } else if ("latitude".equals(key)) {
            return Double.TYPE;
        } else if ("cellId".equals(key)) {
            return String.class;
        } else if ("timestamp".equals(key)) {
            return Long.class;
        } else if ("dataType".equals(key)) {
            return Long.class;
        } else if ("id".equals(key)) {
            return Long.class;
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Object getField(final Object bean, final String key) {
        // A key added to one of the three chains must be added to the other two as well, or one
        // method will accept it while the others reject it with UtilException.
        Object ret;
        if ("pkgName".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getPkgName();
        } else if ("addressName".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getAddressName();
        } else if ("longitude".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getLongitude();
        } else if ("latitude".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getLatitude();
        } else if ("cellId".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getCellId();
        } else if ("timestamp".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((CapHomeOrCompanyBean) bean).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        return new CapHomeOrCompanyBean();
    }
}
