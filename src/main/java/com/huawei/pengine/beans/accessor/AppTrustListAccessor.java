/*
 * Gets, sets, types and creates AppTrustListBean values by property name with explicit string
 * branches instead of reflection. setField, loadClass and getField test the same five names in the
 * same order; any other name ends in a UtilException, and an object of another class fails its
 * cast with ClassCastException.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.dict.AppTrustListBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for {@link AppTrustListBean}.
 *
 */
public final class AppTrustListAccessor implements Reflector {

    @Override
    public void setField(Object obj, String property, Object value) {
        // Names are compared case-sensitively with the literal first, so a null property skips
        // every branch and yields "property null does not exist" instead of a
        // NullPointerException.
        if ("id".equals(property)) {
            ((AppTrustListBean) obj).setId((Long) value);
        } else if ("timestamp".equals(property)) {
            ((AppTrustListBean) obj).setTimestamp((Long) value);
        } else if ("dataSerialNumber".equals(property)) {
            ((AppTrustListBean) obj).setDataSerialNumber((Long) value);
        } else if ("upPkgName".equals(property)) {
            ((AppTrustListBean) obj).setUpPkgName((String) value);
        } else if ("packageName".equals(property)) {
            ((AppTrustListBean) obj).setPackageName((String) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Reports boxed Long for id but primitive long for timestamp and dataSerialNumber, while
     * setField casts all three from Object to Long.
     */
    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        } else if ("timestamp".equals(property)) {
            return long.class;
        } else if ("dataSerialNumber".equals(property)) {
            return long.class;
        } else if ("upPkgName".equals(property)) {
            return String.class;
        } else if ("packageName".equals(property)) {
            return String.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * The bean is cast only inside a matching branch, so an unknown name throws UtilException
     * without obj being checked.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((AppTrustListBean) obj).getId();
        } else if ("timestamp".equals(property)) {
            return ((AppTrustListBean) obj).getTimestamp();
        } else if ("dataSerialNumber".equals(property)) {
            return ((AppTrustListBean) obj).getDataSerialNumber();
        } else if ("upPkgName".equals(property)) {
            return ((AppTrustListBean) obj).getUpPkgName();
        } else if ("packageName".equals(property)) {
            return ((AppTrustListBean) obj).getPackageName();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AppTrustListBean();
    }


}
