/*
 * Gives name-based get, set, type lookup and construction for MorningAppTypeBean using explicit
 * branches. Every lookup tests id, dataSerialNumber, timestamp, upPackageName, packageName and
 * appType in that order, the same order as the column list TableDefinitions builds for this bean;
 * other names throw UtilException and an object of the wrong type throws ClassCastException.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.dict.MorningAppTypeBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for {@link MorningAppTypeBean}.
 *
 */
public final class MorningAppTypeAccessor implements Reflector {

    @Override
    public void setField(Object obj, String property, Object value) {
        // Long properties need a Long value: passing the int 7 autoboxes to Integer and fails the
        // cast, while 7L works. A null value passes any of these casts.
        if ("id".equals(property)) {
            ((MorningAppTypeBean) obj).setId((Long) value);
        } else if ("dataSerialNumber".equals(property)) {
            ((MorningAppTypeBean) obj).setDataSerialNumber((Long) value);
        } else if ("timestamp".equals(property)) {
            ((MorningAppTypeBean) obj).setTimestamp((Long) value);
        } else if ("upPackageName".equals(property)) {
            ((MorningAppTypeBean) obj).setUpPackageName((String) value);
        } else if ("packageName".equals(property)) {
            ((MorningAppTypeBean) obj).setPackageName((String) value);
        } else if ("appType".equals(property)) {
            ((MorningAppTypeBean) obj).setAppType((String) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Reports primitive long only for dataSerialNumber; id and timestamp are boxed Long.
     */
    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        } else if ("dataSerialNumber".equals(property)) {
            return long.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("upPackageName".equals(property)) {
            return String.class;
        } else if ("packageName".equals(property)) {
            return String.class;
        } else if ("appType".equals(property)) {
            return String.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * The bean is cast only inside a matched branch, so an unknown name throws UtilException even
     * when obj is null or of another class.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((MorningAppTypeBean) obj).getId();
        } else if ("dataSerialNumber".equals(property)) {
            return ((MorningAppTypeBean) obj).getDataSerialNumber();
        } else if ("timestamp".equals(property)) {
            return ((MorningAppTypeBean) obj).getTimestamp();
        } else if ("upPackageName".equals(property)) {
            return ((MorningAppTypeBean) obj).getUpPackageName();
        } else if ("packageName".equals(property)) {
            return ((MorningAppTypeBean) obj).getPackageName();
        } else if ("appType".equals(property)) {
            return ((MorningAppTypeBean) obj).getAppType();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Each call builds a fresh bean through the no-argument constructor.
     */
    @Override
    public Object newInstance() {
        return new MorningAppTypeBean();
    }


}
