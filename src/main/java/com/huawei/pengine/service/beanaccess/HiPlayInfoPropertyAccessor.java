/*
 * Gives name-based access to the nine properties of a HiPlayInfoBean without reflection. setField
 * and getField pass a property name through a chain of exact, case-sensitive string comparisons to
 * the matching setter or getter. loadClass reports the type registered for that name, and
 * newInstance supplies an empty bean to fill. The three name-based methods accept the same nine
 * names and throw UtilException for any other name, null included. The class holds no fields, so
 * one instance can serve any number of beans.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.util2.UtilException;

public final class HiPlayInfoPropertyAccessor implements Reflector {

    @Override
    public void setField(Object bean, String fieldName, Object fieldValue) {
        // The bean is cast without a check, so passing any other bean type throws
        // ClassCastException. Each value is cast to the type its setter takes: id and timestamp
        // need a Long (42L, not 42, which boxes to Integer and fails the cast), and the other
        // seven need a String. A null value passes any cast and is handed to the setter as is.
        if ("id".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setId((Long)fieldValue);
        }
        else if ("business".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setBusiness((String)fieldValue);
        }
        else if ("subBusiness".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setSubBusiness((String)fieldValue);
        }
        else if ("contentMainType".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setContentMainType((String)fieldValue);
        }
        else if ("deviceId".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setDeviceId((String)fieldValue);
        }
        else if ("deviceType".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setDeviceType((String)fieldValue);
        }
        else if ("reserver1".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setReserver1((String)fieldValue);
        }
        else if ("reserver2".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setReserver2((String)fieldValue);
        }
        else if ("timestamp".equals(fieldName)) {
            ((HiPlayInfoBean)bean).setTimestamp((Long)fieldValue);
        }
        else {
            // Any name that matched no branch ends here, for example "Id" or null. Each comparison
            // calls equals on the literal, so a null name reaches this exception instead of
            // throwing NullPointerException.
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("id".equals(fieldName)) {
            // This reports primitive long, but setField still casts the value for this name to
            // Long. A long passed as Object autoboxes to Long, so callers converting to this class
            // still satisfy the cast.
            return long.class;
        }
        else if ("business".equals(fieldName)) {
            return String.class;
        }
        else if ("subBusiness".equals(fieldName)) {
            return String.class;
        }
        else if ("contentMainType".equals(fieldName)) {
            return String.class;
        }
        else if ("deviceId".equals(fieldName)) {
            return String.class;
        }
        else if ("deviceType".equals(fieldName)) {
            return String.class;
        }
        else if ("reserver1".equals(fieldName)) {
            return String.class;
        }
        else if ("reserver2".equals(fieldName)) {
            return String.class;
        }
        else if ("timestamp".equals(fieldName)) {
            return long.class;
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String fieldName) {
        // The names here must stay the same as in setField and loadClass, so that a name accepted
        // by one method is accepted by all three.
        if ("id".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getId();
        }
        else if ("business".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getBusiness();
        }
        else if ("subBusiness".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getSubBusiness();
        }
        else if ("contentMainType".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getContentMainType();
        }
        else if ("deviceId".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getDeviceId();
        }
        else if ("deviceType".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getDeviceType();
        }
        else if ("reserver1".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getReserver1();
        }
        else if ("reserver2".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getReserver2();
        }
        else if ("timestamp".equals(fieldName)) {
            return ((HiPlayInfoBean)bean).getTimestamp();
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Each call builds a separate bean, so beans filled one after another share no state.
        return new HiPlayInfoBean();
    }

}
