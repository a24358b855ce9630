/*
 * Gives name-based create, type, write and read access to the five properties of a
 * MidOwnCarFromLicenseHistoryBean: ownCar, confidence, timestamp, dataType and id. newInstance
 * supplies the bean and loadClass reports each property's class. setField and getField forward to
 * the bean's setters and getters, with ownCar read through isOwnCar instead of a get-style method.
 * Any other name makes the dispatch methods throw UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromLicenseHistoryBean;
import com.huawei.pengine.util2.UtilException;

public final class MidOwnCarFromLicenseHistoryBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // ownCar takes a Boolean and confidence a Double. A value such as the Float 0.8f or the
        // String "true" fails the cast with ClassCastException.
        if ("ownCar".equals(propertyName)) {
            ((MidOwnCarFromLicenseHistoryBean) obj).setOwnCar((Boolean) value);
        } else if ("confidence".equals(propertyName)) {
            ((MidOwnCarFromLicenseHistoryBean) obj).setConfidence((Double) value);
        } else if ("timestamp".equals(propertyName)) {
            ((MidOwnCarFromLicenseHistoryBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((MidOwnCarFromLicenseHistoryBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((MidOwnCarFromLicenseHistoryBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        // ownCar and confidence report the primitive classes boolean.class and double.class, while
        // the other three report Long.class. setField still needs boxed Boolean and Double values
        // for the first two.
        if ("ownCar".equals(propertyName)) {
            return boolean.class;
        } else if ("confidence".equals(propertyName)) {
            return double.class;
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
        if ("ownCar".equals(propertyName)) {
            // Uses the boolean-style accessor isOwnCar; a primitive result is boxed when returned
            // as Object.
            return ((MidOwnCarFromLicenseHistoryBean) obj).isOwnCar();
        } else if ("confidence".equals(propertyName)) {
            return ((MidOwnCarFromLicenseHistoryBean) obj).getConfidence();
        } else if ("timestamp".equals(propertyName)) {
            return ((MidOwnCarFromLicenseHistoryBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((MidOwnCarFromLicenseHistoryBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((MidOwnCarFromLicenseHistoryBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidOwnCarFromLicenseHistoryBean();
    }
}
